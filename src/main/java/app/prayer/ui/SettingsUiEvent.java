/*
 * Empty abstract base that places settings events under UiEvent, adding no members.
 */
package app.prayer.ui;

public abstract class SettingsUiEvent implements UiEvent {

}

/*
 * Empty abstract base that places alarm events under UiEvent, adding no members.
 */
package app.prayer.ui;

public abstract class AlarmUiEvent implements UiEvent {
}

/*
 * Empty abstract base that places time events under UiEvent, adding no members.
 */
package app.prayer.ui;

public abstract class TimeUiEvent implements UiEvent {
}

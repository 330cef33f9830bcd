package app.prayer.ui;

/**
 * Marker type for one-off UI events sent to the screen.
 */
public interface UiEvent {
}

/*
 * Payload-free UI event, reused through the static INSTANCE singleton.
 */
package app.reading.diff;


public final class CancelClickAction extends UiEvent {
    public static final CancelClickAction INSTANCE;

    static {
        INSTANCE = new CancelClickAction();
    }
}

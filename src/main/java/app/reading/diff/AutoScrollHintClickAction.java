/*
 * Payload-free UI event whose single shared instance lives in INSTANCE.
 */
package app.reading.diff;


public final class AutoScrollHintClickAction extends UiEvent {
    public static final AutoScrollHintClickAction INSTANCE;

    static {
        INSTANCE = new AutoScrollHintClickAction();
    }
}

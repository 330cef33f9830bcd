/*
 * Payload-free UI event kept as one shared instance in INSTANCE.
 */
package app.reading.diff;


public final class ApplyClickAction extends UiEvent {
    public static final ApplyClickAction INSTANCE;

    static {
        INSTANCE = new ApplyClickAction();
    }
}

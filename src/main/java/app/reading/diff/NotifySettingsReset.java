/*
 * Field-less reading-change event exposed as the single static INSTANCE.
 */
package app.reading.diff;

public final class NotifySettingsReset extends ReadingChangeEvent {
    public static final NotifySettingsReset INSTANCE;

    static {
        INSTANCE = new NotifySettingsReset();
    }
}

/*
 * Reading-change event with no fields, used through the static INSTANCE.
 */
package app.reading.diff;

public final class NotifySettingsClosed extends ReadingChangeEvent {
    public static final NotifySettingsClosed INSTANCE;

    static {
        INSTANCE = new NotifySettingsClosed();
    }
}

/*
 * Stateless SettingsEvent; use INSTANCE, as other instances compare unequal to it.
 */
package app.settings.ui;

public final class SettingsEventB implements SettingsEvent {
    public static final SettingsEventB INSTANCE = new SettingsEventB();
}

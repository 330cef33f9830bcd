/*
 * Stateless SettingsEvent; use INSTANCE, since other instances compare unequal to it.
 */
package app.settings.ui;

public final class SettingsEventG implements SettingsEvent {
    public static final SettingsEventG INSTANCE = new SettingsEventG();
}

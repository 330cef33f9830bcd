/*
 * Stateless SettingsEvent shared as INSTANCE; separate instances never compare equal.
 */
package app.settings.ui;

public final class SettingsEventF implements SettingsEvent {
    public static final SettingsEventF INSTANCE = new SettingsEventF();
}

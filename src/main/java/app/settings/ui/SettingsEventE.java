/*
 * Stateless SettingsEvent; pass INSTANCE, since a fresh instance would not equal it.
 */
package app.settings.ui;

public final class SettingsEventE implements SettingsEvent {
    public static final SettingsEventE INSTANCE = new SettingsEventE();
}

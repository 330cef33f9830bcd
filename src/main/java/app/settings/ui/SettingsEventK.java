/*
 * Stateless SettingsEvent; pass INSTANCE, since a fresh instance would not equal it.
 */
package app.settings.ui;

public final class SettingsEventK implements SettingsEvent {
    public static final SettingsEventK INSTANCE = new SettingsEventK();
}

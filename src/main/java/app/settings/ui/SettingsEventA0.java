/*
 * Stateless SettingsEvent; pass INSTANCE, since a fresh instance would not equal it.
 */
package app.settings.ui;

// ========================
// Events
// ========================
public final class SettingsEventA0 implements SettingsEvent {
    public static final SettingsEventA0 INSTANCE = new SettingsEventA0();
}

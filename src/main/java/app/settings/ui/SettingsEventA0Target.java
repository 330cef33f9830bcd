/*
 * Stateless ScriptUpdateTarget shared through INSTANCE; lacking equals, instances match only by
 * identity.
 */
package app.settings.ui;

// ========================
// Script-* Target
// ========================
public final class SettingsEventA0Target implements ScriptUpdateTarget {
    public static final SettingsEventA0Target INSTANCE = new SettingsEventA0Target();
}

/*
 * Stateless ScriptUpdateTarget; use INSTANCE, since equality here is identity only.
 */
package app.settings.ui;

public final class SettingsEventT implements ScriptUpdateTarget {
    public static final SettingsEventT INSTANCE = new SettingsEventT();
}

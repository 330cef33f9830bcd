/*
 * Stateless ScriptUpdateTarget shared as INSTANCE; equality is identity, not value.
 */
package app.settings.ui;

public final class SettingsEventN implements ScriptUpdateTarget {
    public static final SettingsEventN INSTANCE = new SettingsEventN();
}

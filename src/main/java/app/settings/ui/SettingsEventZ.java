/*
 * Stateless ScriptUpdateTarget shared as INSTANCE; equality is identity, not value.
 */
package app.settings.ui;

public final class SettingsEventZ implements ScriptUpdateTarget {
    public static final SettingsEventZ INSTANCE = new SettingsEventZ();
}

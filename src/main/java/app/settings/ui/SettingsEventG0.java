/*
 * Stateless ScriptUpdateTarget shared as INSTANCE; equality is identity, not value.
 */
package app.settings.ui;

public final class SettingsEventG0 implements ScriptUpdateTarget {
    public static final SettingsEventG0 INSTANCE = new SettingsEventG0();
}

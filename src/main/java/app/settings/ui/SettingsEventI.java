/*
 * Stateless ScriptUpdateTarget shared as INSTANCE; lacking equals, only identity matches.
 */
package app.settings.ui;

public final class SettingsEventI implements ScriptUpdateTarget {
    public static final SettingsEventI INSTANCE = new SettingsEventI();
}

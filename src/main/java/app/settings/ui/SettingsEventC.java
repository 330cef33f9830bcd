/*
 * Stateless ScriptUpdateTarget shared as INSTANCE; separate instances never compare equal.
 */
package app.settings.ui;

public final class SettingsEventC implements ScriptUpdateTarget {
    public static final SettingsEventC INSTANCE = new SettingsEventC();
}

/*
 * Stateless ScriptUpdateTarget shared as INSTANCE; separate instances never compare equal.
 */
package app.settings.ui;

public final class SettingsEventQ implements ScriptUpdateTarget {
    public static final SettingsEventQ INSTANCE = new SettingsEventQ();
}

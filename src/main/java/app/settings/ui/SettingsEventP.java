/*
 * Stateless ScriptUpdateTarget; use INSTANCE, as other instances compare unequal to it.
 */
package app.settings.ui;

public final class SettingsEventP implements ScriptUpdateTarget {
    public static final SettingsEventP INSTANCE = new SettingsEventP();
}

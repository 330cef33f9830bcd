/*
 * Stateless ScriptUpdateTarget; use INSTANCE, as equality here is identity only.
 */
package app.settings.ui;

public final class SettingsEventE0 implements ScriptUpdateTarget {
    public static final SettingsEventE0 INSTANCE = new SettingsEventE0();
}

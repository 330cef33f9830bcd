/*
 * Stateless ScriptUpdateTarget; use INSTANCE, since equality here is identity only.
 */
package app.settings.ui;

public final class SettingsEventB0 implements ScriptUpdateTarget {
    public static final SettingsEventB0 INSTANCE = new SettingsEventB0();
}

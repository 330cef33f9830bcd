/*
 * Stateless ScriptUpdateTarget; use INSTANCE, since separate instances never compare equal.
 */
package app.settings.ui;

public final class SettingsEventH implements ScriptUpdateTarget {
    public static final SettingsEventH INSTANCE = new SettingsEventH();
}

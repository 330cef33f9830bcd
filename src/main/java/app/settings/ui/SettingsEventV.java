/*
 * Stateless ScriptUpdateTarget shared as INSTANCE; lacking equals, only identity matches.
 */
package app.settings.ui;

public final class SettingsEventV implements ScriptUpdateTarget {
    public static final SettingsEventV INSTANCE = new SettingsEventV();
}

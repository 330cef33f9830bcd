/*
 * Stateless ScriptUpdateTarget; use INSTANCE, as a fresh instance would not equal it.
 */
package app.settings.ui;

public final class SettingsEventY implements ScriptUpdateTarget {
    public static final SettingsEventY INSTANCE = new SettingsEventY();
}

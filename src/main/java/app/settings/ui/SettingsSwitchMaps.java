/*
 * Abstract class with no members; it cannot be instantiated itself.
 */
package app.settings.ui;

public abstract class SettingsSwitchMaps {}

/*
 * Empty interface; HiltSettingsFragment casts its generated component to it before injecting.
 */
package app.settings.ui;

public interface SettingsUiEvent {}

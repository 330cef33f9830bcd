package app.settings.ui;

/**
 * All user interactions for the Settings dialog.
 * Fragment sends these to the ViewModel.
 */
public interface SettingsEvent {
}

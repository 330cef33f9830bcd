package app.ui.helpers

/**
 * The files that name SettingsOpener from app.ui.helpers (such as HomeClickListener) get app.ui.helpers.LocationSettingsOpener.
 */
typealias SettingsOpener = app.ui.helpers.LocationSettingsOpener

package app.prayer.ui

/**
 * The files that name UiFlags from app.prayer.ui (such as RefreshPrayerState) get app.prayer.ui.UiState.
 */
typealias UiFlags = app.prayer.ui.UiState

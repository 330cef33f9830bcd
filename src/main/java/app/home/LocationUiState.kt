package app.home

/**
 * How the home screen's location card looks: its colour ([cardColorRes] 0 falls back to the
 * default green), which of the location and prayer rows show, and the one-shot permission
 * requests the screen reports back once handled.
 */
data class LocationUiState(
    val cardColorRes: Int = 0,
    val isLocationEnabled: Boolean = false,
    val isPrayerEnabled: Boolean = false,
    val showLocationPermission: Boolean = false,
    val showPermissionBottomSheet: Boolean = false,
    val shouldRefresh: Boolean = false
)

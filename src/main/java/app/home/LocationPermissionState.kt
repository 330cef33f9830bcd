package app.home

/**
 * Which of the two permissions the home screen asks for are granted: notifications and location.
 */
data class LocationPermissionState(
    val notificationsGranted: Boolean = false,
    val locationGranted: Boolean = false
)

package app.home

/**
 * What the home screen tells HomeViewModel.onEvent: taps, location and permission results, and
 * the module-download and city events of the screen's handlers.
 */
sealed class HomeLocationEvent {
    object OnPermissionResult : HomeLocationEvent()
    object OnAllowClicked : HomeLocationEvent()
    object OnHomeInfoDone : HomeLocationEvent()
    object OnSurahListClicked : HomeLocationEvent()
    object OnClickQuran : HomeLocationEvent()
    object OnResume : HomeLocationEvent()
    object OnStartJuz : HomeLocationEvent()
    object OpenMushafSelection : HomeLocationEvent()
    object OnSearch : HomeLocationEvent()

    /** The city at [cityIndex] was picked. */
    data class OnChangeCity(val cityIndex: Int) : HomeLocationEvent()
    object OnHijriDateAdjust : HomeLocationEvent()
    object OnItemClick : HomeLocationEvent()
    object OnVpItemClick : HomeLocationEvent()
    object OnData : HomeLocationEvent()

    /** Open the city selection, as a dialog or not, from the settings or not. */
    data class OpenCittySelection(val showDialog: Boolean, val fromSettings: Boolean) : HomeLocationEvent()

    /** Download the Quran [item]. */
    data class OnDownloadQuran(val item: Any?) : HomeLocationEvent()
    object SettingsClicked : HomeLocationEvent()
    object ToggleAzan : HomeLocationEvent()
    object tartini : HomeLocationEvent()
    object locAllow : HomeLocationEvent()
    object locAllowFromSettings : HomeLocationEvent()
    object OnLocationSubmitted : HomeLocationEvent()
    object OnLocationChanged : HomeLocationEvent()
    object OnSettingsChanged : HomeLocationEvent()

    /** Ask for the location. */
    object Request : HomeLocationEvent()
}

/** The cities the settings loaded (null when none). */
data class CitiesLoadedState(val citiesData: Any?) : HomeLocationEvent()

/** Whether the notification and location permissions are granted. */
data class PermissionState(
    val notificationsGranted: Boolean,
    val locationGranted: Boolean
) : HomeLocationEvent()

/** The home screen's taps. */
sealed class HomeEvent : HomeLocationEvent() {
    object OnSettingsClick : HomeEvent()
    object OnQuranClick : HomeEvent()
    object OnPrayerClick : HomeEvent()
    object OnLocationClick : HomeEvent()
    object OnPromoClick : HomeEvent()
    object OnRamadanCalendarClick : HomeEvent()
    object OnVelroZoClick : HomeEvent()
    object OnReadingClick : HomeEvent()
    object OnRefreshClick : HomeEvent()
    object OnPermissionClick : HomeEvent()
}

/** The Quran module download and the slider ad around it. */
sealed class HomeDownloadEvent : HomeLocationEvent() {
    object Start : HomeDownloadEvent()
    object Cancel : HomeDownloadEvent()
    object AdDelayElapsed : HomeDownloadEvent()
    object ShowSliderPager : HomeDownloadEvent()
    object RemoveSliderPager : HomeDownloadEvent()
    object SUBSCRIBED : HomeDownloadEvent()
}

/** Retry the failed module download. */
sealed class HomeRetryEvent : HomeLocationEvent() {
    object Retry : HomeRetryEvent()
}

/** The module download is done (complete or partial). */
sealed class HomeDownloadDoneEvent : HomeLocationEvent() {
    object Done : HomeDownloadDoneEvent()
}

/** The home asked for the location permission: the one-shot request and refresh flags go. */
sealed class PermissionEvent : HomeLocationEvent() {
    object Requested : PermissionEvent()
}

/** The home showed the permission sheet: its one-shot flag goes. */
sealed class PermissionSheetEvent : HomeLocationEvent() {
    object Shown : PermissionSheetEvent()
}

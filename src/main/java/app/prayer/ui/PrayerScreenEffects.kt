package app.prayer.ui

/** Asks the screen to request the notification permission. */
object RequestNotificationPermission : UiEvent

/** Asks the screen to open the daylight-saving settings. */
object OpenDstSettings : UiEvent

/** Asks the screen to open the Ramadan settings. */
object OpenRamadanSettings : UiEvent

/** Asks the screen to open the Ramadan calendar. */
object OpenRamadanCalendar : UiEvent

/** Asks the screen to open the sunrise settings. */
object OpenSunriseSettings : UiEvent

/** Tells the screen the prayer state was refreshed after a location change. */
object PrayerUiRefreshedEvent : UiEvent

/** Asks the screen to show the prayer-times native ad (loading it first when none is loaded). */
object ShowPrayerNativeAdEvent : UiEvent

package app.prayer.ui

import app.ads.AdManager
import app.ads.AdPlacement
import app.util3.ViewUtils
import kotlinx.coroutines.flow.update

/**
 * Asks the screen for the on-click interstitial when one can be shown now.
 */
internal suspend fun showInterstitialAction(viewModel: PrayerViewModel) {
    if (AdManager.canShowInterstitial(AdPlacement.INTERSTITIAL_ON_CLICK)) {
        viewModel.viewEventChannel.send(ShowForwardInter(AdPlacement.INTERSTITIAL_ON_CLICK))
    }
}

/**
 * An interstitial finished, shown or not: the navigation waiting for it goes out now.
 */
internal suspend fun onInterstitialCompleted(wasShown: Boolean, viewModel: PrayerViewModel) {
    viewModel.handlePostAdAction()
}

/**
 * With a location already chosen, the Ramadan calendar opens at once for the Hijri day and month
 * of the loaded date (LocationUpdateAction sends the same event once a pending request gets its
 * location).
 */
internal suspend fun loadPendingAd(viewModel: PrayerViewModel) {
    viewModel.viewEventChannel.send(ShowRamadanCalendarEvent(viewModel.lastRefreshDay, viewModel.adRetryCount))
}

/**
 * A prayer changed: its times are loaded again and the alarms and texts re-read.
 */
internal suspend fun handlePrayerUpdate(viewModel: PrayerViewModel, event: PrayerEvent.PrayerUpdate) {
    viewModel.loadPrayerTimes()
    viewModel.refreshPrayerState()
}

/**
 * A permission request came back: the prompts are worked out again from the current grants,
 * location first, then notifications, then exact alarms.
 */
internal suspend fun permissionAction(viewModel: PrayerViewModel) {
    val repository = viewModel.repository
    val hasNotificationPermission = repository.hasNotificationPermission()
    val canScheduleAlarms = repository.canScheduleAlarms()
    viewModel.uiState.update {
        val hasLocation = it.location.hasLocation
        it.copy(
            ui = it.ui.copy(
                showLocationPrompt = !hasLocation,
                showAlarmsPrompt = hasLocation && !hasNotificationPermission,
                showExactAlarmPrompt = hasLocation && hasNotificationPermission && !canScheduleAlarms,
                hasNotificationPermission = hasNotificationPermission,
                canScheduleAlarms = canScheduleAlarms
            )
        )
    }
}

/**
 * Alarms need notifications: without that permission the screen is asked to request it.
 */
internal suspend fun handleAlarmPermission(viewModel: PrayerViewModel, event: PrayerEvent.AlarmPermissionRequested) {
    if (!viewModel.repository.hasNotificationPermission()) {
        viewModel.viewEventChannel.send(RequestNotificationPermission)
    }
}

/**
 * The Ramadan calendar was asked for: with a location it opens at once; without one the request
 * waits in refreshPending and location collection starts, so LocationUpdateAction opens it once a
 * location comes.
 */
internal suspend fun requestDownload(viewModel: PrayerViewModel) {
    if (viewModel.uiState.value.location.hasLocation) {
        viewModel.viewEventChannel.send(OpenRamadanCalendar)
    } else {
        viewModel.refreshPending = true
        viewModel.startLocationCollection()
    }
}

/**
 * The banner was asked for: the screen is told to show the prayer-times native ad, except to
 * premium users.
 */
internal suspend fun bannerAdAction(viewModel: PrayerViewModel) {
    if (!ViewUtils.isPremiumUser(viewModel.repository.tinyDB)) {
        viewModel.viewEventChannel.send(ShowPrayerNativeAdEvent)
    }
}

/**
 * On screen start the native ad is asked for again unless one is already showing.
 */
internal suspend fun refreshAdsAction(viewModel: PrayerViewModel) {
    if (!AdManager.isAdShowing(AdPlacement.PRAYER_TIMES_NATIVE_AD)) {
        bannerAdAction(viewModel)
    }
}

/*
 * Resets per-launch state at start-up. It clears the session flag and several preference flags,
 * sets the event logger switch, and adjusts s1. It then launches the download-status reset and the
 * open-time save in the background, prepares remote config, syncs cities and qaris, and connects
 * billing before clearing AppUtils.isProcessing.
 */
package app.settings

import app.azan.EventLogger
import app.billing.BillingConnectionListener
import app.premium.QariRepository
import app.premium.SaveOpenTimeCoroutine
import app.startup2.resetDownloadingStatusCoroutine
import app.startup2.syncCitiesAndQaris
import app.util2.AppUtils
import app.session2.CursorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun StartupInitCoroutine(state: SettingsViewModel) {
    state.policy.sessionState.isActive = false
    val prefRepo = state.resetAppPrefsUseCase.preferenceRepository
    val localPrefs = prefRepo.prefRepository
    localPrefs.prefs.putBoolean("permissionShown", false)
    prefRepo.prefRepository.prefs.putBoolean("interAdDismissed", false)
    val tinyDb = localPrefs.prefs
    tinyDb.putBoolean("showTroubleShootDialog", false)
    tinyDb.putBoolean("is_come_from_splash", true)
    // The default is true, so logging stays on unless the stored flag is explicitly false.
    EventLogger.enabled = tinyDb.prefs.getBoolean("should_show_fo_events", true)
    val fromDay = tinyDb.prefs.getInt("s1", 0)
    // Only s1 values 1 and 4 are rewritten to 3; a missing key reads as 0 and is left alone. Note
    // that putInt takes the value first and the key second.
    if (fromDay == 1 || fromDay == 4) {
        tinyDb.putInt(3, "s1")
    }
    CursorUtil.isInitialized = false
    val downloadsRepository = state.resetDownloadStatusUseCase
    // The launch uses a new IO scope that is not tied to the view model, so this function does not
    // wait for the reset to finish.
    CoroutineScope(Dispatchers.IO).launch {
        resetDownloadingStatusCoroutine(downloadsRepository)
    }
    state.initializeRemoteConfigUseCase.prepare()
    // This cast throws ClassCastException if the repository is not a QariRepository.
    val qariRepo = state.updateQariPremiumValuesUseCase.repository as QariRepository
    // The time is captured here, before the coroutine is launched, so the saved value is the call
    // time and not the time the coroutine runs.
    val now = System.currentTimeMillis()
    CoroutineScope(Dispatchers.IO).launch {
        SaveOpenTimeCoroutine(qariRepo, now)
    }
    // Start-up syncs only when a table is still empty.
    syncCitiesAndQaris(state.syncCitiesAndQariDataUseCase, true)
    val billing = state.billingRepository.billingClientWrapper
    val client = billing.billingClient
    // BillingConnectionListener wraps the same billing wrapper and receives the connection result.
    client.startConnection(BillingConnectionListener(billing))
    AppUtils.isProcessing = false
}

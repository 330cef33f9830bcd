package app.settings

import app.azan.EventLogger
import app.billing.BillingConnectionListener
import app.premium.QariRepository
import app.premium.SaveOpenTimeCoroutine
import app.startup2.ResetDownloadingStatusCoroutine
import app.util2.AppUtils
import app.session2.CursorUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun StartupInitCoroutine(state: SettingsViewModel) {
    // Flags cleared here start every launch from a known state.
    state.adsManager.adState.isActive = false
    val prefRepo = state.preferences.prefRepository
    val localPrefs = prefRepo.localPrefs
    localPrefs.tinyDb.putBoolean("permissionShown", false)
    prefRepo.localPrefs.tinyDb.putBoolean("interAdDismissed", false)
    val tinyDb = localPrefs.tinyDb
    tinyDb.putBoolean("showTroubleShootDialog", false)
    tinyDb.putBoolean("is_come_from_splash", true)
    EventLogger.shouldShowFoEvents = tinyDb.prefs.getBoolean("should_show_fo_events", true)
    // s1 defaults to 0 when unset. Only the values 1 and 4 are rewritten to 3.
    val fromDay = tinyDb.prefs.getInt("s1", 0)
    if (fromDay == 1 || fromDay == 4) {
        tinyDb.putInt(3, "s1")
    }
    CursorUtil.isInitialized = false
    val downloadsRepository = state.downloadsRepository
    // This new scope is tied to no lifecycle, so the reset runs on its own and startup does not
    // wait for it.
    CoroutineScope(Dispatchers.IO).launch {
        ResetDownloadingStatusCoroutine(downloadsRepository)
    }
    state.startupRepository.prepare()
    val qariRepo = state.qariModule.repository as QariRepository
    // The time is taken before launching, so the saved value is this call's time and not the time
    // the coroutine runs.
    val now = System.currentTimeMillis()
    CoroutineScope(Dispatchers.IO).launch {
        SaveOpenTimeCoroutine(qariRepo, now)
    }
    state.syncRepository.sync()
    val billing = state.billingManager.client
    val client = billing.billingClient
    // The billing connection starts after sync is requested, and processing is cleared last.
    client.startConnection(BillingConnectionListener(billing, 1))
    AppUtils.isProcessing = false
}

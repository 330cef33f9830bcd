/*
 * Handles the end of Mobile Ads SDK initialization. It silences ad audio, then, on the main
 * dispatcher, marks AdManager as initialized and releases the load requests that
 * runWhenAdsInitialized queued. It also logs each mediation adapter's status.
 */
package app.ads

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdInitializationListener : OnInitializationCompleteListener {

    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Muting and zero volume apply app-wide, so ads start silent.
        MobileAds.setAppMuted(true)
        MobileAds.setAppVolume(0.0f)
        // Mark ads as initialized and deliver the queued load requests
        CoroutineScope(Dispatchers.Main).launch {
            "Loaded: ".logError("AdLogs-->")
            // Set before flushing so that later runWhenAdsInitialized calls deliver Initialized at
            // once instead of adding to the map that is about to be cleared.
            AdManager.isAppLevelAdsInitializationSuccess = true
            notifyPendingCallbacks()
        }
        // Log initialization status to know when the initialization is complete
        "Loaded: ${initializationStatus.adapterStatusMap}".logError()
        val statusMap = initializationStatus.adapterStatusMap
        for ((key, value) in statusMap) {
            val adapterStatus = value
            "Adapter name: $key, Description: ${adapterStatus?.description}, Latency: ${adapterStatus?.latency} state: ${adapterStatus?.initializationState}".logError()
        }
    }
}

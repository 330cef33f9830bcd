package app.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The app open full-screen role of InterstitialCallback (kind 0), on its own. InterstitialCallback
 * is nowhere in the tree; this reports the shown ad through the callbacks [manager] keeps from
 * showAdIfAvailable, and drops the ad once it is used so the next one is loaded.
 */
class AppOpenContentCallback(private val manager: AppOpenAdManager) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        val p = manager.adConfigManager
        "${p.name}_${p.adConfig.adType} onAdShowedFullScreenContent".logError("AdLogs")
        manager.sessionCount += 1
        manager.onShowCallback?.setValue(Unit)
    }

    override fun onAdDismissedFullScreenContent() {
        finish()
        manager.onDismissCallback?.setValue(Unit)
        manager.onCompleteCallback?.setValue(Unit)
        manager.reloadAd()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        adError.message.logError("AdLogs")
        finish()
        manager.onSkipCallback?.setValue(Unit)
        manager.onCompleteCallback?.setValue(Unit)
        manager.reloadAd()
    }

    private fun finish() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        manager.loadingDialog?.dismiss()
        manager.loadingDialog = null
    }
}

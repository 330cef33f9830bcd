package app.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import app.outline.GlyphTable
import app.util2.AppUtils
import com.common.storage.prefs.AppPreferences
import androidx.appcompat.app.AppCompatActivity
import logging.AdLogger
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfig
import kotlin.Unit

class AppOpenAdManager(val application: Application){
    var appOpenAd: AppOpenAd? = null
    var isLoading = false

    lateinit var adConfig: AdConfig
    var onShowCallback: MutableLiveData<Unit>? = null
    var onDismissCallback: MutableLiveData<Unit>? = null
    var onCompleteCallback: MutableLiveData<Unit>? = null
    var onLoadedCallback: MutableLiveData<Unit>? = null
    var onFailedCallback: MutableLiveData<Unit>? = null
    var onSkipCallback: MutableLiveData<Unit>? = null
    var onNoAdCallback: MutableLiveData<Unit>? = null
    var onErrorCallback: MutableLiveData<Boolean>? = null

    lateinit var adConfigManager: AdPlacement

    var impressionCount = 0L // counts show attempts denied before the ad is shown

    var loadingDialog: Dialog? = null

    var currentActivity: Activity? = null

    var isShowingAd = false

    fun loadAd(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        onLoaded: MutableLiveData<Unit>?,
        onFailed: MutableLiveData<Unit>?,
        onComplete: MutableLiveData<Unit>?
    ) {
        // App-level app open ads are skipped entirely while suppression is both enabled and
        // active.
        if(AppUtils.appOpenSuppressed && adConfig.isAppOpenAdAppLevel && AppUtils.appOpenSuppressionEnabled){
            return
        }

        this.adConfigManager = adConfigManager
        this.adConfig =  adConfig
        onLoadedCallback = onLoaded
        onFailedCallback = onFailed
        // A null activity skips the per-activity checks, so only network, premium, config, loading
        // and session limits apply here.
        val showStatus = checkShowStatus(null)
        val adStatus =
            if (showStatus != AdShowState.READY) showStatus
            else
                when {
                    appOpenAd != null -> AdShowState.ALREADY_LOADED
                    !AdManager.enabled -> AdShowState.DISABLED
                    // When a load-on count is set, loading waits until the denied show count
                    // reaches exactly that value; the state reports the show count.
                    adConfig.fullScreenAdLoadOnCount > 0 && impressionCount != adConfig.fullScreenAdLoadOnCount -> {
                        AdCountState(adConfig.fullScreenAdCount)
                    }

                    else -> AdShowState.READY
                }

        if (adStatus != AdShowState.READY) {
            onComplete?.setValue(Unit)
            val logMsg = "${adConfigManager.name}_${adConfigManager.adConfig.adType} $adStatus"
            logMsg.logError("AdLogs")
            return
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        val adUnitId = application.resolveAdId(adConfig.adId)
        val logMessage = " Ad loaded request"
        AdLogger.logRequest(
            adConfigManager.adConfig.adType, adConfigManager.name, "_", logMessage, "AdLogs"
        )
        application.logEvent("${adConfigManager.name}_${adConfigManager.adConfig.adType}_request")
        application.showToast("${adConfigManager.name} request send")
        isLoading = true
        // The load callback receives this manager and is responsible for clearing isLoading and
        // storing the ad.
        AppOpenAd.load(application, adUnitId, adRequest, AppOpenLoadCallback(adConfigManager, this, adConfig, onLoaded,onFailed))

        // Each app-level load adds another lifecycle observer and another set of activity
        // callbacks.
        if (adConfig.isAppOpenAdAppLevel) {
            // register callback
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
            application.registerActivityLifecycleCallbacks(AppOpenLifecycleCallbacks(this))
        }
    }
    val retryRunnable = AppOpenContentCallback(this)

    /**
     * Both branches make the same call, so suppression state does not change what a reload does.
     */
    fun reloadAd() {
        if(AppUtils.appOpenSuppressionEnabled && !AppUtils.appOpenSuppressed){
            loadAd(adConfigManager, adConfig, onLoadedCallback,onFailedCallback,null)
            return
        }
        loadAd(adConfigManager, adConfig, onLoadedCallback, onFailedCallback, null)
    }

    fun showAdIfAvailable(
        activity: Activity?,
        onShow: MutableLiveData<Unit>?,
        onDismiss: MutableLiveData<Unit>?,
        onSkip: MutableLiveData<Unit>?,
        onNoAd: MutableLiveData<Unit>?,
        onError: MutableLiveData<Boolean>?,
        onComplete: MutableLiveData<Unit>?,

    ) {
        // If the dialog is showing, escape all show ad calls
        if (loadingDialog?.isShowing == true) return

        onShowCallback = onShow
        onDismissCallback = onDismiss
        onSkipCallback = onSkip
        onNoAdCallback = onNoAd
        onErrorCallback = onError
        onCompleteCallback = onComplete
        val logMsg = "AppOpen checkAppOpenAdShow->${checkShowStatus(activity)} isShowingAd->${isShowingAd} checkInterAdShow->${AppPreferences.get(application).getBoolean("isInterAdShow")}"
        Log.i("AdLogs", "showAd: $logMsg",)
        // If the app open ad is already showing or inter ad is showing escape this
        if (checkShowStatus(activity)  != AdShowState.READY || isShowingAd || AppPreferences.get(application).getBoolean("isInterAdShow")) {
            onComplete?.setValue(Unit)
            return
        }
        // The first getFullScreenAdCount show attempts are denied; each denial bumps the count, so
        // with a count of 2 the third attempt can show.
        if (impressionCount < adConfig.fullScreenAdCount) {
            val logMsg =
                "Ad show denied: current count is $impressionCount"
            "${adConfigManager.name}_${adConfigManager.adConfig.adType} $logMsg".logError()
            // On the denial where the count equals the load-on count and no ad is held, a load
            // starts so an ad is ready for later attempts.
            if (appOpenAd == null && adConfig.fullScreenAdLoadOnCount > 0 && impressionCount == adConfig.fullScreenAdLoadOnCount) {
                reloadAd()
            }
            impressionCount += 1
            onComplete?.setValue(Unit)
            return
        }
        // Reaching this point with no activity leaves nothing to show on.
        if (activity == null) {
            isShowingAd = false
            Log.i("AdLogs", "showAd: Activity null maybe")
            onComplete?.setValue(Unit)
            return
        }
        // If the app open ad has not been shown, show it to user
        if (activity !is AppCompatActivity) {
            onComplete?.setValue(Unit)
            return
        }
        // Set before the dialog appears so lifecycle start events stop overwriting
        // currentActivity.
        isShowingAd = true
        loadingDialog = adConfig.showLoadingDialog(
            appOpenAd != null,
            activity,
            adConfig.fullScreenAdLoadingLayout,
            AppOpenShowAction(this, activity, onComplete),
            { onError?.setValue(it) }
        )
    }
    var sessionCount: Long = 1
    fun checkShowStatus(activity: Activity?): GlyphTable {
        if (application.hasUsableNetwork().not()){
            return AdShowState.OFFLINE
        }
        if (application.isPremium()) {
            return AdShowState.PREMIUM
        }
        return if (adConfig.isAdShow) {
            when {
                isLoading -> AdShowState.LOADING
                // A session count of 0 means no session limit.
                sessionCount > adConfig.fullScreenAdSessionCount && adConfig.fullScreenAdSessionCount != 0L -> AdShowState.SESSION_LIMIT
                // Matched by simple class name, so any class with one of these names is skipped.
                activity != null && adConfig.isAppOpenAdAppLevel && (activity::class.java.simpleName == "DisclaimerActivityNew" || activity::class.java.simpleName == "SubscriptionActivity")
                    -> AdShowState.DISABLED

                activity is AdActivity -> AdShowState.DISABLED
                else -> AdShowState.READY
            }
        } else {
            AdShowState.DISABLED
        }
    }

    val lifecycleObserver = AppLifecycleObserver(this)
}

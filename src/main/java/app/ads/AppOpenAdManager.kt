/*
 * Loads and shows a full-screen app-open ad through the Google Mobile Ads AppOpenAd API, gated by
 * network, premium, config and counter checks. loadAd stores the placement, config and load
 * callbacks, then either reports why it skipped through onComplete or starts AppOpenAd.load. For
 * app-level placements it also registers the lifecycle observer and activity callbacks that keep
 * currentActivity up to date. showAdIfAvailable reuses checkShowStatus, denies early attempts up
 * to the configured count, and otherwise opens a loading dialog whose callbacks hold this manager.
 * loadAd must run first, because adConfig and adConfigManager are lateinit.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.util.Log
import androidx.lifecycle.K
import androidx.lifecycle.ProcessLifecycleOwner
import app.bookmark.ui.AdShownCallback
import app.outline.GlyphTable
import app.util2.AppUtils
import core.App
import androidx.appcompat.app.AppCompatActivity
import logging.AdLogger
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.hm.admanagerx.AdConfig
import kotlin.Unit

class AppOpenAdManager(val application: Application){
    /**
     * While non-null, loadAd reports LOADED instead of sending another request.
     */
    var appOpenAd: AppOpenAd? = null
    /**
     * While true, checkShowStatus returns LOADING, which blocks both loading and showing.
     */
    var isLoading = false

    lateinit var adConfig: AdConfig
    /**
     * Each showAdIfAvailable call overwrites the show-side callbacks and each loadAd call
     * overwrites the load-side ones, so only the latest caller's callbacks are kept.
     */
    var onShowCallback: K<Unit>? = null
    var onDismissCallback: K<Unit>? = null
    var onCompleteCallback: K<Unit>? = null
    var onLoadedCallback: K<Unit>? = null
    var onFailedCallback: K<Unit>? = null
    var onSkipCallback: K<Unit>? = null
    var onNoAdCallback: K<Unit>? = null
    var onErrorCallback: K<Boolean>? = null

    lateinit var adConfigManager: AdPlacement

    var impressionCount = 0L // counts show attempts denied before the ad is shown

    var loadingDialog: Dialog? = null

    var currentActivity: Activity? = null

    /**
     * While true, further show calls complete at once and started activities do not replace
     * currentActivity.
     */
    var isShowingAd = false

    fun loadAd(
        adConfigManager: AdPlacement,
        adConfig: AdConfig,
        onLoaded: K<Unit>?,
        onFailed: K<Unit>?,
        onComplete: K<Unit>?
    ) {
        // When app-open ads are suppressed app-wide, this returns before anything is stored, and
        // onComplete is not called.
        if(AppUtils.appOpenSuppressed && adConfig.isAppOpenAdAppLevel() && AppUtils.appOpenSuppressionEnabled){
            return
        }

        this.adConfigManager = adConfigManager
        this.adConfig =  adConfig
        onLoadedCallback = onLoaded
        onFailedCallback = onFailed
        // checkShowStatus reads the adConfig stored just above; the null activity means its
        // activity-based SKIP cases cannot apply.
        val showStatus = checkShowStatus(null)
        val adStatus =
            if (showStatus != AdShowState.SHOW_AD) showStatus
            else
                when {
                    appOpenAd != null -> AdShowState.LOADED
                    !AdManager.instance.enabled -> AdShowState.NOT_ENABLED
                    // With a load-on count of 2 and impressionCount 0, the request is deferred and
                    // AdCountState is reported; once two denied show attempts raise
                    // impressionCount to 2, the load goes ahead.
                    adConfig.getFullScreenAdLoadOnCount() > 0 && impressionCount != adConfig.getFullScreenAdLoadOnCount() -> {
                        AdCountState(adConfig.getFullScreenAdCount())
                    }

                    else -> AdShowState.SHOW_AD
                }

        // Every skip reason ends here: onComplete fires and a line such as "name_type LOADED" is
        // logged.
        if (adStatus != AdShowState.SHOW_AD) {
            onComplete?.k(Unit)
            val logMsg = "${adConfigManager.name}_${adConfigManager.config.getAdType()} $adStatus"
            AdUtils.logMessage(logMsg, "AdLogs")
            return
        }

        val adRequest: AdRequest = AdRequest.Builder().build()
        val adUnitId = AdUtils.getAdUnitId(application, adConfig.getAdId())
        val logMessage = " Ad loaded request"
        AdLogger.logRequest(
            adConfigManager.config.getAdType(), adConfigManager.name, "_", logMessage, "AdLogs"
        )
        AdUtils.logEvent(application,"${adConfigManager.name}_${adConfigManager.config.getAdType()}_request")
        AdUtils.showToast(application,"${adConfigManager.name} request send")
        isLoading = true
        AppOpenAd.load(application, adUnitId, adRequest, AdLoadCallback2(adConfigManager, this, adConfig, onLoaded,onFailed))

        // Each app-level load re-registers the lifecycle observer and the activity callbacks;
        // each stays registered only once.
        if (adConfig.isAppOpenAdAppLevel()) {
            // register callback
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
            application.unregisterActivityLifecycleCallbacks(activityCallbacks)
            application.registerActivityLifecycleCallbacks(activityCallbacks)
        }
    }
    val retryRunnable = InterstitialCallback(this, 0)

    /**
     * Reuses the placement, config and callbacks saved by the last loadAd, so it throws if no
     * loadAd ever got past its suppression check; onComplete is passed as null.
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
        onShow: K<Unit>?,
        onDismiss: K<Unit>?,
        onSkip: K<Unit>?,
        onNoAd: K<Unit>?,
        onError: K<Boolean>?,
        onComplete: K<Unit>?,

    ) {
        // If the dialog is showing, escape all show ad calls
        if (loadingDialog?.isShowing == true) return

        onShowCallback = onShow
        onDismissCallback = onDismiss
        onSkipCallback = onSkip
        onNoAdCallback = onNoAd
        onErrorCallback = onError
        onCompleteCallback = onComplete
        val logMsg = "AppOpen checkAppOpenAdShow->${checkShowStatus(activity)} isShowingAd->${isShowingAd} checkInterAdShow->${App.getPrefBoolean(
            App.serviceFactory.getSharedCache(application),"isInterAdShow")}"
        Log.i("AdLogs", "showAd: $logMsg",)
        // If the app open ad is already showing or inter ad is showing escape this
        if (checkShowStatus(activity)  != AdShowState.SHOW_AD || isShowingAd || App.getPrefBoolean(
                App.serviceFactory.getSharedCache(application), "isInterAdShow")) {
            onComplete?.k(Unit)
            return
        }
        // With a full-screen count of 3, a load-on count of 2 and no ad loaded: attempts one and
        // two only raise impressionCount to 2; the third also calls reloadAd, whose loadAd now
        // passes its count check; the fourth reaches the dialog.
        if (impressionCount < adConfig.getFullScreenAdCount()) {
            val logMsg =
                "Ad show denied: current count is $impressionCount"
            AdUtils.logDenied("${adConfigManager.name}_${adConfigManager.config.getAdType()} $logMsg")
            if (appOpenAd == null && adConfig.getFullScreenAdLoadOnCount() > 0 && impressionCount == adConfig.getFullScreenAdLoadOnCount()) {
                reloadAd()
            }
            impressionCount += 1
            onComplete?.k(Unit)
            return
        }
        if (activity == null) {
            isShowingAd = false
            Log.i("AdLogs", "showAd: Activity null maybe")
            onComplete?.k(Unit)
            return
        }
        // If the app open ad has not been shown, show it to user
        if (activity !is AppCompatActivity) {
            onComplete?.k(Unit)
            return
        }
        // Set before the dialog opens, so repeated show calls and onActivityStarted leave state
        // alone.
        isShowingAd = true
        // The dialog is told whether an ad is already loaded, and the stored reference drives the
        // early return at the top of this method.
        loadingDialog = AdUtils.showLoadingDialog(
            adConfig,
            appOpenAd != null,
            activity,
            adConfig.getFullScreenAdLoadingLayout(),
            AdShownCallback(this, activity, onComplete, 2),
            AdErrorCallback(this, onError)
        )
    }
    var sessionCount: Long = 1
    /**
     * The checks run in priority order: network, premium, the config switch, loading, session
     * limit, excluded screens, then the SDK's own AdActivity. The first match wins.
     */
    fun checkShowStatus(activity: Activity?): GlyphTable {
        if (AdUtils.isNetworkAvailable(application).not()){
            return AdShowState.NO_INTERNET
        }
        if (AdUtils.isPremiumUser(application)) {
            return AdShowState.PREMIUM
        }
        return if (adConfig.isAdShow()) {
            when {
                isLoading -> AdShowState.LOADING
                // A session limit of 0 means no limit; with a limit of 2, a sessionCount of 3
                // gives COUNT_LIMIT.
                sessionCount > adConfig.getFullScreenAdSessionCount() && adConfig.getFullScreenAdSessionCount() != 0L -> AdShowState.COUNT_LIMIT
                activity != null && adConfig.isAppOpenAdAppLevel() && (activity::class.java.simpleName == "DisclaimerActivityNew" || activity::class.java.simpleName == "SubscriptionActivity")
                    -> AdShowState.SKIP

                activity is AdActivity -> AdShowState.SKIP
                else -> AdShowState.SHOW_AD
            }
        } else {
            AdShowState.SKIP
        }
    }

    val lifecycleObserver = AppLifecycleObserver(this)

    private val activityCallbacks = AppOpenLifecycleCallbacks(this)
}

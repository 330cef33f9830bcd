/*
 * Gives the ad classes one object through which to reach the shared ad helpers. Nearly every
 * member forwards its arguments to an extension or top-level function, often turning a parameter
 * into the receiver. Several members are aliases of one target, so changing that target changes
 * all of them. createObserver has logic of its own, and wrapCallback and observeEvent return its
 * LiveData. The functions after the object reach the same helpers for callers that do not go
 * through AdUtils.
 */
package app.ads

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.K
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.connectivity.isAvailable
import app.state.AdState
import com.hm.admanagerx.AdConfig

/**
 * The helpers of AdUtils.kt under the names by which the ad classes call them (AdUtils.x(...)).
 * Each one only hands over to the function it names.
 */
object AdUtils {

    /** A LiveData observed by [owner] for as long as it lives; each value it gets goes to [listener]. */
    fun createObserver(owner: LifecycleOwner, listener: (Any?) -> Any?): MutableLiveData<Any?> {
        // A fresh LiveData is made on each call, so each listener gets its own channel and never
        // sees another caller's values.
        val liveData = MutableLiveData<Any?>()
        // Observing through owner means values arrive only while owner is at least started, and
        // LiveData removes the observer once owner is destroyed. The listener's return value is
        // dropped.
        liveData.observe(owner, Observer { listener(it) })
        // Callers push values with setValue on the main thread. A value set while owner is
        // inactive is held, and only the latest such value is delivered once owner becomes active.
        return liveData
    }

    fun observeEvent(owner: LifecycleOwner, listener: (Any?) -> Any?): MutableLiveData<Any?> =
        createObserver(owner, listener)

    /**
     * The observer is typed with in MobileAdsInitStatus, so the MutableLiveData<Any?> that
     * createObserver returns can be passed here.
     */
    fun checkMobileAdsInit(adConfigManager: AdPlacement, observer: MutableLiveData<in AdState.MobileAdsInitStatus>) =
        runWhenAdsInitialized(adConfigManager, observer)

    /**
     * A null container is not filtered here; it goes on as the receiver of
     * attachLifecycleObserver.
     */
    fun attachContainer(container: FrameLayout?, owner: LifecycleOwner) = container.attachLifecycleObserver(owner)

    fun shouldHideLoading(application: android.app.Application, adConfig: AdConfig): Boolean =
        application.shouldHideAds(adConfig)

    fun showLoadingLayout(context: ContextWrapper, container: FrameLayout?, @LayoutRes layoutId: Int) =
        context.showShimmerLoading(container, layoutId)

    /**
     * Same body as showLoadingDialog below: adConfig moves from the first parameter to the
     * receiver, and the other arguments keep their order.
     */
    fun showAdLoadingDialog(
        adConfig: AdConfig,
        allowLoad: Boolean,
        activity: AppCompatActivity,
        @LayoutRes loadingDialogLayout: Int,
        onDone: () -> Any?,
        onDialogVisibilityChanged: ((Boolean) -> Unit)?
    ): Dialog? = adConfig.showLoadingDialog(allowLoad, activity, loadingDialogLayout, onDone, onDialogVisibilityChanged)

    fun showLoadingDialog(
        adConfig: AdConfig,
        allowLoad: Boolean,
        activity: AppCompatActivity,
        @LayoutRes loadingDialogLayout: Int,
        onDone: () -> Any?,
        onDialogVisibilityChanged: ((Boolean) -> Unit)?
    ): Dialog? = adConfig.showLoadingDialog(allowLoad, activity, loadingDialogLayout, onDone, onDialogVisibilityChanged)

    /**
     * isNetworkAvailable and isOnline both use hasUsableNetwork, while isUserOnline uses
     * isAvailable from app.connectivity, which is a different check.
     */
    fun isNetworkAvailable(context: Context): Boolean = context.hasUsableNetwork()

    fun isOnline(context: Context): Boolean = context.hasUsableNetwork()

    fun isPremium(context: Context): Boolean = context.isPremium()

    fun isPremiumUser(context: Context): Boolean = context.isPremium()

    fun isInAppReferral(context: Context): Boolean = context.isInAppReferral()

    fun resolveAdUnitId(context: Context, adId: Any): String = context.resolveAdId(adId)

    fun getAdUnitId(context: Context, adId: Any): String = context.resolveAdId(adId)

    fun showDebugToast(context: Context, message: String) = context.showToast(message)

    fun showToast(context: Context, message: String) = context.showToast(message)

    fun logEvent(context: Context, name: String) = context.logEvent(name)

    /**
     * This name and the three after it all write the same flag through setPremiumShowing.
     */
    fun setPremiumShowing(context: Context, isPremiumShowing: Boolean) = context.setPremiumShowing(isPremiumShowing)

    fun setPremiumScreenShown(context: Context, isPremiumShowing: Boolean) = context.setPremiumShowing(isPremiumShowing)

    fun setDialogShowing(context: Context, isPremiumShowing: Boolean) = context.setPremiumShowing(isPremiumShowing)

    fun setAdsVisible(context: Context, isPremiumShowing: Boolean) = context.setPremiumShowing(isPremiumShowing)

    /**
     * Always passes true, whereas n passes the caller's flag to the same setPremium.
     */
    fun setSubscriptionDone(context: Context) = context.setPremium(true)

    fun n(context: Context, isPremium: Boolean) = context.setPremium(isPremium)

    fun isUserOnline(context: Context): Boolean = context.isAvailable()

    /**
     * Builds the toast directly with LENGTH_SHORT instead of going through showToast, as
     * showDebugToast and showToast do.
     */
    fun shortToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun log(message: String, tag: String = "AdLogs-->"): Int = message.logError(tag)

    fun printLog(message: String): Int = message.logError()

    fun logWithTag(message: String, tag: String): Int = message.logError(tag)

    fun logMessage(message: String, tag: String): Int = message.logError(tag)

    fun logDenied(message: String): Int = message.logError()

    @JvmStatic
    fun logError(message: String, tag: String): Int = message.logError(tag)
}

/** Whether a validated network is there, as the controllers' gates ask it. */
fun Context.hasInternet(): Boolean = hasUsableNetwork()

/** Writes [message] to the debug log under [tag]. */
fun logDebug(message: String, tag: String): Int = android.util.Log.d(tag, message)

/** A LiveData observed by [owner] that hands each value it gets to [listener]. */
fun wrapCallback(owner: LifecycleOwner, listener: (Any?) -> Any?): MutableLiveData<Any?> =
    AdUtils.createObserver(owner, listener)

/** Writes [message] to the ad log. */
fun log(message: String): Int = message.logError()

/** Hands the loading dialog's visibility to the app open ad's error LiveData. */
fun AdErrorCallback(manager: AppOpenAdManager, onError: K<Boolean>?): (Boolean) -> Unit = { onError?.k(it) }

/*
 * Shared helpers for ad placements. They decide whether ads are hidden, from premium flags in
 * shared preferences and the app's shared cache, a validated network and the config's own switch.
 * Load requests are held back until the SDK is ready: pendingCallbacks keeps them by placement
 * name until AdInitializationListener calls notifyPendingCallbacks. Other helpers draw a static
 * grey shimmer placeholder in an ad container, or show a non-cancelable full-screen dialog for a
 * timed wait before an ad. Toast and log helpers complete the set.
 */
package app.ads

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.state.AdState
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import com.hm.admanagerx.AdConfig
import app.ads.AdConfigManager
import app.ads.ViewCleanupObserver
import app.util2.setAdLoading
import app.widget.AnimatorHolder
import androidx.core.view.descendants
import app.widget.App
import kotlinx.coroutines.delay
import java.util.concurrent.ConcurrentHashMap

/**
 * Keyed by AdPlacement name, so a second request for the same placement replaces the first
 * LiveData. It is a concurrent map so it can be written while notifyPendingCallbacks iterates it.
 */
val pendingCallbacks = ConcurrentHashMap<String, MutableLiveData<in AdState.MobileAdsInitStatus>>()

/**
 * True if any check hits, tested in this order: premium, no usable network, then the config's
 * isAdShow being exactly false. Evaluation stops at the first true.
 */
fun Application.shouldHideAds(adConfig: AdConfig): Boolean {
    return isPremium() ||
            !hasUsableNetwork() ||
            adConfig.isAdShow== false
}

/**
 * Once the SDK is ready, setValue delivers Initialized synchronously, which LiveData allows only
 * on the main thread. Before then the LiveData is parked under the placement name and gets
 * Initialized later from notifyPendingCallbacks.
 */
fun runWhenAdsInitialized(adConfigManager : AdPlacement,onAdLoadFunBlock: MutableLiveData<in AdState.MobileAdsInitStatus>) {
    Log.i(
        "TAG",
        "checkMobileAdsInit: isAppLevelAdsInitializationSuccess:${AdManager.isAppLevelAdsInitializationSuccess}"
    )
    if (AdManager.isAppLevelAdsInitializationSuccess)
        onAdLoadFunBlock.value = AdState.MobileAdsInitStatus.Initialized
    else
        pendingCallbacks[adConfigManager.name] = onAdLoadFunBlock
}

/**
 * Builds a new ViewCleanupObserver around this layout, which may be null, and registers it with
 * the owner's lifecycle on each call.
 */
fun FrameLayout?.attachLifecycleObserver(lifecycleOwner: LifecycleOwner) {
    lateinit var observer: ViewCleanupObserver
    observer = ViewCleanupObserver(layout = this,lifecycleOwner)
    lifecycleOwner.lifecycle.removeObserver(observer)
    lifecycleOwner.lifecycle.addObserver(observer)
}

/**
 * An Int is read as a string resource id and resolved to its text. A String passes through
 * unchanged. Any other type gives an empty string.
 */
fun Context.resolveAdId(adId: Any): String = when (adId) {
    is Int -> getString(adId)
    is String -> adId
    else -> ""
}

/**
 * Reads the in_app_referral preference, which defaults to false when absent.
 */
fun Context.isInAppReferral(): Boolean {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    return sharedPreferences.getBoolean("in_app_referral", false)
}

/**
 * Requires an active network that uses one of five transports and reports both INTERNET and
 * VALIDATED. For example, a Wi-Fi network stuck behind an unvalidated captive portal returns
 * false.
 */
fun Context.hasUsableNetwork(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = cm.activeNetwork ?: return false
    val caps = cm.getNetworkCapabilities(network) ?: return false
    if (!caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        && !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        && !caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        && !caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        && !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    ) {
        return false
    }
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

/**
 * Premium if any of four flags is set: the billing preference, the referral preference, or either
 * shared-cache flag. Missing preference keys count as false.
 */
fun Context.isPremium(): Boolean {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    return sharedPreferences.getBoolean("BillingClientPremium", false)
            || isInAppReferral()
            || App.initializer.getSharedCache(this).getFlag("inapp_subscription")
            || App.initializer.getSharedCache(this).getFlag("purchased")
}

/**
 * Stored in the shared cache rather than the default preferences.
 */
fun Context.setPremiumShowing(isPremiumShowing: Boolean) {
    Log.d("Cvrrrr", "isPremiumShowing $isPremiumShowing")
    App.initializer.getSharedCache(this).putFlag("isPremiumShowing", isPremiumShowing)
}

/**
 * The listener runs on each value set while the owner is active, and the observer is removed when
 * the owner is destroyed. Callers keep the returned LiveData and set a value to trigger it.
 */
fun LifecycleOwner.observeAsLiveData(listener: (Unit) -> Unit): MutableLiveData<Unit> {
    val liveData = MutableLiveData<Unit>()
    liveData.observe(this, Observer { listener(it) })
    return liveData
}

/**
 * Shows a short toast with a message about an ad request, only in a debuggable build.
 */
fun Context.showToast(message: String) {
    if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * Notifies all pending callbacks that ads have been initialized.
 */
suspend fun notifyPendingCallbacks() {
    // Each entry with an observer gets Initialized, followed by a 2.5 s pause before the next.
    // With three observed placements, the last is told about 5 s after the first. Entries without
    // observers get nothing.
    pendingCallbacks.iterator().forEach {
        if (it.value.hasObservers()) {
            it.value.value = AdState.MobileAdsInitStatus.Initialized
            delay(2500)
        }
    }
    // Empties the map after the loop, dropping skipped entries too.
    pendingCallbacks.clear()
}

/**
 * Logs at error level and returns what Log.e returns, the number of bytes written.
 */
fun String.logError(tag: String = "AdLogs-->"): Int {
    return Log.e(tag, this)
}

fun Context.logDebug(msg: String) {
}

fun Context.logEvent(name: String, bundle: Bundle = Bundle()) {
}

/**
 * apply updates the in-memory value at once and writes to disk in the background. isPremium reads
 * this same key.
 */
fun Context.setPremium(isPremium: Boolean) {
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
    val editor = sharedPreferences.edit()
    editor.putBoolean("BillingClientPremium", isPremium)
    editor.apply()
}

/**
 * Does nothing for a null layout. Otherwise it replaces the container's content with an inflated
 * copy of layoutId, turned into a grey placeholder.
 */
fun ContextWrapper.showShimmerLoading(layout: FrameLayout?, @LayoutRes layoutId: Int) {
    if (layout != null) {
        layout.removeAllViews()
        val inflater = LayoutInflater.from(this)
        val layoutView = inflater.inflate(layoutId, null, false)
        layoutView?.let {
            // Only the children of a view group are greyed out
            val views: Iterator<View> =
                if (it !is ViewGroup) emptyList<View>().iterator() else it.descendants.iterator()
            // Leaf views get a grey background, and ImageViews also lose their drawable. Among
            // groups, only MediaView and ConstraintLayout are greyed; other groups keep their
            // look.
            for (i in views) {
                if (i !is ViewGroup) {
                    i.setBackgroundColor(Color.GRAY)
                    when (i) {
                        is android.widget.ImageView -> {
                            i.setImageDrawable(null)
                        }
                    }
                    continue
                } else if (i is com.google.android.gms.ads.nativead.MediaView) {
                    i.setBackgroundColor(Color.GRAY)
                } else if (i is androidx.constraintlayout.widget.ConstraintLayout) {
                    i.setBackgroundColor(Color.GRAY)
                } else {
                    continue
                }
            }
            // Wraps the greyed layout so it sits under a grey-to-white shimmer configuration.
            val primaryLayout = ShimmerFrameLayout(this)
            primaryLayout.addView(layoutView)
            primaryLayout.setShimmer(
                Shimmer.ColorHighlightBuilder()
                    .setBaseColor(Color.GRAY)
                    .setHighlightColor(Color.WHITE)
                    .build()
            )
            // Stopping and then showing without starting leaves the shimmer drawn but still, so
            // the placeholder stays static.
            primaryLayout.stopShimmer()
            primaryLayout.showShimmer(false)
            layout.addView(primaryLayout)
        }
    }
}

/**
 * Shows the dialog only when the config asks for loading before the ad, the caller allows it and
 * the activity is alive. Otherwise onDone runs synchronously and null is returned. When shown, a
 * ValueAnimator runs for beforeAdLoadingTimeInMs; for example, 1500 counts 0 to 1500 over 1500 ms,
 * then onDone runs. The timer does not dismiss the dialog; it is returned so the caller can.
 */
fun AdConfig.showLoadingDialog(
    allowLoad: Boolean,
    activity: AppCompatActivity,
    @LayoutRes loadingDialogLayout: Int,
    onDone: () -> Any?,
    onDialogVisibilityChanged: ((Boolean) -> Unit)?
): Dialog? {
    return if (isShowLoadingBeforeAd && allowLoad && !activity.isFinishing && !activity.isDestroyed) {
        val loadingDialog = Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen)
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (loadingDialog.window != null) {
            loadingDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        // The user cannot close it with back or an outside tap.
        loadingDialog.setCancelable(false)
        loadingDialog.setContentView(loadingDialogLayout)
        // Show and dismiss report visibility to the caller.
        loadingDialog.setOnShowListener {
            onDialogVisibilityChanged?.invoke(true)
        }
        loadingDialog.setOnDismissListener {
            onDialogVisibilityChanged?.invoke(false)
        }
        loadingDialog.show()
        // Assigned only after the animator is built, so onDestroy can reach it through this
        // captured variable.
        var animatorHolder: AnimatorHolder? = null
        activity.setAdLoading(true)
        // Stops the countdown and closes the dialog when the activity goes away
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Cancelling a running ValueAnimator also calls onAnimationEnd, so onFinished and
                // onDone still run.
                animatorHolder?.animator?.cancel()
                loadingDialog.dismiss()
            }
        }
        activity.lifecycle.removeObserver(lifecycleObserver)
        val holder = AnimatorHolder()
        // Unregistering first keeps a later activity destroy from cancelling or dismissing
        // anything once the wait has finished.
        holder.onFinished = {
            activity.lifecycle.removeObserver(lifecycleObserver)
            onDone()
        }
        val animation = ValueAnimator.ofInt(0, beforeAdLoadingTimeInMs.toInt())
        animation.setDuration(beforeAdLoadingTimeInMs.toLong())
        animation.addUpdateListener { }
        animation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                holder.onFinished?.invoke()
            }
        })
        holder.animator = animation
        animation.start()
        animatorHolder = holder
        // Registered last, after the animator has started and the holder has been stored.
        activity.lifecycle.addObserver(lifecycleObserver)

        loadingDialog
    } else {
        // Without a dialog the caller continues at once.
        onDone()
        null
    }
}

package app.util3

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import adloading.showInterstitial
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdPlacement
import app.policy.ConfigHolder
import insets.InsetsHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Helpers that touch a screen's activity: running a block only while the activity is alive, and
 * reading or changing window properties.
 */
object ActivityUtils {

    // An activity that is finishing or destroyed must not get new work or dialogs.
    private fun isAlive(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** Runs [block] with the fragment's activity, only if the fragment is added and the activity alive. */
    @JvmStatic
    fun withActivity(fragment: Fragment, block: (FragmentActivity) -> Any?) {
        val activity = fragment.activity
        if (fragment.isAdded && activity != null && isAlive(activity)) {
            block(activity)
        }
    }

    /** Runs [block] with the activity, only if it is not finishing or destroyed. */
    @JvmStatic
    fun withActivity(activity: Activity, block: (Activity) -> Any?) {
        if (isAlive(activity)) {
            block(activity)
        }
    }

    @JvmStatic
    fun runWithActivity(fragment: Fragment, block: (FragmentActivity) -> Any?) = withActivity(fragment, block)

    /** Hands back presses to [callback] while the fragment's view lives. */
    @JvmStatic
    fun handleBackPress(fragment: Fragment, callback: OnBackPressedCallback) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner, callback)
    }

    @JvmStatic
    fun runWithFragment(fragment: Fragment, block: (FragmentActivity) -> Any?) = withActivity(fragment, block)

    @JvmStatic
    fun runIfFragmentActive(fragment: Fragment, block: (FragmentActivity) -> Any?) = withActivity(fragment, block)

    @JvmStatic
    fun runIfAttached(fragment: Fragment, block: (FragmentActivity) -> Any?) = withActivity(fragment, block)

    @JvmStatic
    fun doWhenAttached(fragment: Fragment, block: (FragmentActivity) -> Any?) = withActivity(fragment, block)

    @JvmStatic
    fun runIfActivityActive(activity: Activity, block: (Activity) -> Any?) = withActivity(activity, block)

    @JvmStatic
    fun whenActivityReady(fragment: Fragment, block: (FragmentActivity) -> Any?) = withActivity(fragment, block)

    @JvmStatic
    fun whenActivityReady(activity: Activity, block: (Activity) -> Any?) = withActivity(activity, block)

    /** The status bar height in pixels, or 0 when the system does not define it. */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(activity: Activity): Int {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun statusBarHeight(activity: Activity): Int = getStatusBarHeight(activity)

    /** Pads [view] by the system bars' insets, so the content of [activity] stays clear of them. */
    @JvmStatic
    fun applyInsets(activity: Activity, view: View) = InsetsHelper.applyInsets(activity, view)

    @JvmStatic
    fun applyWindowInsets(activity: Activity, view: View) = InsetsHelper.applyInsets(activity, view)

    @JvmStatic
    fun applySystemBarInsets(activity: Activity, view: View) = InsetsHelper.applyInsets(activity, view)

    /** Pads the sides and bottom of [view] by the navigation bar's insets; its top padding stays. */
    @JvmStatic
    fun applyNavigationBarInsets(activity: Activity, view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(nav.left, v.paddingTop, nav.right, nav.bottom)
            insets
        }
    }

    @JvmStatic
    fun applyDialogInsets(activity: Activity, view: View) = InsetsHelper.applyInsets(activity, view)

    @JvmStatic
    fun adjustRootView(activity: Activity, view: View) = InsetsHelper.applyInsets(activity, view)

    /** For a screen already drawn edge to edge: pads [view] by the system bars' insets. */
    @JvmStatic
    fun setupEdgeToEdge(activity: Activity, view: View) = InsetsHelper.applyInsets(activity, view)

    /** Pads only the top of [view] by the status bar's inset; its other padding stays as it is. */
    @JvmStatic
    fun applyTopPadding(activity: Activity, view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
    }

    /**
     * Shows the interstitial of [prefs] (the placement) over [appCompatActivity], as
     * showInterstitial does: [goAheadCallback] when the ad flow is over, [finishedCallback] when
     * no ad was ready; a null [onAdBlocked] or [onTrialAdInserted] is nothing to run.
     * [timeOutInSecond] is the callers' defaults mask, which nothing reads.
     */
    @JvmStatic
    fun launchAdIfAllowed(
        interAdsManager: ConfigHolder,
        appCompatActivity: AppCompatActivity,
        prefs: AdPlacement,
        onAdBlocked: (() -> Unit)?,
        goAheadCallback: () -> Unit,
        onTrialAdInserted: (() -> Unit)?,
        finishedCallback: () -> Unit,
        timeOutInSecond: Int
    ) = showInterstitial(
        interAdsManager, appCompatActivity, prefs, onAdBlocked ?: {}, goAheadCallback,
        onTrialAdInserted ?: {}, finishedCallback
    )

    /** [launchAdIfAllowed] under the name the prayer screen's collector calls it by. */
    @JvmStatic
    fun showInterstitialAd(
        interAdsManager: ConfigHolder, appCompatActivity: AppCompatActivity, prefs: AdPlacement, onAdBlocked: (() -> Unit)?,
        goAheadCallback: () -> Unit, onTrialAdInserted: (() -> Unit)?, finishedCallback: () -> Unit, timeOutInSecond: Int
    ) = launchAdIfAllowed(interAdsManager, appCompatActivity, prefs, onAdBlocked, goAheadCallback, onTrialAdInserted, finishedCallback, timeOutInSecond)

    /**
     * Runs [block] in the fragment's view lifecycle, while the view is at least STARTED; it is
     * cancelled on stop and run again on the next start.
     */
    @JvmStatic
    fun launchWithLifecycle(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    /**
     * Sets the window brightness from 0 to 1; a negative value hands brightness back to the
     * system setting.
     */
    @JvmStatic
    fun setBrightness(activity: Activity, brightness: Float) {
        val window = activity.window
        val params = window.attributes
        params.screenBrightness = brightness
        window.attributes = params
    }

    @JvmStatic
    fun setScreenBrightness(activity: Activity, brightness: Float) = setBrightness(activity, brightness)
}

/*
 * Keeps AppOpenAdManager.currentActivity pointing at the foreground activity and drops its
 * loadingDialog reference whenever any activity is destroyed. Hides the navigation bar over the ad
 * SDK's AdActivity on newer Android versions.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.WindowInsets
import com.google.android.gms.ads.AdActivity

class AppOpenLifecycleCallbacks(val appOpenAdManager: AppOpenAdManager) : Application.ActivityLifecycleCallbacks{
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        // hide navigation bar on ads activity
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            && activity::class.java == AdActivity::class.java) {
            val controller = activity.window.decorView.windowInsetsController
            controller?.hide(WindowInsets.Type.navigationBars())
        }
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        appOpenAdManager.currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        // Keeps the activity that requested the ad while it is showing, though onActivityResumed
        // still overwrites it.
        if (!appOpenAdManager.isShowingAd) {
            appOpenAdManager.currentActivity = activity
        }
    }

    override fun onActivityResumed(activity: Activity) {
        appOpenAdManager.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }


    override fun onActivityDestroyed(activity: Activity) {
        // Clearing the reference lets showAdIfAvailable stop skipping on its dialog check.
        appOpenAdManager.loadingDialog = null
    }
}

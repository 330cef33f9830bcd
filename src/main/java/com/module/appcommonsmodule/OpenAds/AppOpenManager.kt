/*
 * Shows and loads app-open ads in step with the app's lifecycle. As an activity lifecycle
 * listener, the class records the activity most recently started or resumed in currentActivity. A
 * process-lifecycle observer runs on each return to the foreground and either shows appOpenAd on
 * that activity or requests a new one. Both paths first check the companion switch and the stored
 * preference flags. loadAd then checks for a connected network before it calls AppOpenAd.load with
 * an AppOpenLoadCallback bound to this manager.
 */
package com.module.appcommonsmodule.OpenAds

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import free.alquran.holyquran.misc.BaseApp
import free.alquran.holyquran.view.DisclaimerActivity
import adcallbacks.AppOpenContentCallback
import adcallbacks.AppOpenLoadCallback
import preferences.PrefsHelper

/**
 * Constructing an instance is enough to wire it up, because init registers both listeners. A null
 * adUnitId is passed to AppOpenAd.load unchanged.
 */
class AppOpenManager(
    val myApplication: BaseApp,
    val adUnitId: String?
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    val logTag = "AppOpenManager"
    /**
     * The show branch in onStart uses this with !!, so it must be non-null whenever that branch is
     * reached.
     */
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    var loadTime: Long = 0
    /**
     * This is the activity that receives the ad. It is null until an activity starts and again
     * after any activity is destroyed.
     */
    var currentActivity: Activity? = null
    /**
     * When true, onStart skips showing and calls loadAd instead.
     */
    var isShowingAd = false

    init {
        // The ad can only be shown on an activity because of this registration, which keeps
        // currentActivity updated through onActivityStarted and onActivityResumed.
        myApplication.registerActivityLifecycleCallbacks(this)
        // ProcessLifecycleOwner sends onStart when the app as a whole enters the foreground, not
        // on each activity change.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onStart(owner: LifecycleOwner) {
                // This global switch is checked before anything else. When it is false, only the
                // log line below runs.
                if (appOpenAdsEnabled) {
                    val prefs = PrefsHelper.getInstance(myApplication)
                    prefs.getBoolean("purchased")
                    // Always false, so the ad is neither shown nor loaded here
                    if (true.not() && prefs.getBoolean("in_app_referral").not()
                    ) {
                        // A missing key defaults to true, so ads count as allowed until the
                        // preference is written as false.
                        if (PrefsHelper.getInstance(myApplication).getBoolean(
                                "appOpenShowAdKey", true
                            )
                        ) {

                            // A disclaimer screen never gets an ad shown on it. At most a load is
                            // attempted, and only when canShowAds returns false.
                            if(currentActivity is DisclaimerActivity){
                                if(!canShowAds()){
                                loadAd()
                                }
                            }
                            else if (isShowingAd || !canShowAds()) {
                                Log.d(logTag, "Can not show ad.")
                                loadAd()
                            } else {
                                Log.d(logTag, "Will show ad.")
                                // The content callback is attached before show so that full-screen
                                // events reach this manager.
                                var content = AppOpenContentCallback(this@AppOpenManager)
                                appOpenAd!!.fullScreenContentCallback = content
                                // When no activity is tracked, nothing is shown.
                                currentActivity?.let { appOpenAd!!.show(it) }
                            }

                        }

                    }
                }
                Log.d(logTag, "onStart")
            }

            override fun onResume(owner: LifecycleOwner) {
            }

            override fun onPause(owner: LifecycleOwner) {
            }

            override fun onStop(owner: LifecycleOwner) {
            }

            override fun onDestroy(owner: LifecycleOwner) {
            }
        })
    }

    @RequiresApi(Build.VERSION_CODES.M)
    fun loadAd() {
        // The request path runs only when canShowAds returns false.
        if (!canShowAds()) {
            val prefs = PrefsHelper.getInstance(myApplication)
            prefs.getBoolean("purchased")
            // Always false, so no ad request is made
            if (true.not() && prefs.getBoolean("in_app_referral").not()
            ) {
                if (PrefsHelper.getInstance(myApplication)
                        .getBoolean("appOpenShowAdKey", true)
                ) {
                    var hasInternet = false
                    // myApplication has a non-null type, so this block always runs.
                    myApplication?.let {
                        // Counts the active network as internet only if it has cellular, Wi-Fi or
                        // Ethernet transport. For example, no active network gives null
                        // capabilities and returns false. ConnectivityManager.activeNetwork needs
                        // API 23, which is why the function carries @RequiresApi(M).
                        fun getConnection(context: Context): Boolean {
                            var result = false
                            val connectivityManager =
                                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val network = connectivityManager.activeNetwork
                            val activeNetwork =
                                connectivityManager.getNetworkCapabilities(network) ?: return false
                            result = when {
                                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                                    true
                                }

                                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                                    true
                                }

                                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                                    true
                                }

                                else -> false
                            }
                            return result
                        }

                        hasInternet = getConnection(it)
                    }
                    if (hasInternet) {
                        // A new callback is created for each request and kept in loadCallback.
                        loadCallback = AppOpenLoadCallback(this)
                        var request: AdRequest = AdRequest.Builder().build()
                        loadCallback?.let { callback ->
                            try {
                                // Requests a portrait app-open ad. Any exception thrown here is
                                // printed and swallowed, with no retry.
                                AppOpenAd.load(
                                    myApplication,
                                    adUnitId,
                                    request,
                                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                                    callback
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }

                }
            }
        }
    }


    /**
     * Always returns true, so each !canShowAds() check in this class is false.
     */
    fun canShowAds(): Boolean {
        return true
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    /**
     * Clears the field on any activity's destruction, even when the destroyed activity is not the
     * tracked one.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        // Both the resumed and started events update the target, so the latest foreground activity
        // wins.
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {
    }


    companion object {
        var isShowingAdEnabled = false
        /**
         * Read in onStart. Setting it to false turns off the show-and-load flow on every
         * foreground return.
         */
        var appOpenAdsEnabled = true
    }
}

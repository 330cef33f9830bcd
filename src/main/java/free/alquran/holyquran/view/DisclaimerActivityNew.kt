/*
 * Runs the splash screen. It applies the saved language before the context attaches. onCreate then
 * inflates the binding, resets the AppUtils flags, closes a repeated launcher start, logs whether
 * a network transport exists, records a downloaded script when its page file is present, styles
 * the window, and starts the startup job and the premium-state load. loadSplashAd reports Loading
 * to splashViewModel, picks native or interstitial loading by ad type and passes each outcome to
 * the given callbacks. Pause and resume send intents to splashViewModel, and onDestroy releases
 * the native ad, timer and binding.
 */
package free.alquran.holyquran.view

import splash.AdErrorCallback
import app.state.AdState
import splash.AdSessionState
import app.settings.DisclaimerStartedJob
import app.settings.SplashAdCallback
import app.settings.SplashIntent
import app.settings.SplashViewModel
import adloading.loadInterstitialIfAllowed
import app.azan.EventLogger
import app.ads.AdPlacement
import app.ads.AdManager
import app.ads.loadNativeAd
import app.ads.AdUtils
import app.billing3.OnDemandViewModel
import app.billing3.PremiumViewModel2
import app.widget.TickCountdownTimer
import app.data.NetworkMonitor
import app.data.PurchaseChecker
import app.notify.TinyDB
import app.ui.helpers.UiHelper
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.ActivitySplashDisclaimerScreenBinding
import app.policy.ConfigHolder
import app.util2.AppUtils
import kotlinx.coroutines.launch
import search.SearchAdapter
import java.io.File
import java.util.Locale
import javax.inject.Inject
import nativeads.NativeAdsManager
import com.airbnb.lottie.e

/**
 * Splash screen that shows a loading animation and loads the splash ad.
 */
@AndroidEntryPoint
class DisclaimerActivityNew : Hilt_DisclaimerActivityNew() {

    /** App-level purchase repository. */
    @Inject lateinit var appPrefRepo: PurchaseChecker
    /** Network connectivity checker. */
    @Inject lateinit var networkRepository: NetworkMonitor

    /**
     * The view models are obtained through viewModels(), so they outlive configuration changes
     * while the binding and timer are rebuilt.
     */
    val splashViewModel: SplashViewModel by viewModels()
    private val adViewModel: PremiumViewModel2 by viewModels()
    private val moduleViewModel: OnDemandViewModel by viewModels()

    /**
     * Nullable so onDestroy can drop it; every use goes through ?. or let, so calls after destroy
     * do nothing.
     */
    var splashViews: ActivitySplashDisclaimerScreenBinding? = null
    /**
     * While true, onResume skips sending AdErrorCallback to the view model.
     */
    var fromAdDisplay = false
    /**
     * Owned by this activity: onDestroy disposes it and sets it to null.
     */
    internal var tickCountdownTimer: TickCountdownTimer? = null

    /** [tickCountdownTimer] under the name the splash's event collector reads and sets it by. */
    internal var countdownTicker: TickCountdownTimer?
        get() = tickCountdownTimer
        set(value) {
            // Both names share one backing field, so onDestroy disposes whichever timer was set
            // last through either name.
            tickCountdownTimer = value
        }
    /**
     * While true, neither onCreate nor onResume restarts the dot bar.
     */
    private var animationSuppressed = false

    @Inject
    lateinit var adStatus: SearchAdapter

    /** Interstitial ad manager. */
    @Inject
    lateinit var interAdsManager: ConfigHolder
    /** Native ad manager. */
    @Inject
    lateinit var nativeAdsManager: NativeAdsManager

    /**
     * Runs before onCreate, so the locale chosen here applies to every resource the layout
     * inflates.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Without a base context there is no configuration to copy, so it is passed through
        // unchanged.
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        try {
            // Apply the language stored in the preferences
            val tinyDB = TinyDB.getInstance(newBase)
            // The !! throws if getInstance returns null, and the catch below then attaches the
            // original context.
            val language = UiHelper.getSavedLanguage(tinyDB!!)
            // Works on a copy so the incoming context's own configuration is left untouched.
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(language))
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView and before hideLoadingViews, which reads
        // it.
        splashViews = ActivitySplashDisclaimerScreenBinding.inflate(layoutInflater)

        setContentView(splashViews?.root)
        AdUtils.setPremiumShowing(this, false)

        EventLogger.logEvent("splash_screen_std", "splash_screen_std")

        splashViewModel.onIntent(SplashIntent.BannerAdListener)

        // These flags are reset on every start before the launcher check, so they are cleared even
        // when the activity finishes at once.
        AppUtils.sFlagB = false
        AppUtils.sFlagC = false
        AppUtils.sFlagD = false
        // Started again from the launcher while the task already exists
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            // Only a MAIN launcher intent on a non-root activity finishes here, returning before
            // any window, ad or view setup.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                finish()
                return
            }
        }

        // Runs before any ad work, so purchased or offline users never see the loading and
        // progress views.
        hideLoadingViews()
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager
            .getNetworkCapabilities(network)
        // capabilities is null when there is no active network; a network with none of cellular,
        // Wi-Fi or Ethernet transport is also logged as internet_not_found.
        if (capabilities != null) {
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                EventLogger.logEvent(
                    "splash_screen_internet_found",
                    "splash_screen_internet_found"
                )
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                EventLogger.logEvent(
                    "splash_screen_internet_found",
                    "splash_screen_internet_found"
                )
            } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                EventLogger.logEvent(
                    "splash_screen_internet_found",
                    "splash_screen_internet_found"
                )
            } else {
                EventLogger.logEvent(
                    "splash_screen_internet_not_found",
                    "splash_screen_internet_not_found"
                )
            }
        } else {
            EventLogger.logEvent(
                "splash_screen_internet_not_found",
                "splash_screen_internet_not_found"
            )
        }

        // Only when no script is selected yet: an existing quranPage_550 under
        // filesDir/quranImages selects quran_ondemand_16 and stores its download flag.
        if (moduleViewModel.currentModule == null) {
            val f = File(filesDir.path, "/quranImages/")
            // mkdirs builds the whole folder path; its result is not checked.
            if (!f.exists()) {
                f.mkdirs()
            }
            val file=  File(f, "quranPage_550")
            if (file.exists()) {
                moduleViewModel.setCurrentScript("quran_ondemand_16")
                val preferenceRepository = moduleViewModel.repository
                if ("quran_ondemand_16" == "quran_ondemand_16") {
                    preferenceRepository.prefs.putBoolean("isondopakdnld", true)
                } else if ("quran_ondemand_16" == "quran_othmani_ondemand_16") {
                    preferenceRepository.prefs.putBoolean("isusmanidnld", true)
                }
            }
        }

        // The window goes full-screen and its status bar takes R.color.mycolor.
        if (getWindow() != null) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mycolor))
        } else {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            getWindow()!!.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.mycolor))
        }

        // Launched in lifecycleScope, so the job is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            DisclaimerStartedJob(this@DisclaimerActivityNew).run()
        }

        adViewModel.loadPremiumState()

        // Shows the dot bar and hides the Bismillah image; the bar's call is made only when it is
        // not already animating and animation is not suppressed.
        splashViews?.let { views ->
            views.dotBar.setVisibility(View.VISIBLE)
            views.imgBismillah.setVisibility(View.GONE)
            splashViews?.let {
                if (!it.dotBar.isAnimating() && !animationSuppressed) {
                    it.dotBar.e()
                }
            }
        }
        splashViews?.let { views ->
            val resources1 = getResources()
            // Looks up the platform dimension by name; a result of 0 means it was not found, so
            // the bottom padding becomes 0.
            val resourceId =
                resources1.getIdentifier("navigation_bar_height", "dimen", "android")
            // Bottom padding equal to the navigation bar height keeps the ad frame clear of it
            // while the window is full-screen.
            views.adFrame.setPadding(
                0,
                0,
                0,
                if (resourceId > 0) resources1.getDimensionPixelSize(resourceId) else 0
            )
        }
    }

    override fun onDestroy() {
        // On rotation or another configuration change the native ad is kept; only a real destroy
        // frees it, and only if one is loaded.
        if (!isChangingConfigurations) {
            val placement = AdPlacement.SPLASH_NATIVE
            if (nativeAdsManager.hasAd(placement)) {
                nativeAdsManager.destroyAd(placement)
            }
        }
        // Disposing the timer and clearing the binding before super.onDestroy stops later ticks or
        // callbacks from reaching a dead view tree.
        tickCountdownTimer?.dispose()
        tickCountdownTimer = null
        splashViews = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Every pause reports AdSessionState to the view model.
        splashViewModel.onIntent(AdSessionState)
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends AdErrorCallback unless fromAdDisplay is set, then restarts the dot bar
        // under the same conditions as onCreate.
        if (!fromAdDisplay) {
            splashViewModel.onIntent(AdErrorCallback)
        }
        splashViews?.let { views ->
            if (!views.dotBar.isAnimating() && !animationSuppressed) {
                views.dotBar.e()
            }
        }
    }

    /**
     * The empty body, without a call to super, ignores Back, so the user cannot leave the splash
     * this way.
     */
    public override fun onBackPressed() {
    }

    /**
     * Marks the placement Loading in the view model, then dispatches on config.adType. Types 1 and
     * 2 load a native ad, and types 3 and 4 log a request event and load an interstitial. Any
     * other type leaves only the Loading state and never calls either callback. The ad object and
     * failure status are dropped; only the plain signal reaches the nullable callbacks.
     */
    fun loadSplashAd(
        adConfigManager: AdPlacement,
        loadedCallback: SplashAdCallback?,
        failedCallback: SplashAdCallback?
    ) {
        splashViewModel.onIntent(SplashIntent.AdEventAction(adConfigManager, AdState.Loading))
        when (adConfigManager.config.adType) {
            // For example, adType 2 takes this branch, and a failed load calls failedCallback if
            // it is not null.
            1, 2 -> nativeAdsManager.loadNativeAd(
                this, adConfigManager,
                onAdLoaded = { ad ->
                    loadedCallback?.invoke()
                },
                onAdFailed = { status ->
                    failedCallback?.invoke()
                }
            )

            3, 4 -> {
                splashViewModel.logEvent(
                    "splash_screen_interstitial_ad_request",
                    "splash_screen_interstitial_ad_request"
                )
                loadInterstitialIfAllowed(
                    interAdsManager, this, adConfigManager,
                    onAdLoaded = { ad ->
                        loadedCallback?.invoke()
                    },
                    onAdFailed = { status ->
                        failedCallback?.invoke()
                    }
                )
            }
        }
    }

    /** Told by NetworkChangeReceiver; losing the network hides the loading indicators. */
    fun onNetworkChanged(isConnected: Boolean) {
        // Only a lost connection acts here; regaining the connection does not show the views
        // again.
        if (!isConnected) {
            hideLoadingViews()
        }
    }

    /** Hides the loading indicators for purchased users or when there is no network. */
    fun hideLoadingViews() {
        // Either condition hides both views; when neither holds nothing changes, so views hidden
        // earlier stay hidden.
        if (appPrefRepo.hasActivePurchase() || !networkRepository.isConnected()) {
            splashViews?.loading?.setVisibility(View.GONE)
            splashViews?.progress?.setVisibility(View.GONE)
        }
    }
}

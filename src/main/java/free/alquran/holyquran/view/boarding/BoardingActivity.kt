/*
 * Runs the onboarding screen: the base context is rebuilt with the saved language first, onCreate
 * builds the view binding and starts the animation and ads, and the view model drives what
 * follows. Component wiring is done by hand around Hilt's component manager: the manager is
 * created lazily, injectOnCreate calls super.onCreate and prepares the saved-state holder, and
 * clearComponentOnDestroy calls super.onDestroy and releases it. After onCreate, a lifecycle
 * coroutine and a three-second delayed task take over, and back presses become an AdEventAction
 * for the view model.
 */
package free.alquran.holyquran.view.boarding

import activitybinding.ActivityBoardingBinding
import onboarding.BoardingViewModel
import app.ui.helpers.UiHelper
import ads.AdPlacement
import app.ads.hasUsableNetwork
import app.ads.isPremium
import android.os.Handler
import android.os.Looper
import app.boarding.BoardingViewUpdater
import analytics.AnalyticsLogger
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import animation.CompositionListener
import com.airbnb.lottie.LottieCompositionFactory
import callbacks.AdImpressionEvent
import app.settings.AdActionFactory
import app.boarding.BoardingNextClickListener
import app.settings.ContextAvailableCallback
import com.airbnb.lottie.LottieAnimationView
import com.google.android.ump.UserMessagingPlatform
import free.alquran.holyquran.R
import generated.ComponentHolder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.policy.ConfigHolder
import app.boarding.BoardingIntent
import app.boarding.BoardingLifecycleStarter
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ads.AdManager
import app.ads.loadNativeAd
import onboarding.AnimationFailureListener
import insets.InsetsHelper
import storage.TinyDB
import app.prayer2.StartupViewModel
import views.ViewFinder
import bannerads.BannerAdsManager
import callbacks.ContextAvailableAction
import interstitialads.InterstitialAdsManager
import nativeads.NativeAdsManager
import screen.ScreenUtils
import viewmodel.AppViewModel

class BoardingActivity : AppCompatActivity(), ComponentHolder {

    /**
     * Both view models come from defaultViewModelProviderFactory below, which wraps the default
     * factory with Hilt's.
     */
    val viewModel: BoardingViewModel by viewModels()

    private val appViewModel: AppViewModel by viewModels()


    lateinit var binding: ActivityBoardingBinding
    /**
     * attachBaseContext runs before these are used and reads TinyDB through TinyDB.getInstance
     * instead.
     */
    @Inject
    lateinit var tinyDB : TinyDB

    @Inject
    lateinit var bannerAdsManager: BannerAdsManager

    @Inject
    lateinit var nativeAdsManager: NativeAdsManager

    @Inject
    lateinit var interstitialAdsManager: InterstitialAdsManager

    /**
     * Copies the incoming configuration, sets the locale from the saved language tag and attaches
     * a context built from it, so a saved "fr", for example, makes resources resolve from
     * values-fr. Any exception, including a null from TinyDB.getInstance, falls back to the
     * unchanged context.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }

        try {
            val lang = UiHelper.getSavedLanguage(TinyDB.getInstance(newBase)!!)

            val config = Configuration(newBase.resources.configuration)
            config.setLocale(Locale.forLanguageTag(lang))

            super.attachBaseContext(newBase.createConfigurationContext(config))
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(newBase) // fallback
        }
    }


    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            this,
            super.defaultViewModelProviderFactory
        )


    /**
     * Set only when the application is a ComponentHolder; otherwise it stays null and clear() is
     * skipped.
     */
    private var lifecycleHelper: SavedStateHandleHolder? = null

    /** Calls super.onCreate(), then hands the view model creation extras to the [SavedStateHandleHolder] */
    fun injectOnCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs here, so onCreate calls this once and never calls super.onCreate
        // itself; the context-available listener added in init fires inside this call.
        super.onCreate(savedInstanceState)
        if (application is ComponentHolder) {
            lifecycleHelper = getActivityComponent().savedStateHandleHolder
            // Extras are handed over only when the holder reports itself invalid.
            if (lifecycleHelper!!.isInvalid) {
                lifecycleHelper!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    /** [SavedStateHandleHolder] clean up after super.onDestroy() */
    fun clearComponentOnDestroy() {
        // Called from onDestroy, which therefore must not call super.onDestroy again.
        super.onDestroy()
        lifecycleHelper?.clear()
    }
    var injected = false

    private val activityComponentLock = Any()
    @Volatile private var activityComponent: ActivityComponentManager? = null

    override fun generatedComponent(): Any = getActivityComponent().generatedComponent()
    /**
     * Double-checked locking: the volatile read skips the lock once set, and the re-check inside
     * synchronized ensures only one manager is created if two threads race.
     */
    private fun getActivityComponent(): ActivityComponentManager =
        activityComponent ?: synchronized(activityComponentLock) {
            activityComponent ?: ActivityComponentManager(this).also { activityComponent = it }
        }

    init {
        addOnContextAvailableListener(ContextAvailableAction(this, 2))
    }


    override fun onBackPressed() {

        // super.onBackPressed is never called, so back never closes the screen directly; it acts
        // only once the next button is visible or consent allows ad requests, and is otherwise
        // ignored.
        if (binding.btnNext.visibility == View.VISIBLE || UserMessagingPlatform.getConsentInformation(this).canRequestAds()) {

            AnalyticsLogger.logEvent("Onboarding_screen_backpress_click_1", "Onboarding_screen_backpress_click_1")

            viewModel.handleIntent(BoardingIntent.AdEventAction)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        val config = Configuration()
        val test = UiHelper.getSavedLanguage(tinyDB)

        config.setLocale(Locale.forLanguageTag(test))
        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        injectOnCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_boarding, null, false)
        // Returns Nothing, so each ?: below yields a non-null view and any absent id throws with
        // its resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adFrame = ViewFinder.findChildViewById(view, R.id.adFrame) as FrameLayout?
            ?: missingView(R.id.adFrame)
        val boardLoadingBar = ViewFinder.findChildViewById(view, R.id.boardLoadingBar) as LottieAnimationView?
            ?: missingView(R.id.boardLoadingBar)
        val boardingAnimation = ViewFinder.findChildViewById(view, R.id.boardingAnimation) as LottieAnimationView?
            ?: missingView(R.id.boardingAnimation)
        // The guidelines and text views are only checked for presence and are not kept in the
        // binding.
        if ((ViewFinder.findChildViewById(view, R.id.bottomGuideline) as Guideline?) == null) {
            missingView(R.id.bottomGuideline)
        }
        val btnNext = ViewFinder.findChildViewById(view, R.id.btnNext) as TextView?
            ?: missingView(R.id.btnNext)
        if ((ViewFinder.findChildViewById(view, R.id.endGuideline) as Guideline?) == null) {
            missingView(R.id.endGuideline)
        }
        val rootLayout = view as ConstraintLayout
        val placeholderImage = ViewFinder.findChildViewById(view, R.id.placeholderImage) as ImageView?
            ?: missingView(R.id.placeholderImage)
        if ((ViewFinder.findChildViewById(view, R.id.startGuideline) as Guideline?) == null) {
            missingView(R.id.startGuideline)
        }
        if ((ViewFinder.findChildViewById(view, R.id.textDesc) as TextView?) == null) {
            missingView(R.id.textDesc)
        }
        if ((ViewFinder.findChildViewById(view, R.id.textTitle) as TextView?) == null) {
            missingView(R.id.textTitle)
        }
        if ((ViewFinder.findChildViewById(view, R.id.topGuideline) as Guideline?) == null) {
            missingView(R.id.topGuideline)
        }

        // binding is lateinit and onBackPressed reads binding.btnNext, so it must be set here
        // before any back press.
        binding = ActivityBoardingBinding(rootLayout, adFrame, boardLoadingBar, boardingAnimation, btnNext, placeholderImage)
        setContentView(rootLayout)
        AnalyticsLogger.logEvent("Onboarding_screen_std_", "Onboarding_screen_std_")

        // Edge-to-edge and insets are applied only on API 35 and above.
        if (Build.VERSION.SDK_INT > 34) {
            enableEdgeToEdge()

            binding.rootLayout?.let { rootView ->
                ScreenUtils.applyInsets(this@BoardingActivity,rootView)
            }
        }


        // Any exception while setting up the animation is swallowed and onCreate carries on
        // without it.
        try {
            val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

            // Night mode in the current uiMode picks the dark animation, any other mode the light
            // one.
            val animationResId = if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
                R.raw.ob_drk_anim
            } else {
                R.raw.onboarding_alquran
            }

            binding.boardingAnimation.apply {
                // Safe mode makes Lottie catch exceptions thrown while drawing; 0.75f plays at
                // three quarters speed.
                setSafeMode(true)
                speed = 0.75f

                // Compositions are cached by a key derived from the raw resource.
                val loader = LottieCompositionFactory.fromRawRes(context, animationResId)
                loader.addListener(CompositionListener(this, this@BoardingActivity))
                loader.addFailureListener(AnimationFailureListener(0))
            }
        } catch (e: Exception) {

        }


        // Banner only for non-premium users with a usable network: a ready ad is shown at once in
        // adFrame, otherwise one is loaded into it.
        if (!isPremium() && hasUsableNetwork()) {

            AnalyticsLogger.logEvent("Onboarding_screen_banner_requested", "Onboarding_screen_banner_requested")
            val placement = AdPlacement.ONBOARDING_BANNER
            if (bannerAdsManager.isAdLoaded(placement)) {

                AnalyticsLogger.logEvent("Onboarding_screen_banner_shown", "Onboarding_screen_banner_shown")
                bannerAdsManager.showAd(placement, binding.adFrame)

            }
            else {
                bannerAdsManager.loadNativeAd(
                    this, placement, binding.adFrame,
                    null, AdActionFactory(6), AdImpressionEvent("Onboarding_screen_banner_shown"), null
                )
            }

        }

        // Preloaded whatever the premium or network state, only when none is loaded yet.
        if (!nativeAdsManager.isAdLoaded(AdPlacement.HOME_SLIDER_NATIVE)) {

            nativeAdsManager.loadNativeAd(
                this, AdPlacement.HOME_SLIDER_NATIVE
            )

        }


        binding.btnNext.setOnClickListener(BoardingNextClickListener(this))

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {

            // While started, each view model event either navigates on or shows the pending splash ad.
            BoardingLifecycleStarter(this@BoardingActivity).start()
        }

        // TaskDispatcher's boarding role (kind 2): three seconds on, the loading bar gives way to the
        // next button.
        Handler(Looper.getMainLooper()).postDelayed(BoardingViewUpdater(this, 0), 3000L)


    }

    /**
     * Delegates to clearComponentOnDestroy, which calls super.onDestroy before clearing the
     * holder.
     */
    override fun onDestroy() {
        clearComponentOnDestroy()
    }



}

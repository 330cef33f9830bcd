/*
 * Shows a Pro upgrade paywall: a looping pager of three hero images with matching dots, a price
 * line built from the billing details of the "splash_weekly" product, and buttons that launch the
 * purchase through PaywallViewModel. Remote config sets the CTA text, an optional delay before the
 * close button appears, and an optional full-screen tap-to-buy layer. Leaving is handled only by
 * navigateOnward, which reads the intent extras to decide between finishing and opening the next
 * setup screen, and the navigated flag keeps it to one run. The main-thread handler carries both
 * the delayed close reveal and the auto-scroll step, and onDestroy clears everything still queued
 * on it.
 */
package free.alquran.holyquran.view.paywallScreens

import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import binding.PaywallBinding
import dagger.hilt.android.AndroidEntryPoint
import data.AppPrefRepo
import app.billing2.getPriceInfo
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.di.remoteconfigpkg.ProXPaywallConfig
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import insets.InsetsHelper
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.helpers.UiHelper
import app.notify.TinyDB
import localization.LocalizedText
import logging.AppLogger
import app.util4.isConnectedToInternet
import paywall.HeroPagerAdapter
import repo.RemoteConfigRepo
import insets.WindowInsetsHelper
import tracking.NavigationTracker
import viewmodel.PaywallViewModel
import activity.ThemedActivity
import locale.LocaleSource

@AndroidEntryPoint
class NewProXActivity : ThemedActivity() {

    @Inject lateinit var appPrefRepo: AppPrefRepo
    @Inject lateinit var remoteConfigRepo: RemoteConfigRepo

    /**
     * Nulled in onDestroy, so handler runnables and listeners reach views through it with safe
     * calls and become no-ops once the activity is destroyed.
     */
    var binding: PaywallBinding? = null

    /** The free-trial toggle's state, set by its check listener and read by the continue button. */
    var trialToggleOn = false
    private val vm: PaywallViewModel by viewModels()
    /**
     * Set by the first navigateOnward call so that repeated back or close taps cannot finish or
     * start a screen twice.
     */
    private var navigated = false
    private var initialized = false

    private val mainHandler  = Handler(Looper.getMainLooper())
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    // Posted 2s after every resume, cancelled on pause
    private val autoScrollRunnable = Runnable {
        // Moves one page forward with animation; the pager's large start position leaves room to
        // keep advancing past the last image.
        binding?.heroPager?.let { it.setCurrentItem(it.currentItem + 1, true) }
    }

    private var config = ProXPaywallConfig()
    /**
     * While true, onBackPressed returns at once, so neither the hidden close button nor the system
     * back gesture can leave early.
     */
    private var autoAdvancePending = false   // true while the close button is still held back

    /**
     * Wraps the base context in a configuration set to the saved language. If anything in that
     * lookup throws, including a null LocaleSource hitting the !!, the original context is
     * attached unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase == null) {
            super.attachBaseContext(newBase)
            return
        }
        try {
            val source = LocaleSource.getInstance(newBase)
            val languageTag = UiHelper.getSavedLanguage(source!!)
            val configuration = Configuration(newBase.resources.configuration)
            configuration.setLocale(Locale.forLanguageTag(languageTag))
            super.attachBaseContext(newBase.createConfigurationContext(configuration))
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = PaywallBinding.inflate(layoutInflater)
        binding = b
        setContentView(b.root)

        // Android 15 (API 35) and newer use the edge-to-edge and insets helpers; older versions
        // lay out under the status bar with the deprecated flags and a transparent status bar
        // color.
        if (Build.VERSION.SDK_INT > 34) {
            WindowInsetsHelper.applyEdgeToEdge(this)
            binding?.root?.let { InsetsHelper.applyInsets(this, it) }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
        }
        setupSystemBars()
        NavigationTracker.setActive(this, true)

        // A missing extra_from_onboarding counts as true and a missing extra_defer_inter as false,
        // the same defaults navigateOnward uses.
        AppLogger.log("pro | NewProXActivity shown " +
                "(fromOnboarding=${intent?.getBooleanExtra("extra_from_onboarding", true) ?: true}, " +
                "deferInter=${intent?.getBooleanExtra("extra_defer_inter", false) ?: false})")

        // Log the total start time when opened from the splash flow
        if (intent?.getBooleanExtra("extra_defer_inter", false) == true) {
            // Elapsed time since process start; only logged when extra_defer_inter is set.
            AppLogger.log("pro | TOTAL app start -> NewProX shown = ${SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime()}ms")
        }
        Analytics.logEvent("pro_intro_screen_show", "pro_intro_screen_show")

        // Config
        config = remoteConfigRepo.getProXPaywallConfig()
        @Suppress("DEPRECATION")
        b.ivClose.setOnClickListener { onBackPressed() }
        // A blank configured CTA text falls back to "Start Free Trial" before localization.
        b.tvCtaLabel.text = remoteConfigRepo.getProXPaywallConfig().ctaText.ifBlank { "Start Free Trial" }.let { LocalizedText.localize(this, it) }
        b.btnStartTrial.setOnClickListener { startPurchase() }
        updatePriceText()
        // The price line is built once here with whatever details exist now and rebuilt on each
        // view model state change, so it updates once product details load.
        vm.observeState { updatePriceText() }

        // Hero pager
        val heroAdapter = HeroPagerAdapter(
            listOf(
                R.drawable.img_pro_x_hero_reciters,
                R.drawable.img_pro_x_hero_ads,
                R.drawable.img_pro_x_hero,
            )
        ) {   }
        b.heroPager.apply {
            adapter = heroAdapter
            offscreenPageLimit = 1
            // The start position is a multiple of the item count near the middle of the adapter
            // range, so swiping either way keeps working and position % size maps back to the
            // first image. With 3 items, base = 3 * 10000 / 2 = 15000 and 15000 % 3 = 0, so the
            // pager starts at 15000, which is image 0.
            val realCount = heroAdapter.items.size
            val startPosition = if (realCount == 0) 0 else {
                val base = realCount * 10000 / 2
                base - (base % realCount)   // stable multiple of realCount closest to centre
            }
            setCurrentItem(startPosition, false)
            // The first dot is lit directly because setCurrentItem runs before the page callback
            // is registered.
            updateDots(0)
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Reduces the virtual position to an image index, for example 15004 % 3 = 1
                    // lights the second dot; coerceAtLeast(1) avoids a modulo by zero on an empty
                    // list.
                    val real = position % heroAdapter.items.size.coerceAtLeast(1)
                    updateDots(real)
                }
            }.also { registerOnPageChangeCallback(it) }
        }

        // ── Configured close delay + optional tap-anywhere ──
        val delaySeconds = if (config.crossDelaySeconds < 0) 0 else config.crossDelaySeconds
        val delayMs = delaySeconds * 1000L
        if (delayMs > 0) {
            autoAdvancePending = true
            b.ivClose.visibility = View.INVISIBLE
            mainHandler.postDelayed({
                autoAdvancePending = false
                binding?.ivClose?.visibility = View.VISIBLE
            }, delayMs)
        }
        // The overlay is inserted at index 0 and stretched to all four parent edges, so it lies
        // under the existing children: taps on the buttons still reach them, and taps anywhere
        // else start a purchase.
        if (config.tapAnywhereToBuy) {
            val overlay = View(this).apply {
                id = View.generateViewId()
                isClickable = true
                isFocusable = true
                setOnClickListener { startPurchase() }
            }
            b.container.addView(
                overlay, 0,
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                    androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                ).apply {
                    topToTop = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    bottomToBottom = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
                }
            )
        }
        lifecycleScope.launch { }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // While the close button is held back, back presses are ignored
        if (autoAdvancePending) return
        Analytics.logEvent("pro_intro_back_press", "pro_intro_back_press")
        navigateOnward()
    }

    /**
     * Only three dots exist, so only indexes 0 to 2 light one.
     */
    private fun updateDots(page: Int) {
        val b = binding ?: return
        b.dot1.setBackgroundResource(if (page == 0) R.drawable.bg_pro_x_dot_active else R.drawable.bg_pro_x_dot_inactive)
        b.dot2.setBackgroundResource(if (page == 1) R.drawable.bg_pro_x_dot_active else R.drawable.bg_pro_x_dot_inactive)
        b.dot3.setBackgroundResource(if (page == 2) R.drawable.bg_pro_x_dot_active else R.drawable.bg_pro_x_dot_inactive)
    }

    private fun updatePriceText() {
        val b = binding ?: return
        val billingRepo = vm.billingRepo
        val details = billingRepo.getProductDetails("splash_weekly")
        // A price that is blank or "NA" (any case) counts as missing, and the fallback string is
        // shown instead.
        val priceInfo = billingRepo.getPriceInfo(details)?.takeIf { it.price.isNotBlank() && !it.price.equals("NA", ignoreCase = true) }

        b.tvPrice.text = if (priceInfo != null) {
            // A free trial comes first: trialDays 3 gives the trial wording even if an intro price
            // exists. An intro price is used only with introPeriods above zero; otherwise the
            // plain price and period are shown.
            when {
                priceInfo.trialDays > 0 -> getString(
                    R.string.pro_x_price_with_trial,
                    priceInfo.price, priceInfo.trialDays, priceInfo.period
                )
                priceInfo.introPrice != null && priceInfo.introPeriods > 0 -> getString(
                    R.string.pro_intro_price_discount,
                    priceInfo.introPrice, priceInfo.period, priceInfo.introPeriods, priceInfo.price
                )
                else -> getString(
                    R.string.pro_intro_price_formatted,
                    priceInfo.price, priceInfo.period
                )
            }
        } else getString(R.string.pro_x_trial_price_fallback)
    }

    /**
     * Both failures show the same connect-to-internet toast: no network, or no product details
     * loaded yet for "splash_weekly".
     */
    private fun startPurchase() {
        if (!isConnectedToInternet()) {
            Toast.makeText(this, getString(R.string.connect_internet), Toast.LENGTH_SHORT).show()
            return
        }
        val details = vm.billingRepo.getProductDetails("splash_weekly")
        if (details == null) {
            Toast.makeText(this, getString(R.string.connect_internet), Toast.LENGTH_SHORT).show()
            return
        }
        vm.launchPurchase(this, details)
    }

    private fun navigateOnward() {
        if (navigated) return
        navigated = true
        // With extra_defer_inter set, the screen just finishes and returns to whatever started it,
        // without checking language or onboarding.
        if (intent?.getBooleanExtra("extra_defer_inter", false) == true) {
            finish(); NavigationTracker.track("navigateOnward5", "InterAdLoaderX"); return
        }
        val fromOnboarding = intent?.getBooleanExtra("extra_from_onboarding", true) ?: true
        if (fromOnboarding) {
            NavigationTracker.track("navigateOnward1", "InterAdLoaderX")
            // Sends the user to the first unfinished setup step: language choice, then onboarding,
            // then the main screen.
            val next = when {
                !appPrefRepo.hasSelectedLanguage() ->
                    Intent(this, LanguagesActivity::class.java)
                !appPrefRepo.isOnboardingComplete() ->
                    Intent(this, BoardingActivity::class.java)
                else ->
                    Intent(this, BaseActivity::class.java)
            }
            startActivity(next); NavigationTracker.track("navigateOnward2", "InterAdLoaderX"); finish(); NavigationTracker.track("navigateOnward3", "InterAdLoaderX")
        } else {
            NavigationTracker.track("navigateOnward4", "InterAdLoaderX")
            finish()

        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // removeCallbacksAndMessages(null) also drops a pending close-button reveal, not only the
        // auto-scroll step.
        mainHandler.removeCallbacks(autoScrollRunnable)
        mainHandler.removeCallbacksAndMessages(null)
        pageChangeCallback?.let { binding?.heroPager?.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        // Detaching the adapter and callback here means the pager keeps no references to this
        // activity after it is destroyed.
        binding?.heroPager?.adapter = null
        NavigationTracker.setActive(this, false)
        binding = null
    }
    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacks(autoScrollRunnable)
    }
    override fun onResume() {
        super.onResume()
        // Removing first keeps at most one scroll step queued, however often the activity resumes.
        mainHandler.removeCallbacks(autoScrollRunnable)
        mainHandler.postDelayed(autoScrollRunnable, 2_000L)
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Bars are hidden again each time the window regains focus, for example after the purchase
        // flow returns to this screen.
        if (hasFocus) {
            setupSystemBars()
        }
    }
    fun setupSystemBars() {
        val window = window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The system bars are hidden and only return briefly when the user swipes from an edge.
        val controller =  WindowInsetsControllerCompat(window, window.decorView)
        controller.apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}

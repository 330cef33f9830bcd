/*
 * Shows the main subscription paywall, lets the user pick a weekly, monthly or annual plan, and
 * offers a discounted annual plan in a dialog when the user backs out. onCreate first runs
 * initInjection, which makes the platform's super.onCreate call and prepares the saved-state
 * holder. It then inflates the binding, applies the remote-config variant, calls updatePricing and
 * wires the listeners. updatePricing reads product details from billingViewModel's billing wrapper
 * and the strategy model, fills the price texts and ends by selecting one plan, whose select
 * method first clears all three cards through resetPlanSelection. Listeners are built with a
 * reference to this activity, so its public fields such as binding, currentSelectedPlan and
 * isTrialEnabled are the state it shares with them; binding is nulled in onDestroy, after which
 * the selection and pricing methods do nothing.
 */
package free.alquran.holyquran.view.paywallScreens

import app.settings.ContextAvailableCallback
import androidx.lifecycle.ViewModelLazy
import free.alquran.holyquran.databinding.ActivityMainNewPaywallBinding
import androidx.core.content.ContextCompat
import E3.ActivityUtils
import E7.EventLogger
import M5.AdUtils
import app.billing2.BillingClientWrapper
import M8.PaywallCheckChangeListener
import M8.PaywallClickListener
import M8.PaywallCountdownTimer
import M8.PaywallResultCallback2
import M8.PaywallStateCollector2
import M8.PlanCheckedChangeListener
import O8.PremiumViewModel2
import androidx.core.widget.CompoundButtonCompat
import app.connectivity.isAvailable
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import Y7.RemoteConfigRepoImpl
import Z5.TinyDB
import app.ui.helpers.UiHelper
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import c1.ViewModelFactoryWrapper
import com.bumptech.glide.Glide
import androidx.activity.enableEdgeToEdge
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import androidx.appcompat.app.AppCompatActivity
import ka.AppLogger
import l4.LayoutPremiumMainDiscountBinding
import dagger.hilt.android.internal.managers.ActivityComponentManager
import kotlin.math.roundToInt
import components.ComponentHolder
import app.views.hide
import app.views.show
import kotlinx.coroutines.launch
import java.util.Locale
import A8.OnContextReadyListener
import r6.GeneratedComponentOwner

class MainNewPaywallActivity : AppCompatActivity() , ComponentHolder{

    /**
     * Holder fetched from the component manager in initInjection and cleared in releaseResources;
     * it stays null when the application is not a GeneratedComponentOwner.
     */
    var activityExecutorProvider: SavedStateHandleHolder? = null
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    /**
     * Monitor for getComponentManager's double-checked creation, so one ActivityComponentManager
     * is built even under concurrent first calls.
     */
    private val componentLock = Any()
    var isInjected = false
    /**
     * Plan code set by the select methods: 0 weekly, 1 monthly, 2 annual; it stays 0 until
     * updatePricing picks a plan.
     */
    var currentSelectedPlan = 0
    /**
     * Set in onCreate and nulled in onDestroy; methods that use it return early or skip their work
     * once it is null.
     */
    var binding: ActivityMainNewPaywallBinding? = null

    /**
     * Set by updatePricing from the remote trial toggle only when all three main products are
     * offer eligible; otherwise it keeps its current value.
     */
    var isTrialEnabled = false

    /**
     * [isTrialEnabled] under the name the plan listeners read and set it by (its setter has its own
     * JVM name, since isTrialEnabled's is setTrialEnabled).
     */
    var trialEnabled: Boolean
        get() = isTrialEnabled
        @JvmName("setTrialEnabledAlias") set(value) {
            isTrialEnabled = value
        }
    /**
     * Countdown started in onCreate when a close-button delay is configured; cancelled and dropped
     * in onDestroy.
     */
    var overlayDelay: PaywallCountdownTimer? = null
    /**
     * Read from the "NavigateFromQuran" extra in onCreate; chooses between the Home_ and
     * QuranReading_ event names on open and on back press.
     */
    var fromQuranReading = false
    /**
     * Resolved lazily through ViewModelLazy with this activity's store, the wrapped
     * defaultViewModelProviderFactory below and the default creation extras; the first access
     * creates it and later ones reuse it.
     */
    private val billingViewModel: PremiumViewModel2 by ViewModelLazy(
        PremiumViewModel2::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras },
    )

    init {
        // Registered in the constructor so it is in place before any context exists;
        // ComponentActivity dispatches these listeners from its onCreate, which here is reached
        // through initInjection.
        addOnContextAvailableListener(OnContextReadyListener(this, 6))
    }


    override fun attachBaseContext(base: Context?) {
        // With no base context there is no configuration to localize, so it is passed through
        // unchanged.
        if (base == null) {
            super.attachBaseContext(base)
            return
        }
        // Wraps base in a context whose configuration carries the saved app language, so resources
        // load in that language; for example, a saved tag "ar" puts Locale "ar" on the new
        // configuration.
        try {
            // tinyDB!! throws if getInstance returned null; the catch below then falls back to the
            // unmodified base.
            val tinyDB = TinyDB.getInstance(base)
            val instance = UiHelper
            val savedLanguage = instance.getSavedLanguage(tinyDB!!)
            // Copied so setLocale changes only the new configuration, not the one held by base's
            // resources.
            val configuration = Configuration(base.resources.configuration)
            val forLanguageTag = Locale.forLanguageTag(savedLanguage)
            configuration.setLocale(forLanguageTag)
            super.attachBaseContext(base.createConfigurationContext(configuration))
        } catch (e: Exception) {
            e.printStackTrace()
            super.attachBaseContext(base)
        }
    }


    /**
     * Returns the component built by the lazily created manager, as the ComponentHolder contract
     * requires.
     */
    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Wraps the platform factory with ViewModelFactoryWrapper; billingViewModel's lazy delegate
     * reads this getter, so PremiumViewModel2 is created through the wrapped factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
        return ViewModelFactoryWrapper.wrap(
            this,
            super.defaultViewModelProviderFactory
        )
    }

    fun getComponentManager(): ActivityComponentManager {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner one stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = ActivityComponentManager(this)
                }
            }
        }
        // Non-null here, because the block above assigns it whenever it was null.
        return this.componentManager!!
    }

    fun getViewModel(): PremiumViewModel2 {
        return billingViewModel
    }


    /**
     * Must run first in onCreate: it makes the super.onCreate call, so nothing that needs a
     * created activity may run before it.
     */
    fun initInjection(bundle: Bundle?) {
        super.onCreate(bundle)
        val application = getApplication()
        if (application is GeneratedComponentOwner) {
            // Only applications that own a generated component get here; otherwise the holder is
            // never fetched and activityExecutorProvider stays null.
            val createComponent = getComponentManager().savedStateHandleHolder
            this.activityExecutorProvider = createComponent
            // When the holder reports isInvalid, it is given this activity's default creation
            // extras.
            if (createComponent.isInvalid) {
                createComponent.setExtras(defaultViewModelCreationExtras)
            }
        }
    }


    /**
     * Handles back without calling super: it either shows the discount dialog and stays open,
     * finishes when opened from settings, or starts BaseActivity and finishes.
     */
    override fun onBackPressed() {
        if (!fromQuranReading) {
            EventLogger.logEvent(
                "Home_Premium_Screen_backpress",
                "Home_Premium_Screen_backpress"
            )
        } else {
            EventLogger.logEvent(
                "QuranReading_Premium_Screen_backpress",
                "QuranReading_Premium_Screen_backpress"
            )
        }

        // The dialog is offered only when the discount product's discounted offer price is neither
        // null nor empty; otherwise back navigation goes ahead.
        val productDetails = billingViewModel.billingClientWrapper.getProductDetails("annual_main_sub_discount_popup")
        val discountedPrice = billingViewModel.getOfferPrices(productDetails)?.discountedPrice

        // Order matters: shouldShowDiscountPopup is evaluated only after a price is found, so its
        // counter advances only on back presses where a discount exists.
        if (!discountedPrice.isNullOrEmpty() && shouldShowDiscountPopup()) {
            showDiscountDialog()
            return
        }

        // Opened with FROM_SETTING set, the screen just finishes instead of starting BaseActivity.
        if (intent.getBooleanExtra("FROM_SETTING", false)) {
            finish()
            return
        }

        startActivity(Intent(this@MainNewPaywallActivity, BaseActivity::class.java))
        finish()
    }

    /**
     * Runs the platform onDestroy and then clears the saved-state holder; onDestroy reaches
     * super.onDestroy only through here.
     */
    fun releaseResources() {
        super.onDestroy()
        val builder = this.activityExecutorProvider
        if (builder != null) {
            builder.clear()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Calls super.onCreate (through initInjection) before inflating, since setContentView and
        // the view model need a created activity.
        initInjection(savedInstanceState)
        binding = ActivityMainNewPaywallBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        AdUtils.setAdsVisible(this, true)

        // From API 35 the window is laid out edge to edge and the root gets top padding through
        // ActivityUtils; older versions use the fullscreen-layout flags with a transparent status
        // bar.
        if (Build.VERSION.SDK_INT > 34) {
            enableEdgeToEdge()
            binding?.let { ActivityUtils.applyTopPadding(this, it.root) }
        } else {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.statusBarColor = Color.TRANSPARENT
        }

        fromQuranReading = intent.getBooleanExtra("NavigateFromQuran", false)

        if (!fromQuranReading) {
            EventLogger.logEvent("Home_Premium_Screen_std", "Home_Premium_Screen_std")
        } else {
            EventLogger.logEvent("QuranReading_Premium_Screen_std", "QuranReading_Premium_Screen_std")
        }

        // May be null; the close-button delay below then falls back to 0.
        val paywallConfig = billingViewModel.repository.getStrategyModel()?.main_paywall

        binding?.let { binding ->
            // --- REMOTE CONFIG IMPLEMENTATION ---
            val remoteConfig = (billingViewModel.repository.remoteConfigRepo as RemoteConfigRepoImpl).remoteConfig
            val remoteABVariant = remoteConfig.getLong("main_paywall_variant")
            AppLogger.log("getRemoteABCheck: ${remoteABVariant.toInt()}")
            // Only variant 1 counts as A: it loads main_paywall_b_bg and shows the crown badge,
            // while any other value loads main_paywall_a_bg and hides the badge.
            val isRemoteA = remoteABVariant.toInt() == 1

            // Load background based on variant
            val bgRes = if (isRemoteA) R.drawable.main_paywall_b_bg else R.drawable.main_paywall_a_bg
            Glide.with(this).load(bgRes).into(binding.imageView6)

            // Handle Crown Badge Visibility
            if (isRemoteA) {
                binding.ivCrownBadge.show()
            } else {
                binding.ivCrownBadge.hide()
            }
            // --- END REMOTE CONFIG ---

            // Set "Premium Features" title with "Premium" in green
            val fullText = getString(R.string.premium_features)
            val premiumWord = getString(R.string.premium)
            val spannableTitle = SpannableString(fullText)
            // Colors only the first occurrence of the premium word: "Premium Features" with
            // "Premium" gets green over indices 0 to 7. If a translation lacks the word, indexOf
            // gives -1 and the title stays plain.
            val startIndex = fullText.indexOf(premiumWord)
            if (startIndex >= 0) {
                val greenColor = ContextCompat.getColor(this, R.color.green_)
                spannableTitle.setSpan(
                    ForegroundColorSpan(greenColor),
                    startIndex,
                    startIndex + premiumWord.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            binding.tvHeadBottom.text = spannableTitle

            // The delay comes in seconds and is passed on in milliseconds, so 5 becomes 5000; a
            // missing config or 0 skips the timer and shows the close button right away.
            val autoCloseDelay = paywallConfig?.main_home_paywall_screen_x_button_delay_sec ?: 0
            if (autoCloseDelay != 0) {
                overlayDelay = PaywallCountdownTimer(this, (autoCloseDelay * 1000L).toLong(), 1)
                overlayDelay?.start()
            } else {
                binding.cancelPremium.show()
            }
        }

        // Runs before the listeners below are attached, so its plan selection and switch changes
        // happen before the radio buttons' PlanCheckedChangeListeners exist.
        updatePricing()

        binding?.let { binding ->
            // Click Listeners
            binding.cancelPremium.setOnClickListener(PaywallClickListener(this, 0))
            binding.btnPurchase.setOnClickListener(PaywallClickListener(this, 8))
            binding.layoutMonthly.setOnClickListener(PaywallClickListener(this, 9))
            binding.layoutYearly.setOnClickListener(PaywallClickListener(this, 10))
            binding.layoutWeekly.setOnClickListener(PaywallClickListener(this, 11))

            binding.selectionRadioBtn.setOnCheckedChangeListener(PlanCheckedChangeListener(this, 0))
            binding.yearlyRadioBtn.setOnCheckedChangeListener(PlanCheckedChangeListener(this, 1))
            binding.weeklySelectionRadio.setOnCheckedChangeListener(PlanCheckedChangeListener(this, 2))


            binding.textSubsDetail.setOnClickListener(PaywallClickListener(this, 1))
            binding.textTerms.setOnClickListener(PaywallClickListener(this, 2))
            binding.textRestore.setOnClickListener(PaywallClickListener(this, 7))

            // Initial Verify
            billingViewModel.verifyPurchase(PaywallResultCallback2(this, 1))
        }

        // lifecycleScope cancels this collection when the activity is destroyed, so the collector
        // lives no longer than the screen.
        lifecycleScope.launch { PaywallStateCollector2(this@MainNewPaywallActivity).collect() }

    }

    /**
     * Decides whether the back-press discount dialog may show, with annual_main_sub_discount_popup
     * selecting the rule. 0 means never and -1 means always. -2, which is also used when the
     * config is missing, means at most once per 24 hours. A positive N means only after N earlier
     * skipped chances.
     */
    fun shouldShowDiscountPopup(): Boolean {
        val strategyModel = billingViewModel.repository.getStrategyModel()
        val discountPopupDiscountParam = strategyModel?.main_paywall?.annual_main_sub_discount_popup ?: -2

        if (discountPopupDiscountParam == 0) {
            return false
        }

        // For -2, a stored time of 0 means the dialog was never shown; otherwise more than
        // 86400000 ms (24 hours) must have passed since showDiscountDialog stored the time.
        val shouldLogAndShow = if (discountPopupDiscountParam == -2) {
            val lastTimeStamp = billingViewModel.repository.tinyDB.prefs.getLong("subsription_dialog_time", 0L)
            lastTimeStamp == 0L || (System.currentTimeMillis() - lastTimeStamp) > 86400000L
        } else {
            // For a positive N with count c, the dialog shows when c >= N. With N = 2, the first
            // call sees c = 0, does not show and sets c to 1. The second sets c to 2, and the
            // third shows; showDiscountDialog then resets c to 0.
            val popupCount = billingViewModel.repository.tinyDB.prefs.getInt("mainPaywallDiscountDialogCount", 0)
            discountPopupDiscountParam == -1 || popupCount >= discountPopupDiscountParam
        }

        if (shouldLogAndShow) {
            return true
        }

        // A positive value is a counter limit: count this skipped opportunity
        if (discountPopupDiscountParam != -2 && discountPopupDiscountParam != -1) {
            val nextPopupCount = billingViewModel.repository.tinyDB.prefs.getInt("mainPaywallDiscountDialogCount", 0) + 1
            billingViewModel.repository.tinyDB.putInt(nextPopupCount, "mainPaywallDiscountDialogCount")
        }

        return false
    }

    /**
     * Shows the discounted annual offer and records it for shouldShowDiscountPopup: a timestamp
     * for -2, or a counter reset to 0 for other non-zero values. Nothing is recorded or shown when
     * isAvailable() is false.
     */
    fun showDiscountDialog() {
        if (!isAvailable()) {
            return
        }
        val strategyModel = billingViewModel.repository.getStrategyModel()
        val discountPopupDiscountParam = strategyModel?.main_paywall?.annual_main_sub_discount_popup

        when (discountPopupDiscountParam) {
            -2 -> {
                billingViewModel.repository.tinyDB.putLong(System.currentTimeMillis(), "subsription_dialog_time")
            }

            0 -> {}
            else -> {
                // The model is read again; when it still holds -1 the counter is left alone, while
                // null and positive values reset it to 0.
                val strategyModel2 = billingViewModel.repository.getStrategyModel()
                if (strategyModel2?.main_paywall?.annual_main_sub_discount_popup != -1) {
                    billingViewModel.repository.tinyDB.putInt(0, "mainPaywallDiscountDialogCount")
                }
            }
        }


        EventLogger.logEvent("HomeScreen_Premium_Dialog_Main_std", "HomeScreen_Premium_Dialog_Main_std")

            // Inflate Dialog Layout
            val dialog = Dialog(this, R.style.PremiumScreenDialogYearly)
            val discountDialogBinding = LayoutPremiumMainDiscountBinding.inflate(layoutInflater)
            dialog.setContentView(discountDialogBinding.root)
            // With cancelling off, back presses and outside taps do not dismiss the dialog.
            dialog.setCancelable(false)

            // Set dialog dimensions
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = dialog.window?.attributes
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams?.gravity = android.view.Gravity.CENTER
            dialog.window?.attributes = layoutParams
            dialog.window?.setDimAmount(0.5f)


            // Setup Listeners
            discountDialogBinding.ivCrossMainDiscount.setOnClickListener(PaywallClickListener(this,3))

            // Strike through original price
            discountDialogBinding.tvActualPriceMainDiscount.paintFlags = discountDialogBinding.tvActualPriceMainDiscount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            discountDialogBinding.claimNowButtonMainDiscount.setOnClickListener(PaywallClickListener(this,4))
            discountDialogBinding.terms.setOnClickListener(PaywallClickListener(this,5))
            discountDialogBinding.privacy.setOnClickListener(PaywallClickListener(this,6))

            // Update Prices
            val prices = billingViewModel.getOfferPrices(billingViewModel.billingClientWrapper.getProductDetails("annual_main_sub_discount_popup"))
            discountDialogBinding.tvActualPriceMainDiscount.text = prices?.basePrice
            discountDialogBinding.tvOfferPriceMainDiscount.text = prices?.discountedPrice

            // Calculate percentage
            val basePriceStr = (prices?.basePrice ?: "").toString()
            val discountPriceStr = (prices?.discountedPrice ?: "").toString()

            // Keeps only digits and dots, so currency symbols and spaces drop out ("$19.99"
            // becomes 19.99); a string with no parsable number gives null, and the label is left
            // empty.
            val basePriceClean = basePriceStr.filter { ch -> ch.isDigit() || ch == '.' }.toDoubleOrNull()
            val discountPriceClean = discountPriceStr.filter { ch -> ch.isDigit() || ch == '.' }.toDoubleOrNull()

            // With base 19.99 and offer 9.99, (10.00 / 19.99) * 100 = 50.03, shown as "50% OFF"; a
            // zero price, or an offer not below the base, shows "0% OFF".
            val discountText = if (basePriceClean == null || discountPriceClean == null) {
                ""
            } else if (basePriceClean <= 0.0 || discountPriceClean <= 0.0 || discountPriceClean >= basePriceClean) {
                "0% OFF"
            } else {
                val discountPercentage = ((basePriceClean - discountPriceClean) / basePriceClean) * 100
                "${discountPercentage.roundToInt()}% OFF"
            }

            discountDialogBinding.discountPercentageMainDiscount.text = discountText

            // Show Dialog
            dialog.show()
            // Kept in discountDialog, where code holding this activity can reach it.
            discountDialog = dialog
    }

    /**
     * Marks monthly (plan code 1). resetPlanSelection first returns all three cards to the
     * unselected look and unchecks every radio; this card then gets the rounded background and
     * heading colors.
     */
    fun selectMonthlyPlan() {
        val binding = this.binding ?: return
        binding.selectionRadioBtn.apply {
            currentSelectedPlan = 1
            resetPlanSelection()
            binding.layoutMonthly.background = ContextCompat.getDrawable(
                this@MainNewPaywallActivity,
                R.drawable.bg_premium_rounded
            )
            binding.textMonthly.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            binding.textMonthlyDesc.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            binding.textMonthlyPrice.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            // Inside apply, this is the radio button, so the white tint goes on the selected
            // plan's radio.
            CompoundButtonCompat.setButtonTintList(
                this,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@MainNewPaywallActivity,
                        R.color.white
                    )
                )
            )
            // After resetPlanSelection the radio is always unchecked, so this re-check always
            // runs, and it fires the radio's change listener once that is attached.
            if (!isChecked) {
                setChecked(true)
            }
        }
    }

    /**
     * Same steps as selectMonthlyPlan for the weekly card, with plan code 0.
     */
    fun selectWeeklyPlan() {
        val binding = this.binding ?: return
        binding.weeklySelectionRadio.apply {
            currentSelectedPlan = 0
            resetPlanSelection()
            binding.layoutWeekly.background = ContextCompat.getDrawable(
                this@MainNewPaywallActivity,
                R.drawable.bg_premium_rounded
            )
            binding.textWeekly.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            binding.textWeeklyDesc.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            binding.textWeeklyPrice.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            CompoundButtonCompat.setButtonTintList(
                this,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@MainNewPaywallActivity,
                        R.color.white
                    )
                )
            )
            if (!isChecked) {
                setChecked(true)
            }
        }
    }

    /**
     * Same steps as selectMonthlyPlan for the annual card, with plan code 2.
     */
    fun selectAnnualPlan() {
        val binding = this.binding ?: return
        binding.yearlyRadioBtn.apply {
            currentSelectedPlan = 2
            resetPlanSelection()
            binding.layoutYearly.background = ContextCompat.getDrawable(
                this@MainNewPaywallActivity,
                R.drawable.bg_premium_rounded
            )
            binding.textYearly.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            binding.textYearlyDesc.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            binding.textYearlyPrice.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.premium_tv_heading
                )
            )
            CompoundButtonCompat.setButtonTintList(
                this,
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        this@MainNewPaywallActivity,
                        R.color.white
                    )
                )
            )
            if (!isChecked) {
                setChecked(true)
            }
        }
    }

    /**
     * Fills prices and trial texts and picks the initial plan; returns the binding, or null
     * without doing anything once the binding has been cleared.
     */
    fun updatePricing(): ActivityMainNewPaywallBinding? {
        val binding = this.binding ?: return null
        val btnPurchase = binding.btnPurchase
        val tvMonthlyPrice = binding.textMonthlyPrice
        val tvWeeklyPrice = binding.textWeeklyPrice
        val tvDesc1 = binding.textYearlyPrice
        val tvDesc2 = binding.textWeeklyDesc
        val tvDesc3 = binding.textMonthlyDesc
        val tvDesc4 = binding.textYearlyDesc
        val freeTrialView = binding.freeTrialView
        val availTrialSwitch = binding.availTrialSwitch

        // Check Offers
        val billingClientWrapper = billingViewModel.billingClientWrapper
        // Trial mode needs offers on all three main products; if any one is ineligible, every
        // price comes from the toggle-off products instead.
        val isWeeklyEligible = BillingClientWrapper.isOfferEligible(
            billingClientWrapper.getProductDetails("weekly_main_sub")
        )
        val isMonthlyEligible = BillingClientWrapper.isOfferEligible(
            billingClientWrapper.getProductDetails("monthly_main_sub")
        )
        val isAnnualEligible = BillingClientWrapper.isOfferEligible(
            billingClientWrapper.getProductDetails("annual_main_sub")
        )

        val paywallConfig = billingViewModel.repository.getStrategyModel()?.main_paywall

        if (isWeeklyEligible && isMonthlyEligible && isAnnualEligible) {
            // In eligible mode the switch starts from the remote trial toggle, and isTrialEnabled
            // mirrors it.
            if (paywallConfig?.main_home_paywall_screen_trial_toggle == true) {
                availTrialSwitch.isChecked = true
                isTrialEnabled = true
            } else {
                availTrialSwitch.isChecked = false
                isTrialEnabled = false
            }

            // Set Texts
            binding.tvNotSureYet.text = getString(R.string.not_sure_yet_try_free_trial, billingViewModel.getBillingPeriodText(
                billingViewModel.billingClientWrapper.getProductDetails("weekly_main_sub")
            ))

            // Prices come from each main product's first paid price, while the descriptions below
            // show its billing period inside the start_with_trial text.
            tvWeeklyPrice.text = billingViewModel.getFirstPaidPrice(billingViewModel.billingClientWrapper.getProductDetails("weekly_main_sub"))
            tvMonthlyPrice.text = billingViewModel.getFirstPaidPrice(billingViewModel.billingClientWrapper.getProductDetails("monthly_main_sub"))
            tvDesc1.text = billingViewModel.getFirstPaidPrice(billingViewModel.billingClientWrapper.getProductDetails("annual_main_sub"))

            tvDesc2.text = getString(R.string.start_with_trial, billingViewModel.getBillingPeriodText(
                billingViewModel.billingClientWrapper.getProductDetails("weekly_main_sub")
            ))
            tvDesc3.text = getString(R.string.start_with_trial, billingViewModel.getBillingPeriodText(
                billingViewModel.billingClientWrapper.getProductDetails("monthly_main_sub")
            ))
            tvDesc4.text = getString(R.string.start_with_trial, billingViewModel.getBillingPeriodText(
                billingViewModel.billingClientWrapper.getProductDetails("annual_main_sub")
            ))

            // A checked switch uses the configured button text (which can be null) and shows the
            // trial descriptions; otherwise the button reads continue_ and the descriptions are
            // hidden.
            if (availTrialSwitch.isChecked) {
                btnPurchase.text = paywallConfig?.main_home_paywall_screen_cta_button_text
                tvDesc2.show()
                tvDesc3.show()
                tvDesc4.show()
            } else {
                btnPurchase.text = getString(R.string.continue_)
                tvDesc2.hide()
                tvDesc3.hide()
                tvDesc4.hide()
            }
        } else {
            // Offers not eligible
            freeTrialView.hide()
            tvWeeklyPrice.text = billingViewModel.getFirstPaidPrice(billingViewModel.billingClientWrapper.getProductDetails("weekly_toggle_off_sub"))
            tvMonthlyPrice.text = billingViewModel.getFirstPaidPrice(billingViewModel.billingClientWrapper.getProductDetails("monthly_toggle_off_sub"))
            tvDesc1.text = billingViewModel.getFirstPaidPrice(billingViewModel.billingClientWrapper.getProductDetails("annual_toggle_off_sub"))
            availTrialSwitch.isChecked = false
        }

        // Switch Listener
        availTrialSwitch.setOnCheckedChangeListener(PaywallCheckChangeListener(this, binding, paywallConfig, 1))



        // The plan name is compared case-sensitively: "monthly" and "weekly" pick those cards, and
        // any other value, null, or a missing config selects the annual card.
        when {
            paywallConfig?.main_home_paywall_screen_highlighted_plan.equals("monthly") -> selectMonthlyPlan()
            paywallConfig?.main_home_paywall_screen_highlighted_plan.equals("weekly") -> selectWeeklyPlan()
            else -> selectAnnualPlan()
        }

        return binding
    }

    /**
     * Set only by showDiscountDialog, to the dialog it most recently showed.
     */
    var discountDialog: Dialog? = null

    /**
     * Order: release the component holder (which runs super.onDestroy), turn off the ads turned on
     * in onCreate, stop the countdown, then drop the binding so later calls do nothing.
     */
    override fun onDestroy() {
        releaseResources()
        AdUtils.setAdsVisible(this, false)
        overlayDelay?.cancel()
        overlayDelay = null
        binding = null
    }

    /**
     * Returns all three cards to the unselected look: gray outline, textColorDN titles, textColor
     * descriptions and desert prices. Does nothing when binding is null.
     */
    fun resetPlanSelection() {
        binding?.apply {
            layoutMonthly.background = ContextCompat.getDrawable(
                this@MainNewPaywallActivity,
                R.drawable.bg_outline_gray
            )
            layoutYearly.background = ContextCompat.getDrawable(
                this@MainNewPaywallActivity,
                R.drawable.bg_outline_gray
            )
            layoutWeekly.background = ContextCompat.getDrawable(
                this@MainNewPaywallActivity,
                R.drawable.bg_outline_gray
            )

            textMonthly.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.textColorDN
                )
            )
            textYearly.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.textColorDN
                )
            )
            textWeekly.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.textColorDN
                )
            )

            textMonthlyDesc.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.textColor
                )
            )
            textYearlyDesc.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.textColor
                )
            )
            textWeeklyDesc.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.textColor
                )
            )

            textMonthlyPrice.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.desert
                )
            )
            textYearlyPrice.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.desert
                )
            )
            textWeeklyPrice.setTextColor(
                ContextCompat.getColor(
                    this@MainNewPaywallActivity,
                    R.color.desert
                )
            )

            // Unchecking all three radios lets the calling select method re-check only its own,
            // keeping a single selection.
            selectionRadioBtn.setChecked(false)
            yearlyRadioBtn.setChecked(false)
            weeklySelectionRadio.setChecked(false)
        }
    }
}

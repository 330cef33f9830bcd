/*
 * Shows a two-plan subscription offer and handles buying, restoring and leaving. The left panel
 * selects the monthly plan and the right panel selects the yearly plan. onCreate injects
 * dependencies, inflates the layout, records that the offer was seen, fills the price labels from
 * PremiumViewModel2 and then listens to newSubsPurchaseFlow. A finished, non-pending purchase or a
 * purchase found by verifyPurchase marks the user subscribed and returns to BaseActivity. The
 * selected plan is kept in viewModel.stateObj, which the panel listeners write and the titleView
 * button reads. The navigateFromQuran extra chooses which event names are logged and whether
 * leaving starts BaseActivity.
 */
package free.alquran.holyquran.architecture.presentation.premium

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.fieldmap.PreferenceHelper
import app.quran.qari.PremiumViewBindings
import androidx.core.content.ContextCompat
import app.util3.ActivityUtils
import app.azan.EventLogger
import app.ads.AdUtils
import app.ads.isPremium
import app.billing3.PremiumViewModel2
import app.billing2.isPaymentPending
import com.android.billingclient.api.ProductDetails
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import app.notify.TinyDB
import app.util5.ViewModelFactoryWrapper
import insets.WindowInsetsHelper
import dagger.hilt.android.internal.managers.ActivityComponentManager
import components.ComponentHolder
import androidx.appcompat.app.AppCompatActivity
import app.di.ComponentRegistry
import app.premium.offer.OfferListener
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import components.GeneratedComponentOwner

/**
 * Fills tinyDB through a context-available listener, so tinyDB is set during super.onCreate,
 * before onCreate first reads it.
 */
class Subscription31PercentOffer : AppCompatActivity(), ComponentHolder {
    /**
     * Taken from the component manager in inject and cleared in releaseComponent when the activity
     * is destroyed.
     */
    private var generatedComponent: SavedStateHandleHolder? = null
    /**
     * Volatile together with the lock in componentManager() makes the lazy creation
     * double-checked, so at most one ActivityComponentManager is built even under concurrent
     * calls.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val lock = Any()
    var injected = false
    var selectedPlan = 1
    @Inject
    lateinit var tinyDB: TinyDB
    /**
     * Read once in onCreate from the NavigateFromQuran extra. When the extra is absent it is
     * false, which selects the OB_ event names and makes leaving start BaseActivity.
     */
    private var navigateFromQuran: Boolean = false
    /**
     * Set to null in onDestroy. Every view access uses safe calls, so those accesses are skipped
     * once it is null.
     */
    var binding: PremiumViewBindings? = null
    /**
     * Built through defaultViewModelProviderFactory below, which wraps the stock factory.
     */
    val viewModel: PremiumViewModel2 by viewModels()

    override fun generatedComponent(): Any? = componentManager().generatedComponent()
    private fun componentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Registered in the constructor so that injectMembers runs when the base class dispatches
     * context availability, inside the super.onCreate call made by inject.
     */
    init {
        addOnContextAvailableListener { injectMembers() }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must stay first because it performs super.onCreate, which fills tinyDB. The putBoolean
        // call further down depends on that.
        inject(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.activity_subscription31_percent_offer, null, false)
        PremiumViewBindings.bind(inflate).also { this@Subscription31PercentOffer.binding = it }.also {
            setContentView(it.rootLayout)
        }
        // Cleared again in onDestroy, so the flag is true only while this screen exists.
        AdUtils.setPremiumShowing(this, true)
        // Only above API level 34 does the layout go edge to edge, with the root padded for the
        // navigation bar.
        if (Build.VERSION.SDK_INT > 34) {
            WindowInsetsHelper.applyEdgeToEdge(this)
            binding?.rootLayout?.let { ActivityUtils.applyNavigationBarInsets(this, it) }
        }
        navigateFromQuran = intent.getBooleanExtra("NavigateFromQuran", false)

        window?.statusBarColor = ContextCompat.getColor(this, R.color.whitetoblack)
        // Written on every creation, including recreation after a configuration change.
        tinyDB.putBoolean("premiumSplash31OfferDone", true)
        if (!navigateFromQuran)
            EventLogger.logEvent("OB_Premium_Screen_31_std", "OB_Premium_Screen_31_std")
        else
            EventLogger.logEvent("QuranReading_Premium_Screen_31_std", "QuranReading_Premium_Screen_31_std")
        initClickListeners()
        // When the view model reports an existing purchase, verifyPurchase receives the found text
        // and leaves the screen the same way a new purchase does.
        viewModel.verifyPurchase { found -> if (found) verifyPurchase(getString(R.string.restore_found_text)) }
        // labelFive takes its price from getAlQuranProduct and labelEight from
        // getYearOfferProduct. labelSeven shows the getQuranYearlyProduct price struck through.
        binding?.labelFive?.text = viewModel.getFirstPaidPrice(viewModel.getAlQuranProduct())
        binding?.labelEight?.text = viewModel.getFirstPaidPrice(viewModel.getYearOfferProduct())
        binding?.labelSeven?.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            text = viewModel.getFirstPaidPrice(viewModel.getQuranYearlyProduct())
        }
        // collectLatest runs for as long as lifecycleScope lives. A null emission, a null second
        // item or a pending payment falls through, because only isPaymentPending == false passes
        // the check.
        lifecycleScope.launch {
            viewModel.newSubsPurchaseFlow.collectLatest {
                if (it?.second?.isPaymentPending == false) {
                    AdUtils.setSubscriptionDone(this@Subscription31PercentOffer)
                    PremiumExpiry.setAdState(this@Subscription31PercentOffer)
                    PremiumExpiry.retryPendingExpiriesFromMem(this@Subscription31PercentOffer)
                    val intent = Intent(this@Subscription31PercentOffer, BaseActivity::class.java)
                    // CLEAR_TOP removes activities above an existing BaseActivity, so that
                    // instance comes to the front instead of a new one being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }
    /**
     * releaseComponent makes the super.onDestroy call, so it must stay in this method.
     */
    override fun onDestroy() {
        releaseComponent()
        AdUtils.setPremiumShowing(this, false)
        binding = null
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.wrap(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * From the Quran reader this only logs and finishes. Otherwise it starts BaseActivity before
     * finishing.
     */
    override fun onBackPressed() {
        if (!navigateFromQuran) {
            EventLogger.logEvent("OB_Premium_Screen_31_backpress", "OB_Premium_Screen_31_backpress")
            startActivity(Intent(this@Subscription31PercentOffer, BaseActivity::class.java))
        } else
            EventLogger.logEvent("QuranReading_Premium_Screen_31_backpress", "QuranReading_Premium_Screen_31_backpress")
        finish()
    }

    private fun initClickListeners() {
        // The close icon repeats the back-press behaviour, including the same event names.
        binding?.iconImage?.setOnClickListener {
            if (!navigateFromQuran) {
                EventLogger.logEvent("OB_Premium_Screen_31_backpress", "OB_Premium_Screen_31_backpress")
                startActivity(Intent(this@Subscription31PercentOffer, BaseActivity::class.java))
            } else
                EventLogger.logEvent("QuranReading_Premium_Screen_31_backpress", "QuranReading_Premium_Screen_31_backpress")
            finish()
        }
        binding?.titleView?.setOnClickListener {
            // stateObj holds the ordinal of the selected plan. Any value other than MONTHLY's
            // ordinal is logged as a yearly selection.
            if (viewModel.stateObj.value == OfferfromItem.MONTHLY.ordinal) {
                if (!navigateFromQuran) {
                    EventLogger.logEvent("OB_Premium_Screen_31_monthlyselect", "OB_Premium_Screen_31_monthlyselect")
                    // When static_ans_done is set, a second event with the 3X_ prefix is logged as
                    // well.
                    if (tinyDB.getBoolean("static_ans_done")) {
                        EventLogger.logEvent("3X_OB_Premium_Screen_31_monthlyselect", "3X_OB_Premium_Screen_31_monthlyselect")
                    }
                } else
                    EventLogger.logEvent("QuranReading_Premium_Screen_31_monthlyselect", "QuranReading_Premium_Screen_31_monthlyselect")
            } else {
                if (!navigateFromQuran) {
                    EventLogger.logEvent("OB_Premium_Screen_31_yearlyselect", "OB_Premium_Screen_31_yearlyselect")
                    if (tinyDB.getBoolean("static_ans_done")) {
                        EventLogger.logEvent("3X_OB_Premium_Screen_31_yearlyselect", "3X_OB_Premium_Screen_31_yearlyselect")
                    }

                } else
                    EventLogger.logEvent("QuranReading_Premium_Screen_31_monthlyselect", "QuranReading_Premium_Screen_31_monthlyselect")
            }
            // A user who is already premium only sees a toast. Otherwise the product from
            // checkPurchaseType goes to subscribe, which does nothing when it is null.
            if (isPremium())
                makeToast()
            else {
                viewModel.subscribe(viewModel.checkPurchaseType())
            }
        }
        // Choosing a panel changes only the colours and stateObj; no purchase starts here.
        // stateObj is written only when the value differs.
        binding?.leftPanel?.setOnClickListener {
            binding?.leftPanel?.setBackgroundResource(R.drawable.selected_premium_bg)
            binding?.rightPanel?.setBackgroundResource(R.drawable.un_selected_premium_bg)
            binding?.labelFour?.setTextColor(ContextCompat.getColor(this, R.color.selected_price))
            binding?.labelSix?.setTextColor(ContextCompat.getColor(this, R.color.un_selected_price))
            if (viewModel.stateObj.value != OfferfromItem.MONTHLY.ordinal) {
                viewModel.stateObj.value = OfferfromItem.MONTHLY.ordinal
            }
        }
        binding?.rightPanel?.setOnClickListener {
            binding?.leftPanel?.setBackgroundResource(R.drawable.un_selected_premium_bg)
            binding?.rightPanel?.setBackgroundResource(R.drawable.selected_premium_bg)
            binding?.labelFour?.setTextColor(ContextCompat.getColor(this, R.color.un_selected_price))
            binding?.labelSix?.setTextColor(ContextCompat.getColor(this, R.color.selected_price))
            if (viewModel.stateObj.value != OfferfromItem.YEARLY.ordinal) {
                viewModel.stateObj.value = OfferfromItem.YEARLY.ordinal
            }
        }
        // Both labels need isUserOnline to be true. Offline, a not-connected toast is shown
        // instead of opening the browser.
        binding?.labelTwo?.setOnClickListener {
            if (AdUtils.isUserOnline(this))
                openUrl(PreferenceHelper.PRIVACY_URL)
            else
                AdUtils.shortToast(this, getString(R.string.not_connected))

        }
        binding?.labelThree?.setOnClickListener {
            if (AdUtils.isUserOnline(this))
                openUrl(PreferenceHelper.PRIVACY_URL)
            else
                AdUtils.shortToast(this, getString(R.string.not_connected))
        }
        // The restore result is mapped to one of two strings. restorePurchase acts only on the
        // not-found string.
        binding?.labelOne?.setOnClickListener {
            if (AdUtils.isUserOnline(this))
                viewModel.restorePurchases { found -> restorePurchase(getString(if (found) R.string.restore_found_text else R.string.restore_not_found)) }
            else
                AdUtils.shortToast(this, getString(R.string.not_connected))
        }
    }

    /**
     * A found result passed here does nothing. Not found logs the cancel-popup event and shows a
     * long toast.
     */
    private fun restorePurchase(message: String){
        if (message == getString(R.string.restore_not_found)) {
            if (!navigateFromQuran)
                EventLogger.logEvent("OB_Premium_Screen_cancel_popup", "OB_Premium_Screen_cancel_popup")
            else
                EventLogger.logEvent("QuranReading_Premium_Screen_cancel_popup", "QuranReading_Premium_Screen_cancel_popup")
            val msg =
                getString(R.string.billing_prompt_screen_700_btn_complete_cancellatioin)
            // Launched in lifecycleScope on the main dispatcher, so the toast is not shown once
            // the activity's scope is cancelled.
            lifecycleScope.launch(Dispatchers.Main) {
                if (isActive)
                    Toast.makeText(this@Subscription31PercentOffer, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Repeats the completion steps of a new purchase: it marks the subscription done, calls
     * PremiumExpiry.setAdState and retryPendingExpiriesFromMem, then returns to BaseActivity.
     */
    private fun verifyPurchase(message: String){
        if (message == getString(R.string.restore_found_text)) {
            if (!navigateFromQuran)
                EventLogger.logEvent("OB_Premium_Screen_31_restore", "OB_Premium_Screen_31_restore")
            else
                EventLogger.logEvent("QuranReading_Premium_Screen_31_restore", "QuranReading_Premium_Screen_31_restore")
            AdUtils.setSubscriptionDone(this@Subscription31PercentOffer)
            PremiumExpiry.setAdState(this@Subscription31PercentOffer)
            PremiumExpiry.retryPendingExpiriesFromMem(this@Subscription31PercentOffer)
            val intent = Intent(this@Subscription31PercentOffer, BaseActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }
    }

    /** Starts the billing flow for the picked plan; a plan whose details have not loaded does nothing. */
    private fun PremiumViewModel2.subscribe(productDetails: ProductDetails?) {
        productDetails?.let { launchSubscriptionFlow(this@Subscription31PercentOffer, it) }
    }

    private fun makeToast() {
        Toast.makeText(this, getString(R.string.already_premium), Toast.LENGTH_SHORT).show()
    }

    /**
     * If no app can handle VIEW for the URI, the exception message is shown as a short toast, or
     * the class name when the message is null.
     */
    private fun openUrl(string: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, string.toUri())
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            AdUtils.shortToast(applicationContext, e.message ?: e.javaClass.simpleName)
        }
    }

    // Resets both plan panels to the unselected look for the current theme
    fun applyThemeBackground() {
        binding?.let {
            val rightPanel = it.rightPanel
            val leftPanel = it.leftPanel
            // darkStatus defaults to System Default Theme when unset. Dark Theme forces the dark
            // drawables. System Default follows the night bits of uiMode, so UI_MODE_NIGHT_YES
            // gives dark and any other value gives light. Any other stored value uses the light
            // drawables.
            if (PreferenceHelper.sharedPrefs(this)!!
                    .getString("darkStatus", "System Default Theme") == "Dark Theme"
            ) {
                leftPanel.background =
                    ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg_dark)
                rightPanel.background =
                    ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg_dark)
            } else if (PreferenceHelper.sharedPrefs(this)!!
                    .getString("darkStatus", "System Default Theme") == "System Default Theme"
            ) {
                val resources = this.resources
                if (resources != null) {
                    if (resources.configuration != null && (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                        leftPanel.background =
                            ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg_dark)
                        rightPanel.background =
                            ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg_dark)
                    } else {
                        leftPanel.background =
                            ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg)
                        rightPanel.background =
                            ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg)
                    }
                } else {
                    leftPanel.background =
                        ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg)
                    rightPanel.background =
                        ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg)
                }
            } else {
                leftPanel.background =
                    ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg)
                rightPanel.background =
                    ContextCompat.getDrawable(this, R.drawable.un_selected_premium_bg)
            }
            // Both price labels return to the unselected colour, whichever theme branch ran.
            it.labelFour.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.un_selected_price
                )
            )
            it.labelSix.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.un_selected_price
                )
            )
        }
    }

    /**
     * Calls super.onDestroy and then clears the saved-state holder. Because onDestroy calls only
     * this method, it is the activity's sole path to the superclass teardown.
     */
    private fun releaseComponent() {
        super.onDestroy()
        generatedComponent?.clear()
    }

    /**
     * Runs super.onCreate first. The holder is taken only when the application implements
     * GeneratedComponentOwner; otherwise generatedComponent stays null and releaseComponent clears
     * nothing.
     */
    private fun inject(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentOwner) {
            val component = componentManager().savedStateHandleHolder
            generatedComponent = component
            // Hand the creation extras to the holder when it has none yet
            if (component.isInvalid)
                component.setExtras(defaultViewModelCreationExtras)
        }
    }

    // The injected flag keeps tinyDB from being set twice.
    private fun injectMembers() {
        if (!injected) {
            injected = true
            // The casts need the component to implement both OfferListener and ComponentRegistry.
            // If it does not, a ClassCastException is thrown when the context becomes available.
            tinyDB = (generatedComponent() as OfferListener as ComponentRegistry).module.tinyDB.get() as TinyDB
        }
    }

    companion object {
        /** Read by ActionCallback's default action before it runs; its value is not used. */
        const val staticMarker = 0
    }
}

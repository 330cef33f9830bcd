/*
 * Shows a premium subscription offer: onCreate runs component setup via initActivity, inflates the
 * layout, wires the plan and link listeners, asks the view model to verify purchases, fills in
 * both prices and starts collecting premium state. The three select methods and resetPlanSelection
 * share selectedPlan and the binding to keep exactly one plan card highlighted and its radio
 * button checked. A lazily built component manager and a saved-state holder are set up in
 * initActivity and released in onDestroy. The view model comes from a ViewModelLazy built on a
 * wrapped default factory.
 */
package free.alquran.holyquran.view

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdUtils
import app.azan.EventLogger
import app.billing3.PremiumViewModel2
import free.alquran.holyquran.databinding.LayoutPremiumNewBinding
import app.notify.TinyDB
import app.settings.ContextAvailableCallback
import app.settings.CollectPremiumStateCoroutine
import kotlinx.coroutines.launch
import app.settings.PlanClickListener
import app.settings.PrayerClickEvent
import app.util.ActivityUtils
import androidx.lifecycle.ViewModelLazy
import androidx.core.content.ContextCompat
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import factories.ViewModelFactoryWrapper
import androidx.activity.enableEdgeToEdge
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import components.ComponentHolder
import V.b_2
import app.settings.ContextReadyListener
import generated.GeneratedComponentOwner

class SubscriptionScreen: AppCompatActivity(),ComponentHolder {
    /**
     * Set in onCreate and nulled in onDestroy; every helper reads it through a local and returns
     * early when it is null.
     */
    var binding: LayoutPremiumNewBinding? = null
    /**
     * Not assigned in this class, so it must be set before onCreate writes the splash flag, or the
     * lateinit read throws.
     */
    lateinit var tinyDB: TinyDB
    // 0 = monthly, 1 = yearly, 2 = invite friends
    var selectedPlan = INITIAL_PLAN

    companion object {
        const val INITIAL_PLAN = 0
    }

    /**
     * Assigned only when the application is a GeneratedComponentOwner; otherwise it stays null and
     * onDestroyCleanup skips it.
     */
    var viewModelHolder: SavedStateHandleHolder? = null
    /**
     * Volatile so the unlocked first null check in getComponent sees a manager that another thread
     * has fully created.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false

    /**
     * Registered at construction so it fires from inside super.onCreate in initActivity, before
     * the layout is inflated.
     */
    init {
        addOnContextAvailableListener(ContextReadyListener(this, 1))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first: super.onCreate and holder setup happen here, before any view or view
        // model use below.
        initActivity(savedInstanceState)

        val binding = LayoutPremiumNewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

         Log.d("Cvrrrr","isPremiumShowing set truie")
        // Paired with the false call in onDestroy, so the flag is true only while this screen
        // exists.
        AdUtils.setPremiumShowing(this,true)
        // Apply WindowInsetsHelper for API > 34
        if (Build.VERSION.SDK_INT > 34) {
            enableEdgeToEdge()
            ActivityUtils.applyInsets(this, binding.root)
        }
        // Set status bar color
        window?.let {
            it.statusBarColor = ContextCompat.getColor(this, R.color.premium_status)
        }
        // Mark premium splash offer as done
        tinyDB.putBoolean("premiumSplashOfferDone", true)
        EventLogger.logEvent("OB_Premium_Screen_old_std" ,"OB_Premium_Screen_old_std")

        // Set up click listeners
        setClickListeners()
        // Verify purchase details
        getViewModel().verifyPurchase(PrayerClickEvent(this, 1))

        // Update product prices
        binding.textMonthlyPrice.text =
            getViewModel().getFirstPaidPrice(getViewModel().getAlQuranProduct())
        binding.textYearlyPrice.text =
            getViewModel().getFirstPaidPrice(getViewModel().getQuranYearlyProduct())

        // Runs in lifecycleScope, so the collection is cancelled when the activity is destroyed.
        lifecycleScope.launch { CollectPremiumStateCoroutine(this@SubscriptionScreen) }
    }



   /**
    * The PlanCheckedListener indices 0, 1 and 2 follow the same order as the selectedPlan codes:
    * monthly, yearly, invite friends.
    */
   private fun setClickListeners() {
        val binding = this.binding ?: return
        // Set up click listeners for various UI elements
        binding.cancelPremium.setOnClickListener(PlanClickListener(this, 0))
        binding.btnPurchase.setOnClickListener(PlanClickListener(this, 4))
        binding.layoutMonthly.setOnClickListener(PlanClickListener(this, 5))
        binding.layoutYearly.setOnClickListener(PlanClickListener(this, 6))
        binding.layoutInviteFriends.setOnClickListener(PlanClickListener(this, 7))
        binding.selectionRadioBtn.setOnCheckedChangeListener(PlanCheckedListener(this, 0))
        binding.yearlyRadioBtn.setOnCheckedChangeListener(PlanCheckedListener(this, 1))
        binding.inviteFriendsRadioBtn.setOnCheckedChangeListener(PlanCheckedListener(this, 2))
        binding.textSubsDetail.setOnClickListener(PlanClickListener(this, 1))
        binding.textTerms.setOnClickListener(PlanClickListener(this, 2))
        binding.textRestore.setOnClickListener(PlanClickListener(this, 3))
    }

    /**
     * Always opens BaseActivity and finishes this one, so back leads there rather than to whatever
     * screen came before.
     */
    override fun onBackPressed() {
        EventLogger.logEvent("OB_Premium_Screen_old_backpress","OB_Premium_Screen_old_backpress")

        val isPremiumActive = getViewModel().premiumState.value

        val intent = Intent(this, BaseActivity::class.java)
        startActivity(intent)
        this.finish()

    }

    /**
     * All three select methods work the same way: record the plan code, reset every card,
     * highlight this one in white, then check its radio button.
     */
    fun selectInviteFriends() {
        val binding = this.binding ?: return
        binding.inviteFriendsRadioBtn.apply {
            selectedPlan = 2
            resetPlanSelection()
            binding.layoutInviteFriends.background = ContextCompat.getDrawable(
                this@SubscriptionScreen, R.drawable.bg_premium_rounded
            )
            binding.textInvite.setTextColor(Color.WHITE)
            binding.textFreeDesc.setTextColor(Color.WHITE)
            binding.textFree.setTextColor(ContextCompat.getColor(this@SubscriptionScreen,R.color.white))
            b_2.c(
                this, ColorStateList.valueOf(
                    ContextCompat.getColor(this@SubscriptionScreen,R.color.white)
                )
            )
            // resetPlanSelection has just unchecked this button, which fires its change listener,
            // so the guard normally re-checks it here and fires the listener again.
            if (!this.isChecked) this.isChecked = true
        }
    }

    fun selectMonthly() {
        val binding = this.binding ?: return
        binding.selectionRadioBtn.apply {
            selectedPlan = 0
            resetPlanSelection()
            binding.layoutMonthly.background = ContextCompat.getDrawable(
                this@SubscriptionScreen, R.drawable.bg_premium_rounded
            )
            binding.textMonthly.setTextColor(Color.WHITE)
            binding.textMonthlyDesc.setTextColor(Color.WHITE)
            binding.textMonthlyPrice.setTextColor(ContextCompat.getColor(this@SubscriptionScreen,R.color.white))
            b_2.c(
                this, ColorStateList.valueOf(ContextCompat.getColor(this@SubscriptionScreen,R.color.white))
            )
            // Same check as in selectInviteFriends, applied to the monthly button.
            if (!isChecked) isChecked = true

        }
    }

    fun selectYearly() {
        val binding = this.binding ?: return
        binding.yearlyRadioBtn.apply {
            selectedPlan = 1
            resetPlanSelection()
            binding.layoutYearly.background = ContextCompat.getDrawable(
                this@SubscriptionScreen, R.drawable.bg_premium_rounded
            )
            binding.textYearly.setTextColor(Color.WHITE)
            binding.textYearlyDesc.setTextColor(Color.WHITE)
            binding.textYearlyPrice.setTextColor(ContextCompat.getColor(this@SubscriptionScreen,R.color.white))
            b_2.c(
                this, ColorStateList.valueOf(ContextCompat.getColor(this@SubscriptionScreen,R.color.white))
            )
            // Same check as in selectInviteFriends, applied to the yearly button.
            if (!isChecked) isChecked = true
        }
    }

    /**
     * Puts all three cards back to the outlined background with default text and price colours and
     * unchecks all three radio buttons; callers highlight one card afterwards.
     */
    fun resetPlanSelection() {
        val binding = this.binding ?: return
        binding.layoutMonthly.background = ContextCompat.getDrawable(
            this, R.drawable.bg_outline_yellow
        )
        binding.layoutYearly.background = ContextCompat.getDrawable(
            this, R.drawable.bg_outline_yellow
        )
        binding.layoutInviteFriends.background = ContextCompat.getDrawable(
            this, R.drawable.bg_outline_yellow
        )
        binding.textMonthly.setTextColor(ContextCompat.getColor(this,R.color.textColorDN))
        binding.textYearly.setTextColor(ContextCompat.getColor(this,R.color.textColorDN))
        binding.textInvite.setTextColor(ContextCompat.getColor(this,R.color.textColorDN))
        binding.textMonthlyDesc.setTextColor(ContextCompat.getColor(this,R.color.textColor))
        binding.textYearlyDesc.setTextColor(ContextCompat.getColor(this,R.color.textColor))
        binding.textFreeDesc.setTextColor(ContextCompat.getColor(this,R.color.textColor))
        binding.textMonthlyPrice.setTextColor(ContextCompat.getColor(this,R.color.desert))
        binding.textYearlyPrice.setTextColor(ContextCompat.getColor(this,R.color.desert))
        binding.textFree.setTextColor(ContextCompat.getColor(this,R.color.desert))
        binding.selectionRadioBtn.isChecked = false
        binding.yearlyRadioBtn.isChecked = false
        binding.inviteFriendsRadioBtn.isChecked = false
    }

    /**
     * Every view model this activity creates, including the one from viewModelLazy, goes through
     * this wrapped factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.wrap(this, super.defaultViewModelProviderFactory)

    fun initActivity(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentOwner) {
            viewModelHolder = getComponent().savedStateHandleHolder
            // The holder gets creation extras only when it reports itself invalid, which leaves a
            // valid holder's state untouched.
            if (viewModelHolder!!.isInvalid) {
                viewModelHolder!!.setExtras(defaultViewModelCreationExtras)
            }
        }
    }
    /**
     * Calls super.onDestroy first and only then clears the holder.
     */
    fun onDestroyCleanup() {
        super.onDestroy()
        if (viewModelHolder != null) {
            viewModelHolder!!.clear()
        }
    }

    /**
     * binding is dropped last, after the premium-showing flag is reset to false.
     */
    override fun onDestroy() {
        onDestroyCleanup()
        AdUtils.setPremiumShowing(this, false)
        binding = null
    }

    /**
     * Builds the component manager on first use and hands back its component.
     */
    override fun generatedComponent(): Any? {
        return getComponent().generatedComponent()
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once a manager exists, and
     * the second check inside the lock keeps two threads from each creating one.
     */
    fun getComponent(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(
                componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * The lambdas run on first access to value, not when the activity is constructed, so the
     * store, factory and extras are read only after the activity is set up.
     */
    val viewModelLazy = ViewModelLazy(PremiumViewModel2::class, {viewModelStore},{this.defaultViewModelProviderFactory},{
        this.defaultViewModelCreationExtras}
    )

    /**
     * Returns the same instance on every call, so each call in onCreate and onBackPressed works on
     * one view model.
     */
    fun getViewModel(): PremiumViewModel2 = viewModelLazy.value

}

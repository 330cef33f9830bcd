/*
 * Presents a subscription offer screen. On creation it marks the offer as shown in stored
 * preferences, logs analytics and clears the global SessionState.isAllowed flag. It then wires
 * indexed click listeners onto the plan, purchase and text views, observes purchase results and
 * subscription state, and requests prices for three products. onDestroy sets the session flag back
 * to true, so the flag stays false for exactly the lifetime of this screen. updateBackground can
 * be called at any point after onCreate to reset both plan boxes to the unselected look for the
 * active theme.
 */
package free.alquran.holyquran.view

import analytics.Analytics
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.content.ContextCompat
import billing.BillingViewModel
import billing.OfferViewModel
import callbacks.InitializerLambda
import callbacks.OfferClickListener
import callbacks.OfferObserver
import callbacks.OfferObserverWrapper
import callbacks.PriceClickCallback
import android.preference.PreferenceManager
import databinding.SubscriptionBinding
import di.DependencyProvider
import free.alquran.holyquran.R
import androidx.appcompat.app.AppCompatActivity
import insets.InsetsHelper
import com.common.storage.prefs.AppPreferences

class Subscription31PercentOffer : AppCompatActivity() {

    /**
     * Nullable so onDestroy can drop the view tree; it is only valid between onCreate and
     * onDestroy.
     */
    private var binding: SubscriptionBinding? = null
    /**
     * Read from the intent in onCreate. When true, back navigation simply finishes this screen
     * instead of also starting BaseActivity.
     */
    var navigateFromQuran = false
    /**
     * LazyThreadSafetyMode.NONE skips locking, so this must only be touched from one thread; the
     * shown code reads it only on the main thread in onCreate.
     */
    private val billingViewModel by lazy(LazyThreadSafetyMode.NONE, InitializerLambda(this, 14))

    private val secondaryViewModel by lazy(LazyThreadSafetyMode.NONE, InitializerLambda(this, 15))

    var selectedPlan = 1

    /**
     * Cast to AppPreferences at its use, so whatever the provider returns for this index must be
     * that type or onCreate throws ClassCastException.
     */
    private val preferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 24))

    /**
     * Cast to OfferViewModel at every use; the same ClassCastException risk applies if the
     * provider returns another type.
     */
    private val offerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 25))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SubscriptionBinding.inflate(layoutInflater)
        // setContentView must run before enableEdgeToEdge and the inset helper, which work on the
        // attached root view.
        setContentView(binding!!.root)
        enableEdgeToEdge()

        binding?.root?.let { InsetsHelper.applyInsets(this, it) }

        navigateFromQuran = intent.getBooleanExtra("NavigateFromQuran", false)

        window?.statusBarColor = ContextCompat.getColor(this, R.color.whitetoblack)

        (preferences as AppPreferences).putBoolean("premiumSplash31OfferDone", true)
        Analytics.logger.logEvent("fo_ob_prem_scrn2_shown")
        Analytics.logger.logValue("count")
        // Paired with the reset in onDestroy; the flag is false only while this activity exists.
        state.SessionState.isAllowed = false

        // Inside run, plain this is the SubscriptionBinding, so each activity reference is written
        // as this@Subscription31PercentOffer.
        binding?.run {

            // Each view gets the same listener type with a distinct index from 0 to 6, and the
            // listener dispatches on that index. Reordering these numbers changes which action a
            // view triggers.
            cancelPremium.setOnClickListener(OfferClickListener(this@Subscription31PercentOffer,0))
            btnPurchase.setOnClickListener(OfferClickListener(this@Subscription31PercentOffer,1))
            rlMonthly.setOnClickListener(OfferClickListener(this@Subscription31PercentOffer,2))
            rlYearly.setOnClickListener(OfferClickListener(this@Subscription31PercentOffer,3))
            textSubsDetail.setOnClickListener(OfferClickListener(this@Subscription31PercentOffer,4))
            textTerms.setOnClickListener(OfferClickListener(this@Subscription31PercentOffer,5))
            textRestore.setOnClickListener(OfferClickListener(this@Subscription31PercentOffer,6))

            // Any exception while fetching the billing view model or registering its observer is
            // swallowed, so the screen still opens without purchase updates.
            try {
                (billingViewModel as BillingViewModel).purchaseResult.observe(
                    this@Subscription31PercentOffer,
                    OfferObserverWrapper(
                        8,
                        OfferObserver(this@Subscription31PercentOffer, 1)
                    )
                )
            } catch (e: Exception) {
            }

            (offerViewModel as OfferViewModel).subscriptionState.observe(
                this@Subscription31PercentOffer,
                OfferObserverWrapper(
                    8,
                    OfferObserver(
                        this@Subscription31PercentOffer, 2
                    )
                )
            )

            (offerViewModel as OfferViewModel).loadProductPrice(
                this@Subscription31PercentOffer,
                getString(R.string.monthly_subscription),
                PriceClickCallback(
                    this, 0
                )
            )
            (offerViewModel as OfferViewModel).loadProductPrice(
                this@Subscription31PercentOffer,
                getString(R.string.yearly_subscription_offer),
                PriceClickCallback(
                    this, 1
                )
            )

            (offerViewModel as OfferViewModel).loadProductPrice(
                this@Subscription31PercentOffer,
                getString(R.string.yearly_subscription),
                PriceClickCallback(
                    this, 2
                )
            )
        }
    }

    // Resets both plan boxes and their titles to the unselected look for the current theme.
    fun updateBackground() {
        // The binding is null after onDestroy, in which case nothing is changed.
        binding?.run {
            val darkValue =
                PreferenceManager.getDefaultSharedPreferences(this@Subscription31PercentOffer).getString("darkStatus", "System Default Theme")
            // A missing key defaults to "System Default Theme". For example, with no stored value
            // on a device in night mode, the else branch computes isDark as true and uses the dark
            // drawable.
            when (darkValue) {
                "Dark Theme" -> {
                    rlMonthly.background = ContextCompat.getDrawable(
                        this@Subscription31PercentOffer,
                        R.drawable.un_selected_premium_bg_dark
                    )
                    rlYearly.background = ContextCompat.getDrawable(
                        this@Subscription31PercentOffer,
                        R.drawable.un_selected_premium_bg_dark
                    )
                }

                else -> {
                    // Follows the system night mode only for "System Default Theme". Any other
                    // stored value, such as a light choice, yields false.
                    val isDark =
                        if (PreferenceManager.getDefaultSharedPreferences(this@Subscription31PercentOffer)
                                .getString("darkStatus", "System Default Theme") == "System Default Theme"
                        ) {
                            // A null resources or configuration also falls back to the light look.
                            resources?.let { res ->
                                res.configuration?.let { config ->
                                    when (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                        Configuration.UI_MODE_NIGHT_YES -> true
                                        else -> false
                                    }
                                } ?: false
                            } ?: false
                        } else {
                            false
                        }
                    if (isDark) {
                        rlMonthly.background = ContextCompat.getDrawable(
                            this@Subscription31PercentOffer,
                            R.drawable.un_selected_premium_bg_dark
                        )
                        rlYearly.background = ContextCompat.getDrawable(
                            this@Subscription31PercentOffer,
                            R.drawable.un_selected_premium_bg_dark
                        )
                    } else {
                        rlMonthly.background = ContextCompat.getDrawable(
                            this@Subscription31PercentOffer,
                            R.drawable.un_selected_premium_bg
                        )
                        rlYearly.background = ContextCompat.getDrawable(
                            this@Subscription31PercentOffer,
                            R.drawable.un_selected_premium_bg
                        )
                    }
                }

            }

            // Both price titles get the same unselected colour whichever theme branch ran above.
            val white = ContextCompat.getColor(this@Subscription31PercentOffer, R.color.un_selected_price)
            tvMonth.setTextColor(white)

            val white1 = ContextCompat.getColor(this@Subscription31PercentOffer, R.color.un_selected_price)
            tvYear.setTextColor(white1)
        }

    }

    override fun onBackPressed() {
        Analytics.logger.logEvent("fo_ob_prem_scrn2_to_home")
        Analytics.logger.logValue("count")

        // If the screen was opened from the Quran view, finishing it returns there; otherwise
        // BaseActivity is started first so the user lands on home.
        if (!navigateFromQuran) {
            startActivity(Intent(this, BaseActivity::class.java))
        }
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Restores the flag cleared in onCreate. binding is then nulled, which turns any later
        // updateBackground call into a no-op.
        state.SessionState.isAllowed = true

        binding = null
    }

    companion object {
        const val DEFAULT_STATE: Int = 0

    }
}

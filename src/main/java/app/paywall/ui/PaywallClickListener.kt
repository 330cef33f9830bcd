/*
 * Turns each paywall click into one action, chosen by the integer passed at construction, using
 * state held by MainNewPaywallActivity and its view model. The two close paths log an event and
 * then either show the discount dialog or leave the screen. Leaving means a plain finish when the
 * FROM_SETTING extra is set, and otherwise opening BaseActivity first. The link buttons open a
 * remote-config URL, with a string-resource fallback. Plan buttons start a subscription flow from
 * product details fetched by ID, while the claim and restore buttons hand billingRequest a
 * PaywallResultCallback2 whose type, 3 or 2, decides what happens with the Boolean result.
 */
package app.paywall.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util4.isConnectedToInternet
import app.util4.billingRequest
import app.azan.EventLogger
import app.data.RemoteConfigRepoImpl
import app.paywall.dialog.PaywallInfoDialog
import app.util.ViewEnableRunnable
import app.util.ViewUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Click handler for the paywall screen's buttons; [clickType] selects which
 * button's action runs. Most buttons are disabled for one second after a click
 * to prevent double taps.
 */
class PaywallClickListener(
    private val activity: MainNewPaywallActivity,
    private val clickType: Int
) : View.OnClickListener {

    /**
     * Only case 3, cases 9 and 10 and the fallback branch can run with a null view. Every other
     * case starts with view!!, which throws NullPointerException when view is null.
     */
    override fun onClick(view: View?) {
        when (clickType) {
            0 -> { // close button: offer the discount popup if available, otherwise leave
                // The disable step is wrapped in try/catch, so an exception there is only printed
                // and the click action still runs. The runnable is posted to the view's queue to
                // run 1000 ms later.
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only the analytics event name depends on where the paywall was opened from; the
                // rest of the close path is the same either way.
                if (activity.fromQuranReading) {
                    EventLogger.logEvent(
                        "QuranReading_Premium_Screen_cross",
                        "QuranReading_Premium_Screen_cross"
                    )
                } else {
                    EventLogger.logEvent(
                        "Home_Premium_Screen_cross",
                        "Home_Premium_Screen_cross"
                    )
                }
                // The popup is offered only when the details for annual_main_sub_discount_popup
                // yield a non-empty discountedPrice and shouldShowDiscountPopup also returns true.
                // A null or empty price, or a false from the activity, falls through to leaving
                // the screen.
                val billingClientWrapper = activity.getViewModel().billingClientWrapper
                val productDetails = billingClientWrapper.getProductDetails("annual_main_sub_discount_popup")
                val discountOfferPrices = activity.getViewModel().getOfferPrices(productDetails)

                val discountedPriceStr = discountOfferPrices?.discountedPrice
                if (!discountedPriceStr.isNullOrEmpty() && activity.shouldShowDiscountPopup()) {
                    activity.showDiscountDialog()
                } else {
                    // With FROM_SETTING true, the activity finishes without starting anything
                    // else. When the extra is absent it defaults to false, so BaseActivity is
                    // started before finish.
                    val fromSetting = activity.intent
                        .getBooleanExtra("FROM_SETTING", false)
                    if (fromSetting) {
                        activity.finish()
                    } else {
                        val mainIntent = Intent(
                            activity,
                            BaseActivity::class.java
                        )
                        activity.startActivity(mainIntent)
                        activity.finish()
                    }
                }
            }
            1 -> { // info dialog
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Each click builds a new dialog instance, so the disable step above is what keeps
                // a quick double tap from showing two of them.
                val infoDialog = PaywallInfoDialog(activity, 0)
                infoDialog.show()
            }
            2 -> { // terms of use link
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Unlike cases 5 and 6, this reads the config through a cast to
                // RemoteConfigRepoImpl. If the view model holds another implementation, the cast
                // throws ClassCastException outside any try block.
                val remote = (activity.getViewModel().remoteConfigRepo as RemoteConfigRepoImpl).getRemoteValues()
                val config = remote
                // A null config or a null link both fall back to the terms_condition_link string
                // resource; a non-null link is used as it is.
                var url = config?.termsOfUseLink?.link
                if (url == null) {
                    url = activity.getString(R.string.terms_condition_link)
                }
                // ActivityNotFoundException covers devices with no app that handles ACTION_VIEW
                // for this URI. Any other exception from parsing or starting gets the same
                // no_browser_msg toast, so failures in this block end in a toast instead of
                // propagating.
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    val msg = activity.getString(R.string.no_browser_msg)
                    ViewUtils.showToast(activity, msg)
                } catch (e: Exception) {
                    val msg = activity.getString(R.string.no_browser_msg)
                    ViewUtils.showToast(activity, msg)
                }
            }
            // This case neither dereferences nor disables the view, so it works with a null view.
            // After the dismiss it always leaves the paywall, following the same FROM_SETTING rule
            // as case 0.
            3 -> { // discount dialog close button
                EventLogger.logEvent(
                    "HomeScreen_Premium_Dialog_Main_cross",
                    "HomeScreen_Premium_Dialog_Main_cross"
                )
                // The null check skips the dismiss when no discount dialog exists. The !! relies
                // on discountDialog not being cleared between the check and the call.
                if (activity.discountDialog != null) {
                    activity.discountDialog!!.dismiss()
                }
                val fromSetting = activity.intent
                    .getBooleanExtra("FROM_SETTING", false)
                if (fromSetting) {
                    activity.finish()
                } else {
                    val mainIntent = Intent(
                        activity,
                        BaseActivity::class.java
                    )
                    activity.startActivity(mainIntent)
                    activity.finish()
                }
            }
            4 -> { // discount dialog claim button
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent(
                    "HomeScreen_Premium_Dialog_Main_claim_now_click",
                    "HomeScreen_Premium_Dialog_Main_claim_now_click"
                )
                // lifecycleScope ties the coroutine to the activity, so it is cancelled if the
                // activity is destroyed before billingRequest returns.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Type 3 has no branch of its own in PaywallResultCallback2, so it reaches the
                    // else branch there. A true result launches the annual_main_sub_discount_popup
                    // subscription flow; false shows the connect_internet toast.
                    val waitingForPurchaseCompletionBounds =
                        PaywallResultCallback2(activity, 3)
                    withContext(
                        Dispatchers.IO
                    ) {
                        // The withContext block's own CoroutineScope is passed as this, so
                        // anything billingRequest launches in it is cancelled along with the
                        // lifecycle-bound coroutine.
                        billingRequest(
                            this,
                            activity,
                            waitingForPurchaseCompletionBounds
                        )
                    }
                }
            }
            // This is the same as case 2, except that the config is read through the declared
            // remoteConfigRepo type without the RemoteConfigRepoImpl cast.
            5 -> { // terms of use link
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val remote = activity.getViewModel().remoteConfigRepo.getRemoteValues()
                val config = remote
                var url = config?.termsOfUseLink?.link
                if (url == null) {
                    url = activity.getString(R.string.terms_condition_link)
                }
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    val msg = activity.getString(R.string.no_browser_msg)
                    ViewUtils.showToast(activity, msg)
                } catch (e: Exception) {
                    val msg = activity.getString(R.string.no_browser_msg)
                    ViewUtils.showToast(activity, msg)
                }
            }
            6 -> { // privacy policy link
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val remote = activity.getViewModel().remoteConfigRepo.getRemoteValues()
                val config = remote
                // A null config or a null privacyPolicyLink falls back to the privacy_policy
                // string resource.
                var url = config?.privacyPolicyLink?.link
                if (url == null) {
                    url = activity.getString(R.string.privacy_policy)
                }
                try {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    activity.startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    val msg = activity.getString(R.string.no_browser_msg)
                    ViewUtils.showToast(activity, msg)
                } catch (e: Exception) {
                    val msg = activity.getString(R.string.no_browser_msg)
                    ViewUtils.showToast(activity, msg)
                }
            }
            // Restore checks connectivity first. When offline, a not-connected toast is shown and
            // no restore is attempted.
            7 -> { // restore purchases
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (activity.isConnectedToInternet()) {
                    // This toast appears before the request is made, so it shows even when the
                    // restore later fails.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.lookingforpurchses),
                        Toast.LENGTH_SHORT
                    ).show()
                    // The coroutine starts on Main and runs billingRequest on IO through
                    // withContext, then resumes on Main. The type-2 callback restores purchases
                    // with AdActionFactory(20) on true and shows syncfailed on false.
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        val paywallResultCallback = PaywallResultCallback2(activity, 2)
                        withContext(
                            Dispatchers.IO
                        ) {
                            billingRequest(
                                this,
                                activity,
                                paywallResultCallback
                            )
                        }
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.not_connected),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            8 -> { // continue button: start the subscription for the selected plan
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // currentSelectedPlan selects the product family: 0 is weekly, 1 monthly and 2
                // yearly. Any other value does nothing after the disable step, with no event and
                // no toast.
                when (activity.currentSelectedPlan) {
                    0 -> {
                        if (activity.fromQuranReading) {
                            EventLogger.logEvent(
                                "Home_Premium_Screen_continue_Weekly",
                                "Home_Premium_Screen_continue_Weekly"
                            )
                        } else {
                            EventLogger.logEvent(
                                "Home_Premium_Screen_continue_Weekly",
                                "Home_Premium_Screen_continue_Weekly"
                            )
                        }
                        // Offline clicks show connect_internet and never fetch product details.
                        if (activity.isConnectedToInternet()) {
                            // trialEnabled picks between two product IDs for the same plan: true
                            // fetches weekly_main_sub and false fetches weekly_toggle_off_sub.
                            if (activity.trialEnabled) {
                                val billingClientWrapper = activity.getViewModel().billingClientWrapper
                                val productDetails = billingClientWrapper.getProductDetails("weekly_main_sub")
                                // A null result from getProductDetails ends the click silently,
                                // with no toast or event.
                                if (productDetails != null) {
                                    activity.getViewModel().launchSubscriptionFlow(
                                        activity,
                                        productDetails
                                    )
                                }
                            } else {
                                val billingClientWrapper = activity.getViewModel().billingClientWrapper
                                val productDetails = billingClientWrapper.getProductDetails(
                                    "weekly_toggle_off_sub"
                                )
                                if (productDetails != null) {
                                    activity.getViewModel().launchSubscriptionFlow(
                                        activity,
                                        productDetails
                                    )
                                }
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.connect_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    1 -> {
                        if (activity.fromQuranReading) {
                            EventLogger.logEvent(
                                "Home_Premium_Screen_continue_Monthly",
                                "Home_Premium_Screen_continue_Monthly"
                            )
                        } else {
                            EventLogger.logEvent(
                                "Home_Premium_Screen_continue_Monthly",
                                "Home_Premium_Screen_continue_Monthly"
                            )
                        }
                        // This follows the same connectivity and trial rule as the weekly branch.
                        // For example, plan 1 with trialEnabled false fetches
                        // monthly_toggle_off_sub, and with it true fetches monthly_main_sub.
                        if (activity.isConnectedToInternet()) {
                            if (activity.trialEnabled) {
                                val billingClientWrapper = activity.getViewModel().billingClientWrapper
                                val productDetails = billingClientWrapper.getProductDetails("monthly_main_sub")
                                if (productDetails != null) {
                                    activity.getViewModel().launchSubscriptionFlow(
                                        activity,
                                        productDetails
                                    )
                                }
                            } else {
                                val billingClientWrapper = activity.getViewModel().billingClientWrapper
                                val productDetails = billingClientWrapper.getProductDetails(
                                    "monthly_toggle_off_sub"
                                )
                                if (productDetails != null) {
                                    activity.getViewModel().launchSubscriptionFlow(
                                        activity,
                                        productDetails
                                    )
                                }
                            }
                        } else {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.connect_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    2 -> {
                        if (activity.fromQuranReading) {
                            EventLogger.logEvent(
                                "Home_Premium_Screen_continue_Yearly",
                                "Home_Premium_Screen_continue_Yearly"
                            )
                        } else {
                            EventLogger.logEvent(
                                "Home_Premium_Screen_continue_Yearly",
                                "Home_Premium_Screen_continue_Yearly"
                            )
                        }
                        // This is the same decision as the other two plans, written as one
                        // if/else-if chain. The offline check wins first, then trialEnabled picks
                        // annual_main_sub over annual_toggle_off_sub, and null product details
                        // again do nothing.
                        if (!activity.isConnectedToInternet()) {
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.connect_internet),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (activity.trialEnabled) {
                            val billingClientWrapper = activity.getViewModel().billingClientWrapper
                            val productDetails = billingClientWrapper.getProductDetails("annual_main_sub")
                            if (productDetails != null) {
                                activity.getViewModel().launchSubscriptionFlow(
                                    activity,
                                    productDetails
                                )
                            }
                        } else {
                            val billingClientWrapper = activity.getViewModel().billingClientWrapper
                            val productDetails = billingClientWrapper.getProductDetails(
                                "annual_toggle_off_sub"
                            )
                            if (productDetails != null) {
                                activity.getViewModel().launchSubscriptionFlow(
                                    activity,
                                    productDetails
                                )
                            }
                        }
                    }
                }
            }
            // Cases 9 and 10 and the fallback only change the selected plan on the activity. They
            // touch neither the view nor billing, and they do not disable the button.
            9 -> {
                activity.selectMonthlyPlan()
            }
            10 -> {
                activity.selectAnnualPlan()
            }
            else -> {
                // Every clickType outside 0 to 10, such as 11 or -1, selects the weekly plan.
                activity.selectWeeklyPlan()
            }
        }
    }
}

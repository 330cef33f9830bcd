/*
 * Routes clicks on the free-trial paywall by an action code fixed at construction. Code 0 closes
 * to BaseActivity, 1 starts a discount purchase through billingRequest, 2 and 6 open the
 * terms-of-use link, and 3 opens the privacy policy. Code 4 buys the annual plan chosen by the
 * trial switch, 5 shows an info dialog, and any other code looks for existing purchases. Billing
 * results come back through PaywallResultCallback: kind 3 for the discount and kind 2 for the
 * purchase lookup. Links come from remote config when present, otherwise from string resources.
 */
package app.paywall.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import dialogs.PaywallInfoDialog
import app.viewtree.ViewEnableRunnable
import app.azan.EventLogger
import app.settings.AdLambda
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.paywallScreens.NewProXActivity as FreeTrialWorkPremiumActivity
import app.util3.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import billing.AudioHelper
import app.util4.isConnectedToInternet
import app.util4.billingRequest

/**
 * Click listener for the free-trial paywall screen; [action] selects which button is handled.
 * Every button except the close button is disabled for a second after a click.
 */
class PaywallClickHandler(private val activity: FreeTrialWorkPremiumActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {

            // Close dismisses the discount dialog if one exists, then opens BaseActivity and
            // finishes, so going back does not return to this paywall.
            0 -> {
                EventLogger.logEvent(
                    "Premium_Dialog_OnBoard_cross",
                    "Premium_Dialog_OnBoard_cross"
                )
                activity.discountDialog?.dismiss()
                activity.startActivity(
                    Intent(
                        activity,
                        BaseActivity::class.java
                    )
                )
                activity.finish()

            }
            1 -> {
                try {
                    // The view is disabled first and ViewEnableRunnable is posted to run 1000 ms
                    // later, so a quick second tap cannot start a second request. Any failure here
                    // is only printed, and the click still goes on.
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent(
                    "Premium_Dialog_OnBoard_claim_now_click",
                    "Premium_Dialog_OnBoard_claim_now_click"
                )
                // billingRequest gets this coroutine scope and sends its result to
                // PaywallResultCallback kind 3. That callback buys the discount product when the
                // result is true and shows a connection toast otherwise.
                activity.lifecycleScope.launch(
                    Dispatchers.IO
                ) {
                    withContext(
                        Dispatchers.IO
                    ) {
                        billingRequest(
                            this,
                            activity,
                            PaywallResultCallback(
                                activity,
                                3
                            )
                        )
                    }
                }
            }
            2 -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The remote link is used only when remoteParams, termsOfUseLink and link are all
                // non-null. Any null in that chain falls back to the bundled terms string.
                val termsLink = activity.paywallViewModel().remoteConfig.remoteParams()?.termsOfUseLink?.link
                    ?: activity.getString(R.string.terms_condition_link)
                // A missing browser and any other exception from starting the activity both end in
                // the same toast instead of crashing the screen.
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(termsLink)))
                } catch (e: ActivityNotFoundException) {
                    ViewUtils.showToast(activity, activity.getString(R.string.no_browser_msg))
                } catch (e: Exception) {
                    ViewUtils.showToast(activity, activity.getString(R.string.no_browser_msg))
                }


            }
            3 -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Same fallback chain as the terms link, but read from privacyPolicyLink with the
                // privacy_policy string as the default.
                val privacyPolicyLink =
                    activity.paywallViewModel().remoteConfig.remoteParams()?.privacyPolicyLink?.link ?: activity.getString(R.string.privacy_policy)
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyLink)))
                } catch (e: ActivityNotFoundException) {
                    ViewUtils.showToast(activity, activity.getString(R.string.no_browser_msg))
                } catch (e: Exception) {
                    ViewUtils.showToast(activity, activity.getString(R.string.no_browser_msg))
                }
            }
            4 -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent(
                    "OB_Free_Trial_Screen_continue_click",
                    "OB_Free_Trial_Screen_continue_click"
                )
                // Without a connection, no product lookup happens and only a toast is shown.
                if (activity.isConnectedToInternet()) {
                    // The trial switch picks the product id: on buys annual_onboarding_sub, off
                    // buys annual_toggle_off_sub. If billing returns no details for that id, let
                    // skips the purchase and the click has no further effect.
                    if (activity.trialToggleOn) {
                        activity.paywallViewModel().billing.getProductDetails("annual_onboarding_sub")
                            ?.let {
                                activity.paywallViewModel().purchase(activity, it)
                            }
                    } else {
                        activity.paywallViewModel().billing.getProductDetails("annual_toggle_off_sub")
                            ?.let {
                                activity.paywallViewModel().purchase(activity, it)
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
            5 -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Opens PaywallInfoDialog with argument 1. This path logs no event and makes no
                // network check.
                PaywallInfoDialog(activity, 1).show()
            }
            6 -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Handled the same way as action 2: the terms link comes from remote config or the
                // bundled string.
                val termsLink = activity.paywallViewModel().remoteConfig.remoteParams()?.termsOfUseLink?.link
                    ?: activity.getString(R.string.terms_condition_link)
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(termsLink)))
                } catch (e: ActivityNotFoundException) {
                    ViewUtils.showToast(activity, activity.getString(R.string.no_browser_msg))
                } catch (e: Exception) {
                    ViewUtils.showToast(activity, activity.getString(R.string.no_browser_msg))
                }

            }
            else -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When offline, AudioHelper.onNoConnection receives AdLambda(14) and no billing
                // call is made.
                if (!activity.isConnectedToInternet()) {
                    AudioHelper.onNoConnection(activity, AdLambda(14))
                } else {
                    // When online, the searching toast shows first, then billingRequest runs on
                    // the IO dispatcher inside a launch on the main dispatcher. Its result reaches
                    // PaywallResultCallback kind 2, which dispatches AdActionFactory(19) on true
                    // or shows a sync-failed toast on false.
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.lookingforpurchses),
                        Toast.LENGTH_SHORT
                    ).show()
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        withContext(
                            Dispatchers.IO
                        ) {
                            billingRequest(
                                this,
                                activity,
                                PaywallResultCallback(
                                    activity,
                                    2
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Handles clicks on the subscription screen and picks its behavior from an action code fixed at
 * construction. The actions close to the next screen, show paywall info, open the terms link,
 * restore purchases, continue with the selected plan, or change the plan selection. The
 * close-info, privacy, restore and continue actions first disable the clicked view and post a
 * ViewEnableRunnable for it 1000 ms later. Purchase and product work runs as coroutines on the
 * screen's lifecycleScope, and their results are routed back through SubscriptionResultHandler.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util4.isConnectedToInternet
import app.util4.showDialog
import app.viewtree.ViewEnableRunnable
import app.premium.InviteFriendDialog
import app.premium.PaywallInfoDialog
import app.util3.ViewUtils
import app.azan.EventLogger
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import free.alquran.holyquran.view.SubscriptionScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionClickListener(
    private val screen: SubscriptionScreen,
    private val action: Int
) : View.OnClickListener {

    /**
     * The codes run from 0 to 6 in declaration order. Any other value falls to the else branch,
     * which selects invite friends.
     */
    companion object {
        const val ACTION_NEXT_THROTTLE = 0

        /**
         * Only the first code is const. The others are computed vals, which still work as when
         * conditions because when compares them at run time.
         */
        val ACTION_CLOSE_THROTTLE = ACTION_NEXT_THROTTLE + 1
        val ACTION_PRIVACY = ACTION_CLOSE_THROTTLE + 1
        val ACTION_RESTORE = ACTION_PRIVACY + 1
        val ACTION_NEXT = ACTION_RESTORE + 1
        val ACTION_SELECT_MONTHLY = ACTION_NEXT + 1
        val ACTION_SELECT_YEARLY = ACTION_SELECT_MONTHLY + 1

        // Referral dialog tag
        private const val REFERRAL_DIALOG_TAG = "DialogFragmentInviteFriends"
    }

    override fun onClick(view: View) {
        when (action) {
            // Logs the cross event. It opens the discount offer when the view model's
            // discountOffer is enabled, and the main activity otherwise. In both cases the screen
            // is finished afterwards.
            ACTION_NEXT_THROTTLE -> {
                EventLogger.logEvent("OB_Premium_Screen_old_cross", "OB_Premium_Screen_old_cross")
                if (screen.getViewModel().discountOffer.isEnabled) {
                    screen.startActivity(Intent(screen, Subscription31PercentOffer::class.java))
                } else {
                    screen.startActivity(Intent(screen, BaseActivity::class.java))
                }
                screen.finish()
            }

            ACTION_CLOSE_THROTTLE -> {
                // Disabling the view is wrapped in try, so a failure only prints a stack trace and
                // the paywall info dialog still shows.
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                PaywallInfoDialog(screen, 0).show()
            }

            ACTION_PRIVACY -> {
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val remoteConfig = screen.getViewModel().remoteConfigRepo.getRemoteValues()
                // Falls back to the bundled terms string when the remote values, the
                // termsOfUseLink, or its link are null.
                val privacyLink = remoteConfig?.termsOfUseLink?.link
                    ?: screen.getString(R.string.terms_condition_link)
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyLink))
                    screen.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    ViewUtils.showToast(
                        screen,
                        screen.getString(R.string.no_browser_msg)
                    )
                } catch (e: Exception) {
                    ViewUtils.showToast(
                        screen,
                        screen.getString(R.string.no_browser_msg)
                    )
                }
            }

            ACTION_RESTORE -> {
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // When connected, the toast shows first. The check then runs on the Main
                // dispatcher, and its Boolean goes to SubscriptionResultHandler case 2.
                if (screen.isConnectedToInternet()) {
                    Toast.makeText(
                        screen,
                        screen.getString(R.string.lookingforpurchses),
                        Toast.LENGTH_SHORT
                    ).show()
                    screen.lifecycleScope.launch(Dispatchers.Main) {
                        LaunchPurchaseCheckCoroutine(screen)
                    }
                } else {
                    // The no-internet dialog's retry does nothing more here.
                    screen.showDialog { }
                }
            }

            ACTION_NEXT -> {
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // selectedPlan 0 means month, 1 means year, and 2 means invite. Any other value
                // only disables the view and does nothing else.
                val monthlySelected = screen.selectedPlan
                if (monthlySelected == 0) {
                    EventLogger.logEvent(
                        "OB_Premium_Screen_old_continue_month",
                        "OB_Premium_Screen_old_continue_month"
                    )
                    // On IO, LoadProductDetailsCoroutine checks the connection, and handler case 3
                    // launches the flow for getAlQuranProduct.
                    screen.lifecycleScope.launch(Dispatchers.IO) {
                        LoadProductDetailsCoroutine(screen)
                    }
                } else if (monthlySelected == 1) {
                    EventLogger.logEvent(
                        "OB_Premium_Screen_old_continue_year",
                        "OB_Premium_Screen_old_continue_year"
                    )
                    // On IO, LoadAltProductDetailsCoroutine checks the connection, and handler
                    // case 4 launches the flow for getQuranYearlyProduct.
                    screen.lifecycleScope.launch(Dispatchers.IO) {
                        LoadAltProductDetailsCoroutine(screen)
                    }
                } else if (monthlySelected == 2) {
                    EventLogger.logEvent(
                        "OB_Premium_Screen_old_continue_invite",
                        "OB_Premium_Screen_old_continue_invite"
                    )
                    // screenValue is set before show so the dialog already has it when shown. The
                    // tag is the one declared in the companion.
                    val referralDialog = InviteFriendDialog()
                    referralDialog.screenValue = "ReferralInfoStartDialog"
                    referralDialog.show(screen.supportFragmentManager, REFERRAL_DIALOG_TAG)
                }
            }

            ACTION_SELECT_MONTHLY -> {
                // Unlike the actions above, selection clicks do not disable the view.
                screen.selectMonthly()
            }

            ACTION_SELECT_YEARLY -> {
                screen.selectYearly()
            }

            else -> {
                // This branch is reached by any code other than 0 through 6, not only by the next
                // code in sequence.
                screen.selectInviteFriends()
            }
        }
    }
}

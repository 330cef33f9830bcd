/*
 * Handles taps on the first-offer premium dialog, picking the behavior from the action code given
 * at construction, not from the tapped view. Codes 0 to 5 cover close, continue, the monthly and
 * yearly cards, info and terms. Code 6, and any other code, restores purchases. Card taps set the
 * dialog's dialogStyle through PremiumScreenActions, and the continue tap reads it to choose the
 * monthly or yearly purchase route.
 */
package app.premium

import android.net.Uri
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.azan.EventLogger
import app.viewtree.ViewEnableRunnable
import app.dialogs.PaywallInfoDialog
import app.util3.ActivityUtils
import app.helpers.AudioHelper
import app.settings.AdLambda
import app.util3.ViewUtils
import free.alquran.holyquran.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumClickListener(
    private val premiumFirstOfferDialog: PremiumFirstOfferDialog,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (actionType) {
            0 -> {
                // Logging is skipped when sourceScreen is null or empty. For example, sourceScreen
                // "home" logs "home_Premium_Screen_31_cross" as both arguments.
                if (!premiumFirstOfferDialog.sourceScreen.isNullOrEmpty()) {
                    EventLogger.logEvent(
                        "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_cross",
                        "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_cross"
                    )
                }
                // The null check means a tap when dialog is null only logs.
                premiumFirstOfferDialog.dialog?.dismiss()
            }

            1 -> {
                // Blocks double taps; the view is enabled again a second later
                try {
                    p0.isEnabled = false
                    p0.postDelayed(ViewEnableRunnable(p0, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // dialogStyle is 0 after a monthly card tap and 1 after a yearly one. Any other
                // value matches neither branch, so the tap only disables the button.
                when (premiumFirstOfferDialog.dialogStyle) {
                    0 -> {
                        if (!premiumFirstOfferDialog.sourceScreen.isNullOrEmpty()) {
                            EventLogger.logEvent(
                                "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_continue_month",
                                "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_continue_month"
                            )
                        }
                        // Code 5 checks connectivity, then PremiumPurchaseCallback code 3 starts
                        // the monthly purchase.
                        ActivityUtils.withActivity(
                            premiumFirstOfferDialog,
                            PremiumScreenActions(premiumFirstOfferDialog, 5)
                        )
                    }

                    1 -> {
                        if (!premiumFirstOfferDialog.sourceScreen.isNullOrEmpty()) {
                            EventLogger.logEvent(
                                "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_continue_year",
                                "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_continue_year"
                            )
                        }
                        // Code 3 does the same for the yearly offer through
                        // PremiumPurchaseCallback code 4.
                        ActivityUtils.withActivity(
                            premiumFirstOfferDialog,
                            PremiumScreenActions(premiumFirstOfferDialog, 3)
                        )
                    }
                }
            }

            2 -> {
                // Monthly card: code 2 resets both cards, highlights this one and sets dialogStyle
                // to 0.
                ActivityUtils.withActivity(
                    premiumFirstOfferDialog,
                    PremiumScreenActions(premiumFirstOfferDialog, 2)
                )
            }

            3 -> {
                // Yearly card: code 1 does the same with dialogStyle 1.
                ActivityUtils.withActivity(
                    premiumFirstOfferDialog,
                    PremiumScreenActions(premiumFirstOfferDialog, 1)
                )
            }

            4 -> {
                // This is the same one-second guard as the continue button, so a double tap opens
                // one info dialog.
                try {
                    p0.isEnabled = false
                    p0.postDelayed(ViewEnableRunnable(p0, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // requireContext throws if the dialog is no longer attached.
                PaywallInfoDialog(premiumFirstOfferDialog.requireContext(), 1).show()
            }

            5 -> {
                try {
                    p0.isEnabled = false
                    p0.postDelayed(ViewEnableRunnable(p0, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                premiumFirstOfferDialog.activity?.let {
                    // Uses the remote termsOfUseLink when the remote values, that field and its
                    // link are all non-null. Otherwise it uses the bundled terms_condition_link
                    // string.
                    val termUrl = premiumFirstOfferDialog.viewModel.repository.getRemoteValues()?.let { link ->
                        link.termsOfUseLink
                    }?.link ?: it.getString(R.string.terms_condition_link)
                    // If no app can handle ACTION_VIEW for the URL, or the launch fails any other
                    // way, a no-browser toast is shown instead.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(termUrl))
                        it.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        ViewUtils.showToast(it, it.getString(R.string.no_browser_msg))
                    } catch (e: Exception) {
                        ViewUtils.showToast(it, it.getString(R.string.no_browser_msg))
                    }
                }
            }

            else -> {
                try {
                    p0.isEnabled = false
                    p0.postDelayed(ViewEnableRunnable(p0, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                premiumFirstOfferDialog.activity?.let {
                    // With no network, the no-network dialog is shown and no restore is tried.
                    if (AudioHelper.isNetworkAvailable(it)) {
                        Toast.makeText(
                            it,
                            premiumFirstOfferDialog.getString(R.string.lookingforpurchses),
                            Toast.LENGTH_SHORT
                        ).show()
                        // The internet-access check runs in the dialog's lifecycle scope, so it is
                        // cancelled if the dialog is destroyed. PremiumRestoreCallback is passed
                        // as its callback.
                        premiumFirstOfferDialog.lifecycleScope.launch(Dispatchers.Main) {
                            AudioHelper.checkInternetAccess(
                                it,
                                PremiumRestoreCallback(1, premiumFirstOfferDialog, it)
                            )
                        }
                    } else {
                        AudioHelper.showNoNetworkDialog(it, AdLambda(8))
                    }
                }
            }
        }
    }
}

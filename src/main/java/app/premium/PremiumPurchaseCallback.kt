/*
 * Turns the results of purchase checks, connectivity checks and completed purchases into the next
 * step of the first-offer dialog, chosen by action code. Code 1 takes the verifyPurchase result
 * and, on true, runs code 0, which preselects a plan card. Codes 3 and 4 take a connectivity
 * result and launch the monthly or yearly subscription flow. Code 2 logs a purchase and notifies
 * the host activity.
 */
package app.premium

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.azan.EventLogger
import app.util3.ActivityUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PremiumPurchaseCallback(
    private val premiumFirstOfferDialog: PremiumFirstOfferDialog,
    private val activity: Activity,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {

        when (actionType) {
            0 -> {
                // The cast only checks that the argument is an Activity and throws
                // ClassCastException if not; the value itself is not used.
                p1 as Activity
                premiumFirstOfferDialog.lifecycleScope.launch(Dispatchers.Main) {
                    // After half a second, observedUser on the host decides the default card: true
                    // selects monthly (PremiumScreenActions code 2), false selects yearly (code
                    // 1). The host must be a BaseActivity, since the cast throws otherwise.
                    delay(500L)
                    activity.runOnUiThread {
                        if ((premiumFirstOfferDialog.activity as BaseActivity).observedUser()) {
                            ActivityUtils.withActivity(
                                premiumFirstOfferDialog,
                                PremiumScreenActions(premiumFirstOfferDialog, 2)
                            )
                        } else {
                            ActivityUtils.withActivity(
                                premiumFirstOfferDialog,
                                PremiumScreenActions(premiumFirstOfferDialog, 1)
                            )
                        }
                    }
                }
            }

            1 -> {
                // Only true schedules the default-card selection; false does nothing.
                val isAcknowledgedOfferProduct = p1 as Boolean
                if (isAcknowledgedOfferProduct) {
                    ActivityUtils.withActivity(
                        premiumFirstOfferDialog,
                        PremiumPurchaseCallback(premiumFirstOfferDialog, activity, 0)
                    )
                }
            }

            2 -> {
                p1 as Activity
                if (!premiumFirstOfferDialog.sourceScreen.isNullOrEmpty()) {
                    // dialogStyle 0 logs a monthly purchase; any other value logs yearly.
                    if (premiumFirstOfferDialog.dialogStyle == 0) {
                        EventLogger.logEvent(
                            "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_purchased_monthly",
                            "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_purchased_monthly"
                        )
                    } else {
                        EventLogger.logEvent(
                            "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_purchased_yearly",
                            "${premiumFirstOfferDialog.sourceScreen}_Premium_Screen_31_purchased_yearly"
                        )
                    }
                }
                (activity as BaseActivity).onProductsPurchased()
            }

            3 -> {
                // p1 is the connectivity result. True starts the monthly (getAlQuranProduct) flow,
                // but only if that product is stored; otherwise nothing happens. False shows a
                // connect-to-internet toast.
                val isQuranProduct = p1 as Boolean
                if (isQuranProduct) {
                    val quranProduct =
                        premiumFirstOfferDialog.viewModel.getAlQuranProduct() // Access stored product details
                    quranProduct?.let {
                        premiumFirstOfferDialog.viewModel.launchSubscriptionFlow(
                            activity,
                            it
                        )
                    }
                } else {
                    Toast.makeText(
                        activity,
                        premiumFirstOfferDialog.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

            else -> {
                // Same as code 3, but for the yearly offer product; PremiumScreenActions code 3
                // sends code 4 here.
                val isAYOProduct = p1 as Boolean
                if (isAYOProduct) {
                    val yearOfferProduct =
                        premiumFirstOfferDialog.viewModel.getYearOfferProduct() // Access stored product details
                    yearOfferProduct?.let {
                        premiumFirstOfferDialog.viewModel.launchSubscriptionFlow(
                            activity,
                            it
                        )
                    }
                } else {
                    Toast.makeText(
                        activity,
                        premiumFirstOfferDialog.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

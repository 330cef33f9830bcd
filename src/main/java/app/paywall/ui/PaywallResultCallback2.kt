/*
 * Handles results delivered back to the paywall, choosing the handler from the integer fixed at
 * construction. Type 0 ignores its argument and runs PremiumCheckedListener on the main thread.
 * Every other type expects a Boolean and either continues the purchase path or shows a toast. Type
 * 1 chains into type 0 by handing a new type-0 instance to ActivityUtils.withActivity.
 */
package app.paywall.ui

import android.app.Activity
import android.widget.Toast
import app.settings.AdActionFactory
import app.util.ActivityUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.view.paywallScreens.MainNewPaywallActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Result callbacks used by the paywall screen; [callbackType] selects the
 * handler for the received result.
 */
class PaywallResultCallback2(
    private val activity: MainNewPaywallActivity,
    private val callbackType: Int
) : (Any?) -> Unit {

    /**
     * Every type except 0 casts the argument with as Boolean, which throws if it is null or not a
     * Boolean.
     */
    override fun invoke(activityResult: Any?) {
        when (callbackType) {
            0 -> {
                // Dispatchers.Main runs PremiumCheckedListener on the UI thread, whatever thread
                // delivered the result.
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    PremiumCheckedListener(
                        activity
                    ).invoke()
                }
            }
            1 -> {
                val premium = activityResult as Boolean
                // A false result does nothing here; no toast is shown.
                if (premium) {
                    val waitingForPurchaseCompletionBounds =
                        PaywallResultCallback2(activity, 0)
                    ActivityUtils.withActivity(
                        activity as Activity,
                        waitingForPurchaseCompletionBounds
                    )
                }
            }
            2 -> { // result of the connectivity check before restoring purchases
                val productDetails = activityResult as Boolean
                if (productDetails) {
                    // This branch serves the restore button, which builds type 2.
                    activity.getViewModel().restorePurchases(
                        AdActionFactory(20)
                    )
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.syncfailed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> { // result of the connectivity check before claiming the discount offer
                // This branch is reached by type 3 from the discount claim button and by any other
                // unlisted type. Null product details skip the flow without feedback.
                val productDetails = activityResult as Boolean
                if (productDetails) {
                    val billingClientWrapper = activity.getViewModel().billingClientWrapper
                    val productDetails2 = billingClientWrapper.getProductDetails("annual_main_sub_discount_popup")
                    if (productDetails2 != null) {
                        activity.getViewModel().launchSubscriptionFlow(
                            activity as Activity,
                            productDetails2
                        )
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

/*
 * Handles a billing or settings result passed in as `Any?`, and the constructor `id` picks the
 * meaning. With `id` 0, a true result hands a new `id` 1 instance to
 * `ActivityUtils.requestLocationSettings`. With `id` 1, the result is ignored: the activity's
 * `onProductsPurchased` runs on the main dispatcher and a purchase event is logged. Any other `id`
 * treats true as permission to launch the subscription purchase and false as a prompt to connect.
 */
package home.ui

import app.azan.EventLogger
import app.util3.ActivityUtils
import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingResultCallback(
    private val fragment: HomeFragment,
    private val context: Activity,
    val id: Int
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                // Precondition: for this branch `p1` must be a non-null Boolean, or the cast
                // throws `ClassCastException`.
                if (p1 as Boolean) {
                    ActivityUtils.requestLocationSettings(
                        fragment,
                        BillingResultCallback(fragment,
                            context,
                            1)
                    )
                }
            }

            1 -> {
                // The main dispatcher keeps the activity callback on the UI thread, and the cast
                // requires the activity to be a `BaseActivity`.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    (context as BaseActivity).onProductsPurchased()
                    EventLogger.logEvent(
                        "home_screen_31_premium_card_purchased",
                        "home_screen_31_premium_card_purchased"
                    )


                }
            }
            else -> {
                if (p1 as Boolean) {
                    // When there are no subscription details, nothing is launched and no toast is
                    // shown.
                    fragment.billingHelper.getSubscriptionDetails()?.let { subInfo ->
                        fragment.billingHelper.launchPurchaseFlow(context, subInfo)
                    }
                } else {
                    Toast.makeText(
                        context,
                        fragment.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }
}

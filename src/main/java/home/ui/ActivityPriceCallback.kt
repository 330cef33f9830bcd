/*
 * Wires the home screen's premium card, and the `id` chosen at construction decides what running
 * it with an `Activity` does. With `id` 0 it sets the card's click handler, starts a purchase
 * query that reports to a `BillingResultCallback` with `id` 0, and writes the current and
 * struck-through prices. The click handler passes a new instance with `id` 1 to
 * `ActivityUtils.withActivity`. Any other `id` builds a `PurchaseFlowJob` on the IO dispatcher.
 */
package home.ui

import android.app.Activity
import android.graphics.Paint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityPriceCallback(
    private val fragment: HomeFragment,
    val id: Int
) : (Activity) -> Unit {
    override operator fun invoke(p1: Activity) {
        when (id) {
            0 -> {
                // When the premium binding is null, no listener, query or price is set.
                fragment.premiumBinding?.let { premium ->
                    premium.llPremium.setOnClickListener { view: android.view.View ->
                        try {
                            // The card is disabled at once, and a `ViewEnableRunnable` is posted
                            // for 1000 ms later, so quick repeat taps land on a disabled view.
                            view.isEnabled = false
                            view.postDelayed(app.viewtree.ViewEnableRunnable(view, 1), 1000L)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        app.azan.EventLogger.logEvent("home_screen_31_premium_card_click", "home_screen_31_premium_card_click")
                        app.util3.ActivityUtils.withActivity(fragment, ActivityPriceCallback(fragment, 1))
                    }
                    fragment.billingHelper.queryPurchases(
                        BillingResultCallback(
                            fragment,
                            p1,
                            0))
                    // Every ".00" is stripped, so a formatted "4.00" shows as "4" while "4.50" is
                    // kept.
                    premium.tvPrice.text = " . ${fragment.billingHelper.formatPrice(fragment.billingHelper.getSubscriptionDetails())?.replace(".00", "")}"
                    // Or-ing adds strike-through while keeping the other paint flags, and repeated
                    // runs leave it set only once.
                    premium.tvOldPrice.paintFlags = premium.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    premium.tvOldPrice.text = " . ${fragment.billingHelper.formatPrice(fragment.billingHelper.getFullPriceDetails())?.replace(".00", "")}"
                }
            }

            else -> {
                // The coroutine belongs to the fragment's lifecycle scope, so it is cancelled once
                // that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) {

                    PurchaseFlowJob(p1,
                        fragment)
                }
            }
        }
    }
}

/*
 * A one-argument function whose argument is read according to kind. Kinds 0, 2 and any other kind
 * cast the argument to Boolean; kind 1 casts it to Activity, and a wrong type throws
 * ClassCastException. Kind 0 chains into kind 1 when its argument is true.
 */
package app.paywall.ui

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util3.ActivityUtils
import app.settings.AdActionFactory
import free.alquran.holyquran.R
import free.alquran.holyquran.view.paywallScreens.NewProXActivity as FreeTrialWorkPremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callbacks of the free-trial paywall: connection check, purchase start, sync result and discount purchase. */
class PaywallResultCallback(private val activity: FreeTrialWorkPremiumActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {

            0 -> {
                val p = p1 as Boolean
                // On true, ActivityUtils.whenReady receives a kind-1 callback; on false, nothing
                // happens.
                if (p) {
                    ActivityUtils.whenReady(activity, PaywallResultCallback(activity, 1))
                }

            }
            1 -> {
        val activity2 = p1 as Activity
        // Launches ProviderDelegate on the main dispatcher in the held activity's lifecycleScope,
        // so the work is cancelled when that activity is destroyed.
        activity.lifecycleScope.launch(
                    Dispatchers.Main,
                    block = ProviderDelegate(activity)
                    )
            }
            2 -> {
                if (p1 as Boolean) {
                    activity.paywallViewModel().dispatch(AdActionFactory(19))
                } else {
                    Toast.makeText(activity, activity.getString(R.string.syncfailed), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Kind 3 and any other unmatched kind: true buys the discount popup product if
                // billing has its details, and false shows the connection toast.
                if (p1 as Boolean) {
                    activity.paywallViewModel().billing.getProductDetails("annual_onboarding_sub_discount_popup")?.let {
                        activity.paywallViewModel().purchase(activity, it)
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

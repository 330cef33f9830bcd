/*
 * Routes the result of a connectivity or activity check to one of the offer screen's follow-up
 * steps, picked by the action code given at construction. Action 0 chains to action 1, which runs
 * the purchase query; 2 restores purchases; 3 and every other code start the monthly or yearly
 * purchase. Actions 2, 3 and the default show a toast when the result is false.
 */
package app.premium.offer

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util3.ActivityUtils
import app.settings.AdActionFactory
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumOfferCallback(
    private val offer: Subscription31PercentOffer,
    private val action: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Actions 0, 2, 3 and the default cast the argument to Boolean, so any other
                // argument, null included, throws.
                if (p1 as Boolean) {
                    ActivityUtils.withActivity(offer, PremiumOfferCallback(offer, 1))
                }
            }

            1 -> {
                // Runs in the screen's lifecycle scope, so the query is cancelled if the screen is
                // destroyed.
                offer.lifecycleScope.launch(Dispatchers.Main) {
                    PurchaseQueryFunction(offer).execute()
                }
            }

            2 -> {
                if (p1 as Boolean) {
                    offer.viewModel.restorePurchases(AdActionFactory(28))
                } else {
                    Toast.makeText(offer, offer.getString(R.string.syncfailed), Toast.LENGTH_SHORT).show()
                }
            }

            3 -> {
                if (p1 as Boolean) {
                    // While the monthly details are still null, no purchase starts and no message
                    // is shown.
                    val details = offer.viewModel.getMonthlyDetails()
                    if (details != null) {
                        offer.viewModel.launchPurchase(offer, details)
                    }
                } else {
                    Toast.makeText(offer, offer.getString(R.string.connect_internet), Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                if (p1 as Boolean) {
                    val details = offer.viewModel.getYearlyDetails()
                    if (details != null) {
                        offer.viewModel.launchPurchase(offer, details)
                    }
                } else {
                    Toast.makeText(offer, offer.getString(R.string.connect_internet), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}

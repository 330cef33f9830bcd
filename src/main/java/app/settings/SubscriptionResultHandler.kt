/*
 * Receives results from subscription checks, casts the untyped result for each action code given
 * at construction, and branches on it. Case 1 takes a purchase Boolean and, when true, passes a
 * case-0 handler to ActivityUtils.runIfActivityActive; case 0 then launches
 * PurchaseVerifiedCoroutine on Main. Case 2 updates the view model state on success and shows a
 * toast on failure. Case 3 and every other code start a subscription flow when connected and show
 * a toast when offline.
 */
package app.settings

import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.util3.ActivityUtils
import free.alquran.holyquran.R
import free.alquran.holyquran.view.SubscriptionScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionResultHandler(
    private val screen: SubscriptionScreen,
    private val action: Int
) : (Any) -> Unit {

    override fun invoke(result: Any) {
        when (action) {
            0 -> {
                // The result must be an Activity, or this cast throws.
                val activity = result as Activity
                screen.lifecycleScope.launch(Dispatchers.Main) {
                    PurchaseVerifiedCoroutine(screen)
                }
            }

            1 -> {
                // A non-Boolean result throws ClassCastException here. The same holds for cases 2,
                // 3 and else.
                val purchased = result as Boolean
                if (purchased) {
                    ActivityUtils.runIfActivityActive(screen, SubscriptionResultHandler(screen, 0))
                }
            }

            2 -> {
                val isSynced = result as Boolean
                if (isSynced) {
                    // A successful sync pushes WelviRaChangeListener(1) into the view model state.
                    screen.getViewModel().updateState(WelviRaChangeListener(1))
                } else {
                    Toast.makeText(screen, screen.getString(R.string.syncfailed), Toast.LENGTH_SHORT)
                        .show()
                }
            }

            3 -> {
                val isConnected = result as Boolean
                if (isConnected) {
                    val product = screen.getViewModel().getAlQuranProduct()
                    // A null product skips the flow without any toast.
                    if (product != null) {
                        screen.getViewModel().launchSubscriptionFlow(screen, product)
                    }
                } else {
                    Toast.makeText(
                        screen,
                        screen.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // Code 4, and any code not listed above, lands here and uses the yearly product
                // instead of getAlQuranProduct.
                val isConnected = result as Boolean
                if (isConnected) {
                    val product = screen.getViewModel().getQuranYearlyProduct()
                    if (product != null) {
                        screen.getViewModel().launchSubscriptionFlow(screen, product)
                    }
                } else {
                    Toast.makeText(
                        screen,
                        screen.getString(R.string.connect_internet),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}

/*
 * Launches BillingSetupTask on the main dispatcher at construction, and SupervisorJob keeps one
 * failing child from cancelling its siblings.
 */
package app.billing2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.NetworkMonitor
import kotlinx.coroutines.SupervisorJob

class BillingSetup(
    val context: Context,
    val billingClientWrapper: BillingClientWrapper,
    val networkRepository: NetworkMonitor
) {

    init {
        CoroutineScope(Dispatchers.Main + SupervisorJob()).launch(block = BillingSetupTask(this))
    }

}

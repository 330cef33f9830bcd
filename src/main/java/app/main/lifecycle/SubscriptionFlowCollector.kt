/*
 * Collects the premium state and hides the bottom frame once the user is subscribed; a false value
 * leaves the frame as it is, so it is never shown again here.
 */
package app.main.lifecycle

import android.util.Log
import android.view.View
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.flow.collectLatest

class SubscriptionFlowCollector(private val activity: BaseActivity) {

    suspend fun invoke() {
        activity.premiumViewModel.premiumState.collectLatest { isSubscribed ->
            Log.d("cvrrr", "isSubscribed =$isSubscribed")

            if (isSubscribed) {
                activity.binding.layoutContentBase.frameBtm.visibility =
                    View.GONE
            }
        }
    }
}

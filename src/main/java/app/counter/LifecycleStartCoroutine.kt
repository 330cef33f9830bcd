/*
 * Collects the azan view model's event flow only while the activity is at least STARTED.
 * repeatOnLifecycle cancels collection when the activity drops below STARTED and restarts it on
 * return, and collectLatest cancels handling of an event when a newer one arrives.
 */
package app.counter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.billing2.BillingState
import app.billing3.ShowPremiumDialogAfterInter
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import kotlinx.coroutines.flow.collectLatest

suspend fun startLifecycle(activity: CounterActivtiy){
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.azanViewModel.eventFlow.collectLatest { event ->
            when (event) {
                is ShowPremiumDialogAfterInter -> {
                    when (BillingState.NONE) {
                        BillingState.NONE, BillingState.PENDING, BillingState.PURCHASED -> {
                        }
                    }
                }
            }
        }
    }
}

package app.counter

import android.view.View
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy

/**
 * Watches the premium state of the counter screen's billing view model and hides the native ad
 * frame once a purchase is complete.
 */
class PremiumPlanObserver(private val activity: CounterActivtiy) {
    suspend fun run() {
        activity.azanViewModel.premiumState.collect { isPremium ->
            if (isPremium) activity.binding?.adFrame?.visibility = View.GONE
        }
    }
}

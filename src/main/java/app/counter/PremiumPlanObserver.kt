package app.counter

import android.view.View
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import kotlinx.coroutines.CoroutineScope

/**
 * Watches the premium state of the counter screen's billing view model and hides the native ad
 * frame once a purchase is complete (the block prayerData repeats while the screen is started).
 */
class PremiumPlanObserver(private val activity: CounterActivtiy) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.azanViewModel.premiumState.collect { isPremium ->
            if (isPremium) activity.binding?.adFrame?.visibility = View.GONE
        }
    }
}

/*
 * Runs the PremiumPlanObserver block on the activity each time it reaches STARTED, cancelling it
 * when the activity drops below that state.
 */
package app.counter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal suspend fun prayerData(activity: CounterActivtiy): kotlin.Any {
    return activity.repeatOnLifecycle(Lifecycle.State.STARTED, PremiumPlanObserver(activity))
}

package app.counter

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import kotlinx.coroutines.CoroutineScope

/** The block CounterActivtiy launches to collect its view model's events (startLifecycle). */
class LifecycleStartCoroutine(private val activity: CounterActivtiy) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        startLifecycle(activity)
    }
}

/** The block CounterActivtiy launches to watch the premium state (prayerData). */
class PrayerDataCoroutine(private val activity: CounterActivtiy) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        prayerData(activity)
    }
}

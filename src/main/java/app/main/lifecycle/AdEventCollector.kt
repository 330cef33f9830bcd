/*
 * Collects the activity's ad events and hands each one to an AdEventHandler. collectLatest cancels
 * a handler call that is still running when a newer event arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AdEventCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.adsViewModel.adEvents.collectLatest(AdEventHandler(activity))
    }
}

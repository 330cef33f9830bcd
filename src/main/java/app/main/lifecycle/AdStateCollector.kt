/*
 * Collects the ads toggle state from eventViewModel and passes each value to AdVisibilityUpdater.
 * An unfinished update is dropped when a newer state arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class AdStateCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.eventViewModel.adsState.collectLatest(AdVisibilityUpdater(activity))
    }
}

/*
 * Collects playerViewModel's position events and routes each one to CurrentPositionHandler.
 * collectLatest cancels a handler call that has not finished when another event arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class PositionEventCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerViewModel.positionEvents.collectLatest(CurrentPositionHandler(activity))
    }
}

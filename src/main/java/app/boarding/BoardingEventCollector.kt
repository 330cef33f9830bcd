/*
 * Collects the view model's boarding events and hands each to a navigation collector;
 * collectLatest cancels an unfinished handler when a newer event arrives.
 */
package app.boarding

import free.alquran.holyquran.view.boarding.BoardingActivity
import kotlinx.coroutines.flow.collectLatest

class BoardingEventCollector(private val activity: BoardingActivity) {

    suspend fun collect() {
        val flow = activity.viewModel.eventFlow
        val navigationCollector = BoardingNavigationCollector(activity)
        flow.collectLatest { event: PremiumPlanObserver ->
            navigationCollector.invoke(event)
        }
    }
}

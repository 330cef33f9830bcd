/*
 * Forwards every billing ad state to activityUpdateCoroutine, and collectLatest cancels an
 * unfinished update when a newer state arrives.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun adStateCollector2(activity: BaseActivity) {
    activity.billingViewModel.adState.collectLatest { state ->
        activityUpdateCoroutine(activity, state)
    }
}

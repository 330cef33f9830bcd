/*
 * Coroutine body that AdEventHandler launches after an ad is shown. delay suspends, so cancelling
 * the lifecycle scope within 900 ms means the dialog never appears.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 900 ms, then shows the location-selection dialog.
 */
class DelayedActionRunner(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(900)
        activity.showLocationSelectionDialog()
    }
}

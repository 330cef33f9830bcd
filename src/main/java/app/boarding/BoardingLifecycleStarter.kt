/*
 * Runs boarding event collection only while the activity is at least STARTED, cancelling it on
 * stop and restarting it on the next start.
 */
package app.boarding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.view.boarding.BoardingActivity

class BoardingLifecycleStarter(private val activity: BoardingActivity) {
    suspend fun start() {
        val activity = activity
        val eventCollector = BoardingEventCollector(activity)
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { eventCollector.collect() }
    }
}

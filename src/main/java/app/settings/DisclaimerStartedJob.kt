/*
 * Runs the disclaimer screen's event collection only while the activity is started, cancelling it
 * when stopped and restarting it on each start.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.view.DisclaimerActivityNew

class DisclaimerStartedJob(private val activity: DisclaimerActivityNew) {
    suspend fun run() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            DisclaimerCollectJob(activity).run()
        }
    }
}

package app.main.lifecycle

import app.util4.dismissAllFragments
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Passes the activity's support fragment manager to [dismissAllFragments].
 */
class SupportFragmentCoroutine(private val activity: BaseActivity) {
    suspend fun run() {
        // The refresh acts on this activity's support fragment manager.
        dismissAllFragments(activity.supportFragmentManager)
    }
}

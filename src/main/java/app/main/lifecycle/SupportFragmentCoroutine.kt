package app.main.lifecycle

import app.util4.AudioHelper
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Passes the activity's support fragment manager to [AudioHelper.refresh].
 */
class SupportFragmentCoroutine(private val activity: BaseActivity) {
    suspend fun run() {
        // The refresh acts on this activity's support fragment manager.
        AudioHelper.refresh(activity.supportFragmentManager)
    }
}

/*
 * Suspending wrapper that calls BaseActivity.pauseActiveDownloads for one activity and prints any
 * Exception instead of passing it to the calling coroutine.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Runs [BaseActivity.pauseActiveDownloads], printing any exception it throws.
 */
class ActivityInitCoroutine(private val activity: BaseActivity) {
    suspend fun run() {
        try {
            BaseActivity.pauseActiveDownloads(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

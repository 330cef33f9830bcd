/*
 * Delegates loading of the reading state to quranViewModel.load.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity

suspend fun readingStateCoroutine(activity: BaseActivity) {
    activity.quranViewModel.load()
}

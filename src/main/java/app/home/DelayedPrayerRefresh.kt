/*
 * Waits 100 milliseconds without blocking the thread, then reads the fragment's pageViewModel
 * property once.
 */
package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlinx.coroutines.delay

internal class DelayedPrayerRefresh(private val fragment: CleanFirstFragment) {

    suspend fun refresh() {
        delay(100)
        fragment.pageViewModel
    }
}

/*
 * Suspends for 100 milliseconds, then calls deferredDependency() on the settings fragment and
 * discards the result's class.
 */
package app.settings.ui

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings
import kotlinx.coroutines.delay

class DelayedSettingsInit(private val settings: CleanDialogFragmentSettings) {

    suspend operator fun invoke() {
        delay(100)
        settings.deferredDependency().javaClass
    }

}

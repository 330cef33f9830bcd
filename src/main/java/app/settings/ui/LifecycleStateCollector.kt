/*
 * Runs SettingsFlowLauncher whenever the fragment's view lifecycle reaches STARTED, and cancels it
 * on STOPPED; repeatOnLifecycle suspends until that lifecycle is destroyed.
 */
package app.settings.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

class LifecycleStateCollector(private val settings: CleanDialogFragmentSettings) {

    suspend operator fun invoke() {
        settings.viewLifecycleOwner.repeatOnLifecycle(
            state = Lifecycle.State.STARTED, block = SettingsFlowLauncher(settings)
        )
    }

}

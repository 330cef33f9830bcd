/*
 * Runs an InitSettingsLauncher block each time the fragment's view lifecycle reaches STARTED, and
 * cancels it when the view falls below STARTED.
 */
package app.settings.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

suspend fun CleanDialogFragmentSettings.collectWhenStartedJob() {
    viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED,
        InitSettingsLauncher(this)
    )
}

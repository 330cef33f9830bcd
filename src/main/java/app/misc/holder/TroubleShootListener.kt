// The trouble-shoot dialog listener role of ExecutorProvider (kind 27), on its own.
package app.misc.holder

import app.billing3.DownloadState
import app.dialogs.DialogCallbacks
import app.main.lifecycle.ActivityDelayedTask
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Listens to the trouble-shoot dialog BaseActivity shows for a stuck Quran module download.
 */
class TroubleShootListener(private val baseActivity: BaseActivity) : DialogCallbacks {

    override fun onPrimaryAction() {
        // Clears pending callbacks, including any delayed ActivityDelayedTask, before retrying.
        baseActivity.mainHandler.removeCallbacksAndMessages(null)
        // The retry starts the configured script's download again from a reset state.
        val viewModel = baseActivity.downloadViewModel
        viewModel.stateData.value = DownloadState.IDLE
        viewModel.stateCode.value = 0
        viewModel.progressData.value = 0.0
        viewModel.downloadingData.value = false
        viewModel.startDownload(viewModel.repository.getCurrentScript())
    }

    override fun onSecondaryAction() {
        val mainHandler = baseActivity.mainHandler
        if (baseActivity.tinyDB.getBoolean("showTroubleShootDialog")) {
            // Restarts the delayed task so only one is pending, firing 60 s after the latest
            // action.
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(ActivityDelayedTask(baseActivity, 2), 60000L)
        }
    }

    override fun onDismiss() {
        baseActivity.mainHandler.removeCallbacksAndMessages(null)
    }
}

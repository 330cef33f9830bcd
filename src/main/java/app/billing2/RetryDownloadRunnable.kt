package app.billing2

import app.billing3.DownloadState
import app.dialogs.TroubleShootDialogFragment

/**
 * The retry-download role of ActionRunnable (kind 3), on its own: resets the download state of the
 * dialog's view model and starts the download again, here for the module the trouble-shoot retry
 * just cancelled, then tells the dialog's listener.
 */
class RetryDownloadRunnable(private val fragment: TroubleShootDialogFragment) : Runnable {
    override fun run() {
        val viewModel = fragment.viewModel
        viewModel.stateData.value = DownloadState.IDLE
        viewModel.stateCode.value = 0
        viewModel.progressData.value = 0.0
        viewModel.downloadingData.value = false
        viewModel.getCanceledModule()?.let { viewModel.startDownload(it) }
        fragment.listener?.onPrimaryAction()
    }
}

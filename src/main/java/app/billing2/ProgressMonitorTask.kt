package app.billing2

import android.util.Log
import app.billing3.DownloadState
import app.billing3.OnDemandViewModel

/**
 * The progress-monitor role of ActionRunnable (kind 6), on its own: one poll of the on-demand
 * download's progress, posted by [OnDemandViewModel.pollProgress] a second after it snapshots
 * the progress into [OnDemandViewModel.progress].
 */
class ProgressMonitorTask(val viewModel: OnDemandViewModel) : Runnable {
    override fun run() {
        val progressLiveData = viewModel.progressData
        val stateLiveData = viewModel.stateData
        // A null progress counts as 0.0, so a download that never reports progress is still
        // checked for stalling.
        val progress = progressLiveData.value ?: 0.0
        Log.d("download", "monitorProgress: $progress , ${stateLiveData.value}")

        if (stateLiveData.value == DownloadState.DOWNLOADED || stateLiveData.value == DownloadState.ALREADY_DOWNLOADED) {
            // Clears every pending callback on the handler, ending the polling loop once the file
            // is present.
            viewModel.mainHandler.removeCallbacksAndMessages(null) // Stop polling
        } else {
            // Each poll with unchanged progress adds 1000 ms; any change resets the stall timer
            // and records the new value.
            if (progress == viewModel.progress) {
                viewModel.lastProgressTime += 1000
            } else {
                viewModel.lastProgressTime = 0
                viewModel.progress = progress
            }

            // 60 unchanged polls reach 60000 ms; polling then stops and downloadingData is set to
            // true instead of scheduling another poll.
            if (viewModel.lastProgressTime >= 60000) {
                // No progress change for 60 consecutive polls
                viewModel.downloadingData.value = true
            } else {
                viewModel.pollProgress()
            }
        }
    }
}

package common

import app.azan.AzanDownloadCoroutine
import app.azan.CityManager
import app.azan.MarkAzanOnlineCoroutine
import app.azan.UpdateAzanProgressCoroutine
import download.DownloadCallback
import exceptions.DownloadException
import free.alquran.holyquran.room.AzanModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import request.DownloadRequest

/**
 * The azan download role of AdErrorCallback (kind 4), on its own. AdErrorCallback is nowhere in
 * the tree, so each step launches the azan coroutine beside CityManager that takes it: a finished
 * file marks the row DOWNLOADED with its path and notifies (AzanDownloadCoroutine), and a failed
 * download puts the row back to AZAN_ONLINE (MarkAzanOnlineCoroutine); progress is kept on the
 * model and written to the row as it grows (UpdateAzanProgressCoroutine). Runs on the download
 * thread; the coroutines start there (unconfined).
 */
class AzanDownloadCallback(private val azan: AzanModel, private val owner: CityManager) : DownloadCallback {

    @Suppress("UNCHECKED_CAST")
    override fun onProgress(request: DownloadRequest, progress: Int) {
        azan.progress = progress
        owner.launch(Dispatchers.Unconfined, block = UpdateAzanProgressCoroutine(owner, azan, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onComplete(request: DownloadRequest) {
        owner.launch(Dispatchers.Unconfined, block = AzanDownloadCoroutine(owner, azan))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(request: DownloadRequest, e: DownloadException) {
        AppLogger.logError("Azan download failed: " + e.message)
        owner.launch(Dispatchers.Unconfined, block = MarkAzanOnlineCoroutine(owner, azan, null) as suspend CoroutineScope.() -> Unit)
    }
}

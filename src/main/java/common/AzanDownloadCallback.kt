package common

import app.azan.AzanDownloadCoroutine
import app.azan.CityManager
import app.azan.MarkAzanOnlineCoroutine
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
 * download puts the row back to AZAN_ONLINE (MarkAzanOnlineCoroutine). Progress is written to the
 * row as it grows, with the row's path (UpdateAzanProgressCoroutine would put its status in the
 * path). Runs on the download thread; the coroutines start there (unconfined).
 */
class AzanDownloadCallback(private val azan: AzanModel, private val owner: CityManager) : DownloadCallback {

    override fun onProgress(request: DownloadRequest, progress: Int) {
        azan.progress = progress
        owner.roomDatabase.AzanDao().updateDownloadProgress(azan.azanId, progress, azan.path!!)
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

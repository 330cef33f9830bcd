package common

import app.azan.CityManager
import download.DownloadCallback
import exceptions.DownloadException
import free.alquran.holyquran.room.AzanModel
import logging.AppLogger
import request.DownloadRequest

/**
 * The azan download role of AdErrorCallback (kind 4), on its own. AdErrorCallback is nowhere in
 * the tree, so each step is the one the azan coroutines beside CityManager take: progress is
 * written to the row as it grows, a finished file marks the row DOWNLOADED with its path
 * (AzanDownloadCoroutine), and a failed download puts the row back to AZAN_ONLINE
 * (MarkAzanOnlineCoroutine). Runs on the download thread, so the DAO is called directly.
 */
class AzanDownloadCallback(private val azan: AzanModel, private val owner: CityManager) : DownloadCallback {

    override fun onProgress(request: DownloadRequest, progress: Int) {
        azan.progress = progress
        owner.roomDatabase.AzanDao().updateDownloadProgress(azan.azanId, progress, azan.path!!)
    }

    override fun onComplete(request: DownloadRequest) {
        owner.roomDatabase.AzanDao().onDownloadComplete(azan.azanId, status = "DOWNLOADED", path = azan.path!!)
        AppLogger.debug("Azan downloaded " + azan.name)
    }

    override fun onFailure(request: DownloadRequest, e: DownloadException) {
        AppLogger.logError("Azan download failed: " + e.message)
        owner.roomDatabase.AzanDao().updateDownloadStatus(azan.azanId, "AZAN_ONLINE")
    }
}

package app.data

import domain.DownloadRepository
import free.alquran.holyquran.framework.SurahDownloadWorker
import free.alquran.holyquran.misc.SurahDownloadItem

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Registers a per-surah row in the download table and enqueues one WorkManager job that performs
 * the download.
 */
class SurahDownloader(private val context: Context, private val downloadRepository: DownloadRepository) {

    private val TAG = "DownWorker"

    /** Where the download worker shows each surah's progress, under its download id. */
    @JvmField
    val notificationManager: Lazy<NotificationManager> = lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    suspend fun startDownload(surahName: String, downloadItem: SurahDownloadItem) {
        // The file name encodes qari and surah, so the same pair always maps to the same name and
        // id.
        val surahFileName = "surah_${downloadItem.qariId}_${downloadItem.velroZo}.mp3"
        // String hashCode is deterministic, so re-requesting the same surah yields the same id;
        // distinct names can still collide.
        val downloadId = surahFileName.hashCode()
        Log.d(TAG, "startDownload download downloadId= ${downloadItem.qariId}, index= ${downloadItem.velroZo} id = $downloadId")
        downloadItem.downloadId = downloadId
        downloadItem.surahStatus = 0
        downloadItem.progress = 0
        // The cast requires the repository to be a DownloadRepositoryImpl; any other
        // implementation throws ClassCastException here.
        val doesExist = (downloadRepository as DownloadRepositoryImpl).downloadDao
            .doesSurahItemExist(downloadItem.velroZo, downloadItem.qariId)
        Log.d(TAG, "startDownload20 download downloadId= ${downloadItem.qariId}, index= ${downloadItem.velroZo} id = $downloadId")
        Log.d(TAG, "startDownload21 download downloadId= ${downloadItem.qariId}, index= ${downloadItem.velroZo} id = $downloadId")
        // A new row is inserted only once per surah and qari; later requests reset the existing
        // row's status to 0 instead.
        if(!doesExist) {
            try {
                (downloadRepository as DownloadRepositoryImpl).downloadDao.addNewVelroZoItem(downloadItem)
                try {
                    Log.d(TAG, "startDownload4 download downloadId= ${downloadItem.qariId}, index= ${downloadItem.velroZo} id = $downloadId")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                downloadRepository.updateSurahDownloadStatus(0, downloadItem.velroZo, downloadItem.qariId)
                Log.d(TAG, "startDownload3 download downloadId= ${downloadItem.qariId}, index= ${downloadItem.velroZo} id = $downloadId")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        Log.d(TAG, "startDownload5 download downloadId= ${downloadItem.qariId}, index= ${downloadItem.velroZo} id = $downloadId")
        // The download id doubles as the work tag and the unique work name
        val tag = downloadId.toString()

        val inputData = workDataOf(
            "KEY_DOWN_ID" to tag,
            "KEY_SURAHNAME" to surahName
        )

        // The worker receives only the id string and surah name; anything else must come from the
        // stored row.
        val formWorkRequest = OneTimeWorkRequest.Builder(SurahDownloadWorker::class.java)
        formWorkRequest.setInputData(inputData)
        formWorkRequest.setConstraints(Constraints(
            requiredNetworkType = NetworkType.NOT_REQUIRED, // No network required
            requiresCharging = false, // Does not require charging
            requiresDeviceIdle = false, // Does not require device be idle
            requiresStorageNotLow = true, // Requires storage not to be low
            requiresBatteryNotLow = false, // Does not require the battery level to be not low
            contentUriTriggers = setOf(),
            contentTriggerUpdateDelayMillis = -1,
            contentTriggerMaxDelayMillis = -1
        ))
        formWorkRequest.addTag(tag)
        val req = formWorkRequest.build()
        // KEEP makes a repeat request for a surah already queued or running a no-op, while the row
        // above was still reset to 0.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, req)
    }

    /** Stops the surah's job; [downloadId] is the unique work name startDownload enqueued it under. */
    fun cancelDownload(downloadId: String) {
        WorkManager.getInstance(context).cancelUniqueWork(downloadId)
    }

    /** Marks the surah's row downloaded (status 3); MarkSurahCompletedCoroutine takes its notification away. */
    @Suppress("UNCHECKED_CAST")
    suspend fun surahCompleted(downloadId: String) {
        (downloadRepository as DownloadRepositoryImpl).downloadDao.updateSurahDownloadStatus(3, downloadId.toInt())
        coroutineScope(MarkSurahCompletedCoroutine(this, downloadId, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Marks the surah's row failed (status 4); MarkSurahFailedCoroutine takes its notification away. */
    @Suppress("UNCHECKED_CAST")
    suspend fun surahFailed(downloadId: String) {
        (downloadRepository as DownloadRepositoryImpl).downloadDao.updateSurahDownloadStatus(4, downloadId.toInt())
        coroutineScope(MarkSurahFailedCoroutine(this, downloadId, null) as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        /** The id startDownload gives the surah of this qari: the hash of its file name. */
        @JvmStatic
        fun getDownloadId(qariId: Int, surahId: Int): Int = "surah_${qariId}_${surahId}.mp3".hashCode()
    }

}

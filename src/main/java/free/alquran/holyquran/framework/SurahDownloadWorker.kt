package free.alquran.holyquran.framework

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.data.DownloadRepositoryImpl
import app.download.worker.downloadSurahCoroutine
import free.alquran.holyquran.R
import free.alquran.holyquran.misc.SurahDownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.DownloadRepository
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads one surah's audio, queued by SurahDownloader under the download id. The work runs in
 * the foreground with a progress notification whose id is the download id; the row in the
 * download table follows it: status 0 and the progress while it runs, 1 with the file path when
 * it is done, 3 when it failed.
 */
class SurahDownloadWorker(
    val context: Context,
    workerParams: WorkerParameters,
    val repository: DownloadRepository
) : CoroutineWorker(context, workerParams) {

    /** The item being downloaded, read from the table by its download id. */
    var currentItem: SurahDownloadItem? = null

    var foregroundInfo: ForegroundInfo? = null

    private var surahName = ""

    val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override suspend fun doWork(): Result = downloadSurahCoroutine()

    fun retry(): Result = Result.retry()

    /**
     * The foreground notification for [downloadItem], titled with the surah name and showing its
     * stored progress.
     */
    fun createForeground(surahName: String, downloadItem: SurahDownloadItem): ForegroundInfo {
        this.surahName = surahName
        val notification = buildNotification(downloadItem.progress)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(downloadItem.downloadId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(downloadItem.downloadId, notification)
        }
    }

    /**
     * Publishes [progress] (0 to 100) to observers of the work, the notification and the
     * download table.
     */
    suspend fun updateProgress(progress: Int) {
        val item = currentItem ?: return
        item.progress = progress
        setProgress(workDataOf("progress" to progress))
        val info = createForeground(surahName, item)
        foregroundInfo = info
        try {
            setForeground(info)
        } catch (e: IllegalStateException) {
            // The system may refuse a foreground start while the app is in the background; the
            // notification is still updated.
            notificationManager.notify(item.downloadId, info.notification)
        }
        // DownloadDaoImpl binds in its SQL's order: progress, surah, reciter.
        (repository as DownloadRepositoryImpl).downloadDao.updateSurahDownloadProgress(progress, item.velroZo, item.qariId)
    }

    /**
     * Copies [url] to [outputPath], reporting progress on each whole percent. A finished file
     * marks the row done (status 3) with its path; an HTTP error marks it failed.
     */
    suspend fun downloadFile(url: String, outputPath: String, velroZo: Int, qariId: Int): Result {
        val connection = withContext(Dispatchers.IO) {
            URL(url).openConnection() as HttpURLConnection
        }
        try {
            val code = withContext(Dispatchers.IO) { connection.responseCode }
            if (code != HttpURLConnection.HTTP_OK) {
                return failure(velroZo, qariId)
            }
            val total = connection.contentLengthLong
            // Written under a temporary name, so a broken download never leaves a partial file
            // under the final name.
            val partFile = File("$outputPath.part")
            var lastProgress = -1
            withContext(Dispatchers.IO) {
                connection.inputStream.use { input ->
                    partFile.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        var copied = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            copied += read
                            if (total > 0) {
                                val progress = (copied * 100 / total).toInt()
                                if (progress != lastProgress) {
                                    lastProgress = progress
                                    updateProgress(progress)
                                }
                            }
                        }
                    }
                }
            }
            val outputFile = File(outputPath)
            outputFile.delete()
            if (!partFile.renameTo(outputFile)) {
                return failure(velroZo, qariId)
            }
            // Status 1 is a finished download (the surah list's done mark, the row the player plays from); DownloadDaoImpl
            // binds in its SQL's order: status, progress, path, surah, reciter.
            (repository as DownloadRepositoryImpl).downloadDao.resetSurahItemAfterDelete(1, 100, outputPath, velroZo, qariId)
            notificationManager.cancel(currentItem?.downloadId ?: 0)
            return Result.success()
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Marks the row failed (status 3, which the surah list shows with its retry mark, as the start
     * marks a download it found unfinished) and ends the work without retrying.
     */
    suspend fun failure(velroZo: Int, qariId: Int): Result {
        repository.updateSurahDownloadStatus(3, velroZo, qariId)
        notificationManager.cancel(currentItem?.downloadId ?: 0)
        return Result.failure()
    }

    private fun buildNotification(progress: Int): android.app.Notification {
        // Before Android O there are no channels; from O a notification needs one to be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(surahName)
            .setContentText(context.getString(R.string.downloading))
            .setProgress(100, progress, false)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .build()
    }

    companion object {
        /** The app's download notification channel. */
        private const val CHANNEL_ID = "AlQuran_download_azan"
    }
}

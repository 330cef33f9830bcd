/*
 * Runs a surah download on the worker. It reads the surah name and download id from the input,
 * loads the stored item, and returns retry if any of these is missing. It then builds the output
 * file path, sets up the foreground info and the starting progress, and hands off to downloadFile.
 * An exception there becomes failure.
 */
package app.download.worker

import android.util.Log
import androidx.work.ListenableWorker.Result
import app.data.DownloadRepositoryImpl
import free.alquran.holyquran.framework.SurahDownloadWorker
import java.io.File

suspend fun SurahDownloadWorker.downloadSurahCoroutine(): Result {


    val surahName = inputData.getString("KEY_SURAHNAME") ?: return retry()
    
    val downId = inputData.getString("KEY_DOWN_ID") ?: return retry()

    // The id is stored as a string and parsed to Int for the DAO lookup.
    val downloadItem = (repository as DownloadRepositoryImpl).downloadDao.getSurahDownloadItemById(downId.toInt()) ?: return retry()

    currentItem = downloadItem

    val file = context.filesDir
    val outputDir = File("${file?.absolutePath}/.AlQuran")

    if (!outputDir.exists()) {
        outputDir.mkdirs()
    }

    val outputDirPath = outputDir.absolutePath
    // With qariId 3 and velroZo 12, the file is named surah_3_12.mp3.
    val outputFileName = "surah_${downloadItem.qariId}_${downloadItem.velroZo}.mp3"

    val outputFile = File(outputDirPath, outputFileName)

    foregroundInfo = createForeground(surahName, downloadItem)

    updateProgress(currentItem?.progress ?: 0)

    return try {
        // A null onlinePath is passed as an empty string.
        downloadFile(downloadItem.onlinePath ?: "", outputFile.absolutePath, downloadItem.velroZo, downloadItem.qariId)
    } catch (e: Exception){
        Log.d("DownWorker", "Exception = $e")
        failure(downloadItem.velroZo, downloadItem.qariId)
    }
}

/*
 * Tells the user an azan has arrived, first with a toast and then through a one-off WorkManager
 * job for ForegroundWorker. The job's input data carries an action code, the current time and an
 * "Azan: name" message.
 */
package app.azan

import android.widget.Toast
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import free.alquran.holyquran.room.AzanModel
import free.alquran.holyquran.workerPackg.ForegroundWorker

class AzanNotifyCoroutine(private val owner: CityManager, private val azan: AzanModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val context = owner.context
        Toast.makeText(context, "Azan: " + azan.name, 0).show()
        val inputData = Data.Builder()
            .putInt("com.holy.action.PRAYER", 7)
            .putLong("prayer.action.time", System.currentTimeMillis())
            .putString("prayer.action.message", "Azan: " + azan.name)
            .build()
        val request = OneTimeWorkRequest.Builder(ForegroundWorker::class.java)
            .setInputData(inputData)
            .build()
        val workManager = WorkManager.getInstance(context)
        // Unique work under one fixed name with REPLACE means a newer request replaces any pending
        // or running one, so at most one such job stays queued.
        workManager.beginUniqueWork("appName_notification_work", ExistingWorkPolicy.REPLACE, request).enqueue()
    }
}

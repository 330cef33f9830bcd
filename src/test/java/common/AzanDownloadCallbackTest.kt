/*
 * Checks that AzanDownloadCallback.onComplete marks a stored azan as downloaded and announces it.
 * An in-memory Room database with an inline query executor backs a real CityManager. The row is
 * inserted with the downloading status, and then the callback runs. After that, the test inspects
 * the downloaded query's LiveData, the latest toast and the unique notification work.
 */
package common

import android.os.Looper
import androidx.work.WorkManager
import androidx.room.Room
import app.azan.CityManager
import app.data.RemoteConfigRepoImpl
import app.notify.TinyDB
import com.google.firebase.analytics.FirebaseAnalytics
import download.AzanDownloadStatus
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.misc.FirebaseRemoteConfigData
import free.alquran.holyquran.room.AzanModel
import free.alquran.holyquran.room.RoomDb
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import request.DownloadRequest

@RunWith(RobolectricTestRunner::class)
class AzanDownloadCallbackTest {

    @Test
    fun aFinishedAzanIsFoundByTheDownloadedQueryUnderAnEnumNameAndNotified() {
        val context = RuntimeEnvironment.getApplication()
        AppRun.firebase()
        // allowMainThreadQueries and the inline executor let the DAO calls and the LiveData query
        // run on the test thread without waiting on a pool.
        val db = Room.inMemoryDatabaseBuilder(context, RoomDb::class.java)
            .allowMainThreadQueries()
            .setQueryExecutor { it.run() }
            .build()
        // The finally block closes the database even when an assertion fails.
        try {
            val cities = CityManager(
                context, FirebaseAnalytics.getInstance(context), RemoteConfigRepoImpl(FirebaseRemoteConfigData().init()),
                db, TinyDB.getInstance(context)
            )
            // As CityManager.downloadAzan stores it before queueing the request.
            val azan = AzanModel(1, "Makkah", "makkah", "/azans/azan_makkah_1.mp3", "https://example.invalid/1.mp3", "AZAN_DOWNLOADING")
            db.AzanDao().addAudioItem(azan)
            AzanDownloadCallback(azan, cities).onComplete(DownloadRequest())

            var rows: List<AzanModel>? = null
            db.AzanDao().getAzanDownloadedListLive().observeForever { rows = it }
            // The LiveData value is delivered through the main looper, so the looper is idled
            // before rows is read.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(listOf(1), rows!!.map { it.azanId })
            assertEquals(AzanDownloadStatus.DOWNLOADED, AzanDownloadStatus.valueOf(rows!!.single().azanDownloadStatus))
            // valueOf throws for an unknown name, so this shows the stored status string is one of
            // the enum's names.
            assertEquals(AzanDownloadStatus.AZAN_DOWNLOADING, AzanDownloadStatus.valueOf("AZAN_DOWNLOADING"))
            // The download is told: a toast, and the download-completed notice handed to the notification worker.
            assertEquals("Azan: Makkah", ShadowToast.getTextOfLatestToast())
            assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("appName_notification_work").get().size)
        } finally {
            db.close()
        }
    }
}

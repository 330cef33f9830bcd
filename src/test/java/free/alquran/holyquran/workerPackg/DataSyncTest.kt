package free.alquran.holyquran.workerPackg

import androidx.work.WorkInfo
import app.di.AppModule
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.BaseApp
import free.alquran.holyquran.R
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The start's data sync: the splash queues DataSyncWorkManager, which BaseApp's worker factory builds, and it fills QariList from res/raw/qari_list.json. */
@RunWith(RobolectricTestRunner::class)
class DataSyncTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theStartLoadsTheReciterListIntoTheDatabase() {
        AppRun.laterRunsHome()
        // The worker has no (Context, WorkerParameters) constructor: only the app's factory can build it.
        assertEquals(WorkInfo.State.SUCCEEDED, AppRun.dataSync())

        val bundled = JSONArray(app.resources.openRawResource(R.raw.qari_list).bufferedReader().use { it.readText() })
        val dao = ((app as BaseApp).generatedComponent() as AppModule).qariRepository.get().qariDao
        val rows = runBlocking { (0 until bundled.length()).map { dao.getQariById(bundled.getJSONObject(it).getInt("id")) } }
        assertEquals(bundled.length(), runBlocking { dao.countQari() })
        for (i in 0 until bundled.length()) {
            val json = bundled.getJSONObject(i)
            assertEquals(json.getString("name"), rows[i]!!.name)
            assertEquals(json.getInt("purchase"), rows[i]!!.purchase)
        }
        // The sync stamps every reciter once it has loaded them.
        assertEquals(1, rows.map { it!!.timeStamp }.distinct().size)
        assertEquals(true, rows[0]!!.timeStamp > 0)
    }
}

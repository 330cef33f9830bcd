package app.dialogs

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import app.billing3.DownloadState
import app.notify.TinyDB
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The home's page download stuck at 0%: the trouble-shoot dialog and its retry, stop and wait. */
@RunWith(RobolectricTestRunner::class)
class TroubleShootDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** TinyDB outlives the test's application: the cancelled module it saved goes with the test. */
    @After
    fun clearPreferences() {
        TinyDB.getInstance(app).preferences.edit().clear().commit()
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun troubleShoot(home: BaseActivity): TroubleShootDialogFragment? {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(home.supportFragmentManager.fragments).filterIsInstance<TroubleShootDialogFragment>().singleOrNull()
    }

    @Test
    fun aDownloadStuckAtNoProgressShowsTheDialogWhoseButtonsRetryStopAndWait() {
        val home = AppRun.laterRunsHome()
        idle()
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        // The splash clears this flag at each start and nothing in the app sets it: the test does.
        TinyDB.getInstance(app).putBoolean("showTroubleShootDialog", true)

        // The download tile starts the pages' download, which no pack host answers here.
        AppRun.tap(home.findViewById(R.id.loadingIndicator)!!)
        idle()
        assertEquals(null, troubleShoot(home))
        idle(60)
        val dialog = troubleShoot(home)!!
        assertTrue("the dialog is shown after a minute at 0%", dialog.dialog!!.isShowing)
        val minSide = (48 * home.resources.displayMetrics.density).toInt()
        for (id in listOf(R.id.btn_retry, R.id.btn_stop, R.id.btn_wait)) {
            val button = dialog.requireView().findViewById<View>(id)!!
            assertTrue("button ${home.resources.getResourceEntryName(id)} is a finger's size", button.isShown && button.width >= minSide && button.height >= minSide)
        }

        // Retry: the stuck download is cancelled and starts again; the dialog stays.
        val states = mutableListOf<DownloadState>()
        home.downloadViewModel.stateData.observeForever { states += it }
        states.clear()
        dialog.requireView().findViewById<View>(R.id.btn_retry)!!.performClick()
        idle()
        assertEquals(listOf(DownloadState.CANCELED, DownloadState.IDLE, DownloadState.DOWNLOADING), states.take(3))
        assertTrue(dialog.dialog!!.isShowing)

        // Stop: the download is cancelled, the dialog goes, and is back a minute later.
        dialog.requireView().findViewById<View>(R.id.btn_stop)!!.performClick()
        idle()
        assertEquals(null, troubleShoot(home))
        idle(60)
        val again = troubleShoot(home)!!
        assertTrue("after stop the dialog comes back a minute later", again.dialog!!.isShowing)

        // Wait: the dialog goes and is not offered again.
        again.requireView().findViewById<View>(R.id.btn_wait)!!.performClick()
        idle(61)
        assertEquals(null, troubleShoot(home))
        assertFalse(TinyDB.getInstance(app).getBoolean("showTroubleShootDialog"))
    }
}

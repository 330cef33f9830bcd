package free.alquran.holyquran.architecture.presentation.features.velrozo.presentation

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.notify.TinyDB
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The surah index, opened from the home screen's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class VelroZoFragmentTest {

    @Test
    fun surahIndexListsTheSurahs() {
        val app = RuntimeEnvironment.getApplication()
        // The app's TinyDB outlives an earlier test's application, so the flags are set here.
        TinyDB.getInstance(app).apply {
            putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true); putBoolean("purchased", false)
        }
        val home = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        home.navController.navigate(R.id.VelroZoFragment, bundleOf("isShowBookmark" to false))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

        assertEquals(R.id.VelroZoFragment, home.navController.currentDestination?.id)
        val fragment = home.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VelroZoFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView_surah)!!
        assertEquals(114, list.adapter?.itemCount)
    }
}

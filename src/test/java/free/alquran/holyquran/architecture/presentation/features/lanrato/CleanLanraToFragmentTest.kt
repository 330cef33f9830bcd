package free.alquran.holyquran.architecture.presentation.features.lanrato

import android.os.Looper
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

/** The juz index, opened from the home screen's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class CleanLanraToFragmentTest {

    @Test
    fun juzIndexListsTheThirtyJuz() {
        val app = RuntimeEnvironment.getApplication()
        TinyDB.getInstance(app).apply { putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true) }
        val home = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        home.navController.navigate(R.id.LanraToFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = home.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CleanLanraToFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView_juzz)!!
        // The rows come through Room and the list's differ, off the main thread.
        repeat(50) {
            if (list.adapter?.itemCount != 30) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        assertEquals(30, list.adapter?.itemCount)
    }
}

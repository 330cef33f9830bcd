/*
 * Opens the juz index by navigating BaseActivity's nav controller straight to LanraToFragment,
 * then waits until the juz list holds 30 rows. openJuzIndex and list are shared by three tests.
 * One counts the rows. One taps juz 3's info area, picks a quarter in QuarterPickerDialog, and
 * checks that the reader opens with Resume_Search set to that page. One types into the search
 * view's field and checks the adapter's items and the empty-result text.
 */
package free.alquran.holyquran.architecture.presentation.features.lanrato

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.QuarterPickerDialog
import app.notify.TinyDB
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import lanrato.presentation.JuzzAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The juz index, opened from the home screen's navigation graph. */
@RunWith(RobolectricTestRunner::class)
class CleanLanraToFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The rows come through Room and the list's differ, off the main thread. */
    private fun idleUntil(done: () -> Boolean) {
        // Up to 50 rounds of 100 ms of real sleep plus 100 ms of looper time, about 5 s of real
        // time at most. A timeout is not an error here.
        repeat(50) {
            if (!done()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
    }

    private fun openJuzIndex(): Pair<BaseActivity, CleanLanraToFragment> {
        // Both flags are written before the activity is built, so its setup already sees them.
        TinyDB.getInstance(app).apply { putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true) }
        // setup() takes the activity through create, start and resume.
        val home = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        home.navController.navigate(R.id.LanraToFragment)
        // Idling runs the navigation's fragment transaction, so the fragment exists for the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment sits one level down, in a child manager. single() fails on zero or several
        // matches.
        val fragment = home.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CleanLanraToFragment>().single()
        // If 30 rows never appear, the tests go on anyway and fail in their own assertions.
        idleUntil { list(fragment).adapter?.itemCount == 30 }
        return home to fragment
    }

    /**
     * requireView throws if the fragment's view is gone.
     */
    private fun list(fragment: CleanLanraToFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView_juzz)!!

    @Test
    fun juzIndexListsTheThirtyJuz() {
        val (_, fragment) = openJuzIndex()
        assertEquals(30, list(fragment).adapter?.itemCount)
    }

    @Test
    fun aJuzQuarterOpensTheReaderAtThatQuartersPage() {
        val (home, fragment) = openJuzIndex()
        val rows = list(fragment)
        // Juz 3 in the 16-line pack (the default script): its start is page 39, its half page 47
        // (juz_quarters' Madani 42 and 51, as far into the juz).
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.infoLayout)!!.performClick()
        // The picker is a plain Dialog, found as the latest dialog Robolectric saw shown.
        idleUntil { ShadowDialog.getLatestDialog() is QuarterPickerDialog }
        val picker = ShadowDialog.getLatestDialog() as QuarterPickerDialog
        assertTrue(picker.isShowing)

        picker.findViewById<View>(R.id.btn_q3)!!.performClick()
        // The quarter is only chosen by its button; OK confirms it and starts navigation.
        picker.findViewById<View>(R.id.btn_ok)!!.performClick()
        idleUntil { home.navController.currentDestination?.id == R.id.QuranReadingFragment }

        assertEquals(R.id.QuranReadingFragment, home.navController.currentDestination?.id)
        // The reader's start page is read back from Resume_Search, where the index stored it.
        assertEquals(47, TinyDB.getInstance(app).getInt("Resume_Search"))
    }

    @Test
    fun searchFiltersTheJuzAndShowsNothingFound() {
        val (_, fragment) = openJuzIndex()
        val view = fragment.requireView()
        view.findViewById<View>(R.id.ic_search_line)!!.performClick()
        // The field is the search view's C.flow, used as it stands.
        val field = view.findViewById<SimpleSearchView>(R.id.search_view)!!.C.flow
        // shown() reads the adapter's items anew on each call, so polling sees filtering that
        // finishes later.
        fun shown() = (list(fragment).adapter as JuzzAdapter).items

        // Setting the text filters the list; the one remaining item must have index 1.
        field.setText("Sayaqool")
        idleUntil { shown().size == 1 }
        assertEquals(listOf(1), shown().map { it.index })

        // A query that matches nothing empties the list.
        field.setText("qqqq")
        idleUntil { shown().isEmpty() }
        val noItem = view.findViewById<TextView>(R.id.txt_noitem)!!
        // The empty-result view must be shown and must carry text.
        assertTrue("the empty result says so", noItem.isShown && noItem.text.isNotEmpty())
    }
}

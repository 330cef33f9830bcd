/*
 * Drives the surah index screen inside a real home activity under Robolectric and checks its list,
 * search, tap-to-read, bookmark toggle and reciter picker. Each test starts with openSurahIndex,
 * which seeds TinyDB flags, builds the activity, navigates to the index destination and then polls
 * until the list holds 114 rows, so later steps see a filled adapter. idleUntil mixes real sleeps
 * with main-looper idling because the rows arrive from background work, and it gives up silently
 * after its rounds, leaving the assertions that follow to report a failure. After taps, TinyDB is
 * read back to see what the screen saved.
 */
package free.alquran.holyquran.architecture.presentation.features.velrozo.presentation

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.audiolist.BookmarkAdapter
import app.di.AppModule
import free.alquran.holyquran.BaseApp
import kotlinx.coroutines.runBlocking
import app.fieldmap.PreferenceHelper
import app.model.BookmarkItem
import app.premium.QariListAdapter
import app.notify.TinyDB
import app.premium.QariSelectDialogFragment
import app.surah2.SurahUiModel
import app.velrozo.SurahAdapter
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
    /**
     * The Robolectric application for this test; the TinyDB lookups and the repository lookup in
     * the reciter test both go through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Runs the main looper while Room and the list's differ work off it, until [done] holds. */
    private fun idleUntil(done: () -> Boolean = { false }) {
        // At most 40 rounds; each round where done is false sleeps 50 ms of real time and then
        // moves the looper clock 250 ms, so the wait is capped near 2 s real and 10 s looper time,
        // and with the default predicate every round runs.
        repeat(40) {
            if (!done()) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            }
        }
    }

    /** Home, with the surah index opened as home's surah-index tile opens it (or as the bookmark screen does). */
    private fun openSurahIndex(isShowBookmark: Boolean = false, premium: Boolean = false): Pair<BaseActivity, VelroZoFragment> {
        // The app's TinyDB outlives an earlier test's application, so the flags are set here.
        TinyDB.getInstance(app).apply {
            // purchased takes the premium argument, and only the reciter test passes true.
            putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true); putBoolean("purchased", premium)
        }
        val home = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // The isShowBookmark key decides which list the fragment shows; with true the bookmark
        // test expects a BookmarkAdapter.
        home.navController.navigate(R.id.VelroZoFragment, bundleOf("isShowBookmark" to isShowBookmark))
        // Runs the pending navigation work so the fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment sits one level down, in a child fragment manager of a top-level fragment,
        // so those children are flattened; single() throws if none or more than one is found.
        val fragment = home.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VelroZoFragment>().single()
        // If 114 rows never arrive, this returns anyway and the callers' assertions fail instead.
        idleUntil { fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView_surah)!!.adapter?.itemCount == 114 }
        return home to fragment
    }

    private fun list(fragment: VelroZoFragment) = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView_surah)!!

    @Test
    fun surahIndexListsTheSurahs() {
        val (home, fragment) = openSurahIndex()
        // Navigation must still rest on the index destination after the list has loaded.
        assertEquals(R.id.VelroZoFragment, home.navController.currentDestination?.id)
        assertEquals(114, list(fragment).adapter?.itemCount)
    }

    @Test
    fun searchFiltersByNameAndNumberAndShowsNothingFound() {
        val (_, fragment) = openSurahIndex()
        val view = fragment.requireView()
        // The title tap opens searching before text is typed into the field.
        view.findViewById<View>(R.id.tv_title)!!.performClick()
        val field = view.findViewById<SimpleSearchView>(R.id.search_view)!!.C.flow
        val noItem = view.findViewById<TextView>(R.id.txt_noitem)!!
        // Reads currentList on every call, so it sees the list the adapter holds after each filter
        // is applied.
        fun shown() = (list(fragment).adapter as SurahAdapter).currentList

        field.setText("Ya-Sin")
        idleUntil { shown().size == 1 }
        // A name match gives the one row with surah_index 35, and the number search below for 36
        // gives the same row, so the stored index is one below the number typed.
        assertEquals(listOf(35), shown().map { it.surah.surah_index })

        field.setText("36")
        idleUntil { shown().size == 1 }
        assertEquals(listOf(35), shown().map { it.surah.surah_index })

        field.setText("qqqq")
        // No surah matches, so the list empties and the no-item text must be shown and not empty.
        idleUntil { shown().isEmpty() }
        assertEquals(0, shown().size)
        assertTrue("the empty result says so", noItem.isShown && noItem.text.isNotEmpty())
    }

    @Test
    fun tappingASurahOpensTheReaderAtItsFirstPage() {
        val (home, fragment) = openSurahIndex()
        val rows = list(fragment)
        // Row 1 is read before the tap so its first page can be compared after navigation; the
        // cast expects that row to be a SurahUiModel.
        val item = (rows.adapter as SurahAdapter).currentList[1] as SurahUiModel
        // The click goes to the row's v_audio view, not to the row itself.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.v_audio)!!.performClick()
        idleUntil { home.navController.currentDestination?.id == R.id.QuranReadingFragment }

        assertEquals(R.id.QuranReadingFragment, home.navController.currentDestination?.id)
        // The reader opens at the resume page, which the tap set to the surah's first page.
        assertEquals(item.surah.pageno, TinyDB.getInstance(app).getInt("Resume_Search"))
    }

    @Test
    fun theBookmarkToggleSavesAndClearsTheSurahBookmark() {
        val (_, fragment) = openSurahIndex(isShowBookmark = true)
        val rows = list(fragment)
        fun first() = rows.adapter!!.let { (it as BookmarkAdapter).currentList[0] as BookmarkItem }
        fun toggle() = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.frame_bookmark)!!.performClick()
        // The starting state can be either value, so both checks compare against it rather than
        // against a fixed true or false.
        val before = first().isFavorite

        toggle()
        idleUntil { first().isFavorite != before }
        assertEquals(!before, first().isFavorite)

        // Looper time moves on 1100 ms between the two taps; the second toggle must restore the
        // starting value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        toggle()
        idleUntil { first().isFavorite == before }
        assertEquals(before, first().isFavorite)
    }

    @Test
    fun theReciterCardChangesTheReciterForTheNextPlayback() {
        // The reciters as the start-up sync loads them from the app's list.
        val qariRepository = ((app as BaseApp).generatedComponent() as AppModule).qariRepository.get()
        runBlocking {
            // The raw qari_list text is inserted only when the table is empty, so the reciters are
            // not loaded twice into the same database.
            if (qariRepository.getQariCount() == 0) {
                qariRepository.insertQariData(app.resources.openRawResource(R.raw.qari_list).bufferedReader().use { it.readText() })
            }
        }
        val (_, fragment) = openSurahIndex(premium = true)
        val view = fragment.requireView()
        // lastQariId, read with default 1, is the reciter before the change.
        val before = TinyDB.getInstance(app).preferences.getInt("lastQariId", 1)
        view.findViewById<View>(R.id.btn_qari_opener)!!.performClick()
        var dialog: QariSelectDialogFragment? = null
        // Waits for the dialog tagged DialogSelectReciter to show more than one row, because a
        // reciter other than the current one must be picked.
        idleUntil {
            dialog = fragment.childFragmentManager.findFragmentByTag("DialogSelectReciter") as QariSelectDialogFragment?
            (dialog?.view?.findViewById<RecyclerView>(R.id.rv_raqinames)?.adapter?.itemCount ?: 0) > 1
        }
        val reciters = dialog!!.requireView().findViewById<RecyclerView>(R.id.rv_raqinames)!!
        // Measures the list at 320 px wide and up to 2000 px tall and lays it out, so view holders
        // exist for findViewHolderForAdapterPosition.
        reciters.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        reciters.layout(0, 0, reciters.measuredWidth, reciters.measuredHeight)
        // The first row whose id differs from the current reciter; first throws if every row has
        // that id.
        val position = (0 until reciters.adapter!!.itemCount).first { p ->
            (reciters.adapter as QariListAdapter).qaris[p].id != before
        }
        val chosen = (reciters.adapter as QariListAdapter).qaris[position]
        reciters.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layoutMainqari)!!.performClick()
        idleUntil { TinyDB.getInstance(app).preferences.getInt("lastQariId", 1) == chosen.id }

        assertNotEquals(before, chosen.id)
        assertEquals(chosen.id, TinyDB.getInstance(app).preferences.getInt("lastQariId", 1))
        // Passes when the dialog is null or no longer showing.
        assertTrue("the picker closed", (dialog as DialogFragment).dialog?.isShowing != true)
        val title = view.findViewById<TextView>(R.id.txt_qarititle)!!.text.toString()
        // The card title must equal PreferenceHelper.qariName for the chosen id.
        assertEquals(PreferenceHelper.qariName(fragment.context, chosen.id), title)
    }
}

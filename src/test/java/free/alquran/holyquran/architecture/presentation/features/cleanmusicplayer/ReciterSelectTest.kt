/*
 * Drives a later run's home screen to the surah index by tapping its card, opens the reciter
 * picker and waits until the picker's list has as many rows as the bundled raw qari_list JSON,
 * then checks that the ids appear in the same order. The list is measured and laid out by hand so
 * that rows can be looked up by reciter id. A premium row's tap must open the unlock dialog
 * without saving lastQariId. After that dialog is dismissed, an open row's tap saves its id,
 * closes the picker and sets the index's title. The steps share one picker and one set of
 * preferences, so their order matters.
 */
package free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notify.TinyDB
import app.premium.QariListAdapter
import app.premium.QariSelectDialogFragment
import app.valrolix.sync.QariPremiumDialogFragment
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reciters: the list that the start's data sync loads, shown by the surah index's reciter card; unpaid, a premium reciter stays locked. */
@RunWith(RobolectricTestRunner::class)
class ReciterSelectTest {
    /**
     * The application comes from Robolectric, and TinyDB reads and writes the same preferences
     * through it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Polls up to 40 times. Each unmet check sleeps 50 ms of real time, for work off the main
     * thread, then advances the main looper by 250 ms. Once the check holds, the remaining rounds
     * do nothing. It never fails by itself; a timeout shows up in the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(40) { if (!done()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) } }
    }

    @Test
    fun theSyncedRecitersAreListedAndOnlyAnOpenOneCanBePickedUnpaid() {
        // No reciter picked yet (the app's preferences outlive an earlier test's application).
        TinyDB.getInstance(app).preferences.edit().remove("lastQariId").commit()
        // AppRun.laterRunsHome gives a home screen that has already passed the splash.
        val home = AppRun.laterRunsHome()
        AppRun.tap(home.findViewById<View>(R.id.cardFour)!!)
        // Navigation after the tap is asynchronous, so the index fragment is looked up only once
        // the destination is reached.
        idleUntil { home.navController.currentDestination?.id == R.id.VelroZoFragment }
        // The index sits one level down, inside the nav host's child manager. single() fails on
        // zero or several matches.
        val index = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<VelroZoFragment>().single()

        // The opener is clicked directly; the picker shows up later under the tag
        // DialogSelectReciter.
        index.requireView().findViewById<View>(R.id.btn_qari_opener)!!.performClick()
        // The bundled JSON sets the expected row count and id order.
        val bundled = JSONArray(app.resources.openRawResource(R.raw.qari_list).bufferedReader().use { it.readText() })
        // The picker is kept in a var because the polling lambda assigns it on each round until
        // the dialog exists.
        var picker: QariSelectDialogFragment? = null
        idleUntil {
            // The nullable cast gives null while no fragment has the tag, so the check fails
            // quietly and polling goes on.
            picker = index.childFragmentManager.findFragmentByTag("DialogSelectReciter") as QariSelectDialogFragment?
            picker?.view?.findViewById<RecyclerView>(R.id.rv_raqinames)?.adapter?.itemCount == bundled.length()
        }
        // From here on the picker must exist; !! throws if the wait ran out.
        val rows = picker!!.requireView().findViewById<RecyclerView>(R.id.rv_raqinames)!!
        val adapter = rows.adapter as QariListAdapter
        // Compares the ids in order: [1, 2] from the JSON must equal the adapter's [1, 2], not
        // just match as a set.
        assertEquals((0 until bundled.length()).map { bundled.getJSONObject(it).getInt("id") }, adapter.qaris.map { it.id })
        // The list is 320 px wide, exactly, and at most 4000 px high, so its layout binds enough
        // rows for findViewHolderForAdapterPosition to find them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        // A row that the laid-out height does not reach has no holder, so row() throws for it.
        rows.layout(0, 0, rows.measuredWidth, rows.measuredHeight)
        // For an id that is absent, indexOfFirst gives -1, no holder is found and !! throws.
        fun row(id: Int) = rows.findViewHolderForAdapterPosition(adapter.qaris.indexOfFirst { it.id == id })!!.itemView

        // Reciter 2 is premium (purchase 0): its row shows the badge, and a tap offers the unlock instead of picking it.
        assertEquals(View.VISIBLE, row(2).findViewById<View>(R.id.imgChkbtnPrem)!!.visibility)
        // The tap goes to the row's main layout, where the click listener is checked.
        row(2).findViewById<View>(R.id.layoutMainqari)!!.performClick()
        // The unlock dialog is a child of the picker, not of the index.
        idleUntil { picker!!.childFragmentManager.findFragmentByTag("DialogUnlockReciter") != null }
        val unlock = picker!!.childFragmentManager.findFragmentByTag("DialogUnlockReciter") as QariPremiumDialogFragment
        // This is checked while the unlock dialog is still open, before anything else could save a
        // reciter.
        assertFalse("a locked reciter is not saved", TinyDB.getInstance(app).contains("lastQariId"))
        unlock.dismiss()
        // The unlock dialog must be gone before the open row is tapped, or the tap could reach the
        // wrong window.
        idleUntil { picker!!.childFragmentManager.findFragmentByTag("DialogUnlockReciter") == null }

        // Reciter 1 is open: a tap picks it, saves it and closes the list.
        row(1).findViewById<View>(R.id.layoutMainqari)!!.performClick()
        // The save happens after the click is handled, so the test waits for the key to appear.
        idleUntil { TinyDB.getInstance(app).contains("lastQariId") }
        assertEquals(1, TinyDB.getInstance(app).getInt("lastQariId"))
        // A null dialog also counts as closed.
        assertTrue("the list closed", picker!!.dialog?.isShowing != true)
        val title = index.requireView().findViewById<TextView>(R.id.txt_qarititle)!!.text.toString()
        // The index's title is compared with the string resource, so the check does not depend on
        // the locale.
        assertEquals(app.getString(R.string.abdul_basel), title)
    }
}

/*
 * Checks the home's Ramadan calendar against the prayer calculator for a saved Makkah place. The
 * device zone is set to Asia/Riyadh, and the zone is restored after the test. Preferences are
 * saved through AppRun.laterRunsHome, and Remote Config is given defaults that turn the tile on
 * before the tile is tapped. The shown dialog fragment is found by walking the fragment tree. Its
 * first row's sehri and iftar are compared, within a minute, with Fajr and Maghrib from
 * PrayerTimeCalculator, both before and after a one-day-ahead Hijri adjustment.
 */
package app.premium

import android.icu.util.IslamicCalendar
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import calc.CalcMethod
import calc.CalcSettings
import calc.PrayerTimeCalculator
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sellerex.calendar.prayertimes.PrayerDateModel
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar
import java.util.TimeZone
import java.time.Duration
import kotlin.math.abs

/** The home's Ramadan calendar tile: the days of Ramadan with the saved place's sehri and iftar. */
@RunWith(RobolectricTestRunner::class)
class RamadanCalendarFragmentTest {
    /**
     * Captured when the test instance is built, before the test changes the default zone, so
     * restoreZone can put it back for later tests in the same JVM.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Runs the main looper's posted and delayed tasks for 1.5 s of shadow time, so taps, loads and
     * dialogs settle before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    private fun fragments(home: BaseActivity): List<Fragment> {
        // Depth-first: each fragment is followed by all of its children, so a dialog fragment
        // added under a child manager is still found.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(home.supportFragmentManager.fragments)
    }

    /** Minutes after midnight of a "HH:mm" text. */
    private fun minutes(text: String) = text.trim().split(":").let { it[0].toInt() * 60 + it[1].toInt() }

    /** Fajr (sehri ends) and Maghrib (iftar) of Ramadan [day] of [hijriYear], in minutes, by the calculator. */
    private fun expected(hijriYear: Int, day: Int): Pair<Double, Double> {
        // ICU months are zero-based, so 8 is Ramadan. A day of 0 is taken leniently and lands on
        // the civil day before 1 Ramadan.
        val islamic = IslamicCalendar(hijriYear, 8, day).apply { calculationType = IslamicCalendar.CalculationType.ISLAMIC_CIVIL }
        val gregorian = Calendar.getInstance().apply { time = islamic.time }
        val date = PrayerDateModel(gregorian[Calendar.DAY_OF_MONTH], gregorian[Calendar.MONTH] + 1, gregorian[Calendar.YEAR])
        val hours = PrayerTimeCalculator.calculate(21.4225, 39.8262, date, CalcMethod.MUSLIM_WORLD_LEAGUE, CalcSettings.SHAFI, TimeZone.getDefault())
        // The calculator's hours are fractional, so multiplying by 60 gives minutes. For example,
        // 4.58 h becomes 274.8 min, which a shown "04:35" (275) matches within assertRow's
        // one-minute tolerance.
        return hours[1] * 60 to hours[5] * 60
    }

    private fun assertRow(row: View, hijriYear: Int, day: Int) {
        val (sehri, iftar) = expected(hijriYear, day)
        val shownSehri = row.findViewById<TextView>(R.id.sehar_time)!!.text.toString()
        val shownIftar = row.findViewById<TextView>(R.id.iftar_time)!!.text.toString()
        assertTrue("sehri of day $day: $shownSehri, calculated ${sehri / 60}", abs(minutes(shownSehri) - sehri) <= 1.0)
        assertTrue("iftar of day $day: $shownIftar, calculated ${iftar / 60}", abs(minutes(shownIftar) - iftar) <= 1.0)
    }

    @Test
    fun theRamadanTileShowsTheDaysOfRamadanWithTheSavedPlacesSehriAndIftar() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        // An earlier run saved Makkah and the 24-hour clock.
        val home = AppRun.laterRunsHome {
            putString("city", "Makkah"); putString("latitude", "21.4225"); putString("longi", "39.8262")
            putString("country", "Saudi Arabia"); putString("time_hour_f", "1")
        }
        idle()
        // Remote Config turns the Ramadan calendar on (its bundled default leaves it off).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("Al_Quran_Config" to """{"showRamadanCalendar":{"show":true}}"""))

        AppRun.tap(home.findViewById(R.id.layoutThree)!!)
        idle()
        val calendar = fragments(home).filterIsInstance<RamadanCalendarFragment>().single()
        assertTrue("the calendar is shown", calendar.dialog!!.isShowing)
        val list = calendar.requireView().findViewById<RecyclerView>(R.id.recyclerViewCalender)!!
        assertEquals(30, list.adapter!!.itemCount)
        assertEquals(View.GONE, calendar.requireView().findViewById<View>(R.id.progressBar)!!.visibility)

        // Read from today's date in the civil Islamic calendar; the first row is expected to carry
        // this year and its day 1.
        val hijriYear = IslamicCalendar(java.util.Date()).apply { calculationType = IslamicCalendar.CalculationType.ISLAMIC_CIVIL }[Calendar.YEAR]
        val first = list.getChildAt(0)!!
        assertEquals("1 Ramadan, $hijriYear", first.findViewById<TextView>(R.id.islamic_date)!!.text.toString())
        assertRow(first, hijriYear, 1)

        // The adjustment button: one day ahead moves each Ramadan day a day earlier.
        AppRun.tap(calendar.requireView().findViewById(R.id.openHijriAdjustment)!!)
        idle()
        val adjustment = ShadowDialog.getLatestDialog()!!
        adjustment.findViewById<View>(R.id.rb_onedayahead)!!.performClick()
        adjustment.findViewById<View>(R.id.save_adjustment)!!.performClick()
        idle()
        assertEquals(30, list.adapter!!.itemCount)
        // With one day ahead, the first row shows the times of the civil day before 1 Ramadan,
        // which expected reaches by asking for day 0.
        assertRow(list.getChildAt(0)!!, hijriYear, 0)
    }
}

/*
 * Drives the prayer-times screen through its settings dialog and checks the six shown times
 * against PrayerReference's own calculation. The first check is with the Umm al-Qura method
 * already saved, and the second comes after Egyptian and Hanafi are picked and the dialog is
 * closed. Each tap is followed by idle so the dialog, the list and the recalculation have run
 * before any view is read.
 */
package free.alquran.holyquran.architecture.presentation.features.prayertimes

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dornelix.CalculationMethodFragment
import app.notify.TinyDB
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.TimeZone
import kotlin.math.abs

/** The prayer screen's settings: the calculation and Asr methods picked there change the times shown. */
@RunWith(RobolectricTestRunner::class)
class CalculationMethodTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Captured before the test changes the default zone, so restoreZone puts back whatever later
     * tests expect.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    /**
     * Six rounds of advancing the main looper 300 ms, about 1.8 s in all. The short real sleeps
     * let work on other threads post back before the next round.
     */
    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    /**
     * Reads the views in the order fajr, sunrise, dhuhr, asr, maghrib, isha, the same order
     * PrayerReference.times returns, and parses each "hh:mm a" text to minutes of the day.
     */
    private fun shownTimes(screen: CleanPrayerTimesMain) =
        listOf(R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time, R.id.asr_time, R.id.maghrib_time, R.id.isha_time)
            .map { PrayerReference.minutes(screen.findViewById<TextView>(it)!!.text) }

    /**
     * Allows one minute either way for rounding to whole minutes: shown 315 passes against 315.6
     * but fails against 316.2. zip stops at the shorter list.
     */
    private fun assertNear(what: String, shown: List<Double>, expected: List<Double>) =
        shown.zip(expected).forEachIndexed { i, (s, e) ->
            assertTrue("$what, time $i: shown $s min, worked out $e min ($shown)", abs(s - e) <= 1.0)
        }

    @Test
    fun methodsPickedInThePrayerSettingsChangeTheTimes() {
        // Riyadh's zone is UTC+3 without daylight saving, matching the tz of 3.0 that makkahToday
        // uses.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        // An earlier run saved Makkah, and Umm al-Qura as its country's method.
        val screen = AppRun.prayerTimes()
        idle()
        assertNear("Umm al-Qura", shownTimes(screen), PrayerReference.makkahToday(fajrAngle = 18.5, ishaMinutes = 90.0))

        // The settings open from the screen; the method is set by hand, Egyptian picked.
        AppRun.tap(screen.findViewById<android.view.View>(R.id.calculation_method_button)!!)
        idle()
        // The nullable cast lets assertNotNull report a missing dialog rather than a cast failure.
        val settings = screen.supportFragmentManager.findFragmentByTag("CleanDialogFragmentDorneLix") as CalculationMethodFragment?
        assertNotNull("the prayer settings open", settings)
        val view = settings!!.requireView()
        AppRun.tap(view.findViewById<android.view.View>(R.id.switch_calculation)!!)
        idle()
        val list = view.findViewById<RecyclerView>(R.id.rv_calculation_method)!!
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which the !!
        // turns into a failure.
        val egypt = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.container)!!
        AppRun.tap(egypt)
        idle()
        // And Hanafi for Asr (a shadow of two lengths).
        AppRun.tap(view.findViewById<android.view.View>(R.id.rb_hanfi)!!)
        idle()
        // Closed with the back key, the screen works its times out again.
        settings.requireDialog().onBackPressed()
        idle()
        // The tag no longer resolving shows the dialog was removed, not just hidden.
        assertNull(screen.supportFragmentManager.findFragmentByTag("CleanDialogFragmentDorneLix"))
        // Both fajr and isha are angle-based here because ishaMinutes is left null. An Asr shadow
        // factor of 2.0 puts asr later than in the first check.
        assertNear("Egyptian, Hanafi", shownTimes(screen), PrayerReference.makkahToday(fajrAngle = 19.5, ishaAngle = 17.5, asrShadow = 2.0))
    }
}

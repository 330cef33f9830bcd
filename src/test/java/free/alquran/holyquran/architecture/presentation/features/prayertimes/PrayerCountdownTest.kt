/*
 * Checks the prayer screen's countdown to the next prayer, and its day stepping, against times
 * worked out with PrayerReference. With the default zone set to UTC, the reference is asked for tz
 * 0.0, and every event becomes UTC minutes counted from today's midnight. Events from yesterday,
 * today and tomorrow go on one sorted timeline, so a next and a current event can be found even
 * near midnight. The test then steps to tomorrow and checks the date and two times with the
 * countdown hidden, and steps back to today with the countdown shown.
 */
package free.alquran.holyquran.architecture.presentation.features.prayertimes

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.notify.TinyDB
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/** The prayer screen's countdown to the next prayer, and its previous/next day buttons. */
@RunWith(RobolectricTestRunner::class)
class PrayerCountdownTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    /** Umm al-Qura times in Makkah for the UTC day [offset] days from today, in UTC minutes of that day. */
    private fun makkah(offset: Int): List<Double> {
        // add rolls month and year boundaries: offset 1 on 31 December gives 1 January of the next
        // year.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, offset) }
        // Calendar.MONTH is zero-based, hence the +1. Passing 18.5 positionally sets fajrAngle.
        return PrayerReference.times(21.4225, 39.8262, 0.0, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH), 18.5, ishaMinutes = 90.0)
    }

    @Test
    fun theCountdownNamesTheNextPrayerAndTheDaysCanBeStepped() {
        // A traveller's device on UTC with Makkah saved: tahajjud falls before midnight there.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        val screen = AppRun.prayerTimes()
        idle()

        // The prayers around now, worked out apart: tahajjud opens the last third of the night
        // that ends at fajr.
        val names = listOf(R.string.tahajjud, R.string.fajr, R.string.sunrise, R.string.dhuhr, R.string.asr, R.string.maghrib, R.string.isha)
        // Each day's minutes are shifted by d*1440, so all three days share one axis.
        val events = (-1..1).flatMap { d ->
            val t = makkah(d)
            val fajr = t[0]
            // The night runs from this day's maghrib t[4] to fajr, and tahajjud is a third of it
            // before fajr. With maghrib 940 and fajr 120: the night is 120+1440-940 = 620, and
            // tahajjud is 120-206.7 = -86.7, which is 22:33 of the previous UTC day.
            val tahajjud = fajr - (fajr + 1440 - t[4]) / 3
            val date = Calendar.getInstance().apply { add(Calendar.DATE, d) }
            // Index 3 is dhuhr (t[2]), named juma when that day is a Friday.
            listOf(tahajjud, fajr, t[1], t[2], t[3], t[4], t[5]).mapIndexed { i, m ->
                val name = if (i == 3 && date.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) R.string.juma else names[i]
                d * 1440 + m to app.getString(name)
            }
        }.sortedBy { it.first }
        // Now as fractional UTC minutes, on the same axis as the events.
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) + it.get(Calendar.SECOND) / 60.0 }
        // Spanning three days leaves events on both sides of now.
        val next = events.first { it.first > now }
        val current = events.last { it.first <= now }
        val text = screen.findViewById<TextView>(R.id.next_prayer_text)!!.text.toString()
        // More than 7 minutes after an event, the countdown is checked. Under 5 minutes, the
        // screen names the prayer just passed, followed by a colon. Between 5 and 7 minutes,
        // nothing is asserted.
        if (now - current.first > 7) {
            // The last word is "hh:mm:ss". For "01:02:03", h=1, m=2, s=3, which gives 62.05
            // minutes.
            val (h, m, s) = text.substringAfterLast(' ').split(':').map { it.toInt() }
            assertTrue("the next prayer is ${next.second}: '$text'", text.startsWith(next.second + " "))
            assertTrue("time left to ${next.second}: '$text'", abs(h * 60 + m + s / 60.0 - (next.first - now)) <= 1.5)
        } else if (now - current.first < 5) {
            assertTrue("just after ${current.second}: '$text'", text.startsWith(current.second + ":"))
        }

        // The next day shows tomorrow's date and times, without the countdown.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        AppRun.tap(screen.findViewById<View>(R.id.iv_next_day)!!)
        idle()
        // Matches a date written with a comma before the day, e.g. ", 5 ".
        assertTrue(screen.findViewById<TextView>(R.id.gregorian_text)!!.text.contains(", ${tomorrow.get(Calendar.DAY_OF_MONTH)} "))
        val expected = makkah(1)
        // Only fajr (index 0) and maghrib (index 4) are compared.
        for ((id, i) in listOf(R.id.fajr_time to 0, R.id.maghrib_time to 4)) {
            val shown = PrayerReference.minutes(screen.findViewById<TextView>(id)!!.text)
            assertTrue("tomorrow's time $i: shown $shown, worked out ${expected[i]}", abs(shown - expected[i]) <= 1.0)
        }
        // INVISIBLE, not GONE, is what the other day shows.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.next_prayer_text)!!.visibility)
        // And back to today, with the countdown.
        AppRun.tap(screen.findViewById<View>(R.id.iv_previous_day)!!)
        idle()
        assertTrue(screen.findViewById<TextView>(R.id.gregorian_text)!!.text.contains(", ${Calendar.getInstance().get(Calendar.DAY_OF_MONTH)} "))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.next_prayer_text)!!.visibility)
    }
}

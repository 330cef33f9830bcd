package app.premium

import free.alquran.holyquran.AppRun
import android.content.Intent
import android.os.Looper
import android.widget.GridView
import android.widget.TextView
import app.calendar.CalendarDay
import app.notify.TinyDB
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Hijri calendar dialog over a later run's home: a month's grid, the next month, the adjustment. */
@RunWith(RobolectricTestRunner::class)
class HijriCalendarDialogTest {
    private val app = RuntimeEnvironment.getApplication()

    /** TinyDB is one instance for the JVM: the adjustment goes back to none for the next test. */
    @After
    fun noAdjustment() = TinyDB.getInstance(app).putInt(0, "hijriAdjustmentKey")

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun laterRunsHome(): BaseActivity = AppRun.laterRunsHome().also { idle() }

    private fun cells(dialog: HijriCalendarDialog): List<CalendarDay> {
        val adapter = dialog.requireView().findViewById<GridView>(R.id.calendar_pager)!!.adapter
        return (0 until adapter.count).map { adapter.getItem(it) as CalendarDay }
    }

    @Test
    fun theMonthButtonsShowEachHijriMonthWithItsAdjustedGregorianDays() {
        val home = laterRunsHome()
        // A one-day adjustment from the settings: each Hijri day falls a day earlier.
        TinyDB.getInstance(app).putInt(1, "hijriAdjustmentKey")
        val dialog = HijriCalendarDialog()
        dialog.show(home.supportFragmentManager, "DialogFragmentHijriCalendar")
        idle()
        val view = dialog.requireView()

        // From Sha'ban 1447 the next-month button shows Ramadan 1447: in the civil calendar its
        // 1st is Wednesday 18 February 2026, so with the adjustment it is the 17th.
        dialog.month = 8
        dialog.year = 1447
        view.findViewById<android.view.View>(R.id.ivRight)!!.performClick()
        idle()
        var days = cells(dialog)
        assertEquals(3 + 30, days.size)
        assertEquals(CalendarDay(-1, -1, -1, -1), days[0])
        assertEquals(CalendarDay(1, 17, 9, 1), days[3])
        assertEquals(CalendarDay(30, 18, 9, 2), days.last())
        assertEquals(app.getString(R.string.month3g) + ", 2026",
            view.findViewById<TextView>(R.id.tvGeorgianDate)!!.text.toString())

        // The next month, Shawwal, starts on Friday 20 March 2026, the 19th with the adjustment.
        view.findViewById<android.view.View>(R.id.ivRight)!!.performClick()
        idle()
        days = cells(dialog)
        assertEquals(5 + 29, days.size)
        assertEquals(CalendarDay(1, 19, 10, 2), days[5])
        assertEquals(CalendarDay(29, 16, 10, 3), days.last())
    }
}

/*
 * Checks three things the prayer screen opens. A tap on the Hijri date opens the Hijri calendar,
 * whose month steps forward and back. A tap on the place line opens the city picker, whose pick
 * becomes the saved place with Riyadh's times. A PrayerIndexSelected event sent to the screen's
 * view model opens the settings dialog at that index. Each step is idled so dialogs and fragment
 * transactions settle before fragments are looked up by tag. Only the place test changes the
 * default zone, which is restored after every test.
 */
package free.alquran.holyquran.architecture.presentation.features.prayertimes

import android.os.Looper
import android.widget.TextView
import app.dialogs.CityPickerFragment
import app.dornelix.CalculationMethodFragment
import app.notify.TinyDB
import app.premium.HijriCalendarDialog
import app.prayer.ui.PrayerEvent
import free.alquran.holyquran.AppRun
import free.alquran.holyquran.R
import free.alquran.holyquran.model.CitiesData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import kotlin.math.abs

/** What the prayer screen's collector opens: the city picker from the place line, the Hijri calendar, a prayer's settings. */
@RunWith(RobolectricTestRunner::class)
class PrayerScreenEventsTest {
    /**
     * Captured before any test changes it, for restoreZone.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun idle() = repeat(6) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(30) }

    @Test
    fun theHijriDateOpensTheHijriCalendarWhoseMonthMovesForwardAndBack() {
        val screen = AppRun.prayerTimes()
        idle()
        AppRun.tap(screen.findViewById(R.id.hijri_text)!!)
        idle()
        // A non-null cast: a missing dialog fails with a cast error.
        val dialog = screen.supportFragmentManager.findFragmentByTag("DialogFragmentHijriCalendar") as HijriCalendarDialog
        val header = dialog.requireView().findViewById<TextView>(R.id.tvIslamicDate)!!
        // The month and header are taken before stepping so both can be compared after each tap.
        val month = dialog.month
        val shown = header.text.toString()
        AppRun.tap(dialog.requireView().findViewById(R.id.ivRight)!!)
        idle()
        // month % 12 + 1 wraps 12 to 1 and turns 5 into 6, so months are expected in 1..12.
        assertEquals(month % 12 + 1, dialog.month)
        // The header must change too, not only the field.
        assertNotEquals(shown, header.text.toString())
        AppRun.tap(dialog.requireView().findViewById(R.id.ivLeft)!!)
        idle()
        // Stepping back must restore both the month and the exact header text.
        assertEquals(month, dialog.month)
        assertEquals(shown, header.text.toString())
    }

    @Test
    fun thePlaceLineOpensTheCityPickerAndTheCityPickedThereBecomesThePlace() {
        // Riyadh's zone matches the tz of 3.0 used for the reference below.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        val screen = AppRun.prayerTimes()
        idle()
        AppRun.tap(screen.findViewById(R.id.location_text)!!)
        idle()
        val picker = screen.supportFragmentManager.findFragmentByTag(CityPickerFragment::class.simpleName) as CityPickerFragment
        // The city carries latitude 24.7136 and longitude 46.6753; the longitude check below ties
        // the saved place to these numbers.
        AppRun.pickCity(picker, CitiesData(0, "Riyadh", 24.7136, 46.6753, "Saudi Arabia")) { idle() }

        assertEquals("Riyadh, Saudi Arabia", screen.findViewById<TextView>(R.id.location_text)!!.text.toString())
        assertEquals(46.6753, TinyDB.getInstance(RuntimeEnvironment.getApplication()).getDouble("longi"), 1e-9)
        // Riyadh's times, about half an hour before Makkah's.
        val now = Calendar.getInstance()
        // The same Umm al-Qura settings as Makkah: fajr at 18.5 degrees and isha 90 minutes after
        // maghrib.
        val expected = PrayerReference.times(24.7136, 46.6753, 3.0, now[Calendar.YEAR], now[Calendar.MONTH] + 1, now[Calendar.DAY_OF_MONTH], 18.5, ishaMinutes = 90.0)
        // Fajr and maghrib are enough to tell Riyadh's times from Makkah's.
        for ((id, i) in listOf(R.id.fajr_time to 0, R.id.maghrib_time to 4)) {
            val shown = PrayerReference.minutes(screen.findViewById<TextView>(id)!!.text)
            assertTrue("time $i: shown $shown, worked out ${expected[i]}", abs(shown - expected[i]) <= 1.0)
        }
    }

    @Test
    fun aPrayerIndexFromTheViewModelOpensThePrayerSettingsAtIt() {
        val screen = AppRun.prayerTimes()
        idle()
        // The event goes straight to the view model, with no tap.
        screen.viewModel.onEvent(PrayerEvent.PrayerIndexSelected(2))
        idle()
        val settings = screen.supportFragmentManager.findFragmentByTag("CleanDialogFragmentDorneLix") as CalculationMethodFragment
        // The dialog's view model holds the same index the event carried.
        assertEquals(2, settings.settingsViewModel.selectedIndex)
    }
}

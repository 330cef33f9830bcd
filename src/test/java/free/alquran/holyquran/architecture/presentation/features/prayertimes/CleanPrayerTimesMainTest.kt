package free.alquran.holyquran.architecture.presentation.features.prayertimes

import free.alquran.holyquran.AppRun
import android.content.Intent
import android.os.Looper
import android.widget.ListPopupWindow
import android.widget.TextView
import app.dialogs.CityPickerFragment
import app.notify.TinyDB
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.view.DisclaimerActivityNew
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/** The prayer-times screen of a later run: a city picked, saved and shown, and its times. */
@RunWith(RobolectricTestRunner::class)
class CleanPrayerTimesMainTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The home screen as a later run reaches it: the splash, with the language set, starts it. */
    private fun laterRunsHome(): BaseActivity {
        // The app's TinyDB outlives an earlier test's application: this run starts with no place saved.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
        return AppRun.laterRunsHome().also { idle() }
    }

    /**
     * Sun-based times worked out apart from the app (declination and equation of time from the
     * sun's mean elements), in local minutes: fajr at [fajrAngle] below the horizon, sunrise and
     * maghrib at 0.833, asr at a shadow of one length, isha 90 minutes after maghrib.
     */
    private fun reference(lat: Double, lng: Double, tz: Double, y: Int, m: Int, d: Int, fajrAngle: Double): List<Double> {
        val rad = Math.PI / 180
        val jd0 = 367.0 * y - floor(7.0 * (y + floor((m + 9) / 12.0)) / 4) + floor(275.0 * m / 9) + d + 1721013.5
        fun sun(hours: Double): Pair<Double, Double> {
            val n = jd0 + (hours - tz) / 24 - 2451545.0
            val g = (357.529 + 0.98560028 * n) * rad
            val q = 280.459 + 0.98564736 * n
            val l = (q + 1.915 * sin(g) + 0.020 * sin(2 * g)) * rad
            val e = (23.439 - 0.00000036 * n) * rad
            val ra = atan2(cos(e) * sin(l), cos(l)) / rad / 15
            val eqt = ((q / 15 - ra) % 24 + 36) % 24 - 12
            return asin(sin(e) * sin(l)) to eqt
        }
        fun noon(h: Double) = 12 + tz - lng / 15 - sun(h).second
        fun event(approx: Double, after: Boolean, altitude: (Double) -> Double): Double {
            var t = approx
            repeat(3) {
                val decl = sun(t).first
                val alt = altitude(decl)
                val ha = acos((sin(alt) - sin(decl) * sin(lat * rad)) / (cos(decl) * cos(lat * rad))) / rad / 15
                t = noon(t) + if (after) ha else -ha
            }
            return t * 60
        }
        val horizon = { _: Double -> -0.833 * rad }
        val maghrib = event(18.0, true, horizon)
        return listOf(
            event(5.0, false) { -fajrAngle * rad },
            event(6.0, false, horizon),
            noon(12.0) * 60,
            event(15.0, true) { decl -> atan(1 / (1 + tan(abs(lat * rad - decl)))) },
            maghrib,
            maghrib + 90
        )
    }

    private fun minutes(text: CharSequence): Double {
        val c = Calendar.getInstance().apply { time = SimpleDateFormat("hh:mm a", Locale.US).parse(text.toString().trim())!! }
        return c.get(Calendar.HOUR_OF_DAY) * 60.0 + c.get(Calendar.MINUTE)
    }

    @Test
    fun aCityPickedInThePickerIsSavedShownAndItsTimesFollow() {
        // Times are shown in the device's zone: the device is in Makkah's.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        val home = laterRunsHome()
        // The screen as the home's prayer-times tap starts it; with no place saved the picker opens.
        val screen = Robolectric.buildActivity(CleanPrayerTimesMain::class.java, Intent(home, CleanPrayerTimesMain::class.java)).setup().get()
        idle()
        val picker = screen.supportFragmentManager.findFragmentByTag(CityPickerFragment::class.simpleName) as CityPickerFragment?
        assertNotNull("the city picker opens for a missing place", picker)
        runBlocking {
            picker!!.viewModel.repository.citiesDao.insertCitiesData(listOf(CitiesData(0, "Makkah", 21.4225, 39.8262, "Saudi Arabia")))
        }
        repeat(10) { idle(); Thread.sleep(50) }
        val search = picker!!.binding.pending
        search.requestFocus()
        search.setText("Mak")
        repeat(6) { idle(); Thread.sleep(50) }
        assertEquals("the city is suggested", "Makkah, Saudi Arabia", search.adapter?.takeIf { it.count == 1 }?.getItem(0))
        if (!search.isPopupShowing) search.showDropDown()
        idle()
        // The suggestion is tapped in the drop-down list, then OK.
        val list = ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").listView!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        picker.binding.callbacks.performClick()
        repeat(6) { idle(); Thread.sleep(50) }
        assertEquals(app.getString(R.string.location_updated), ShadowToast.getTextOfLatestToast())

        assertEquals("Makkah, Saudi Arabia", screen.findViewById<TextView>(R.id.location_text)!!.text.toString())
        val tiny = TinyDB.getInstance(app)
        assertEquals(21.4225, tiny.getDouble("latitude"), 1e-9)
        assertEquals(39.8262, tiny.getDouble("longi"), 1e-9)

        // Umm al-Qura (Saudi Arabia's method, chosen by the country): fajr at 18.5 degrees.
        val now = Calendar.getInstance()
        val expected = reference(21.4225, 39.8262, 3.0, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), 18.5)
        val shown = listOf(R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time, R.id.asr_time, R.id.maghrib_time, R.id.isha_time)
            .map { minutes(screen.findViewById<TextView>(it)!!.text) }
        shown.zip(expected).forEachIndexed { i, (s, e) ->
            assertTrue("time $i: shown ${s} min, worked out ${e} min (${shown})", abs(s - e) <= 1.0)
        }
    }
}

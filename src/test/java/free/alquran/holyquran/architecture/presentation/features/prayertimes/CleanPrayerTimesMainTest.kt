package free.alquran.holyquran.architecture.presentation.features.prayertimes

import free.alquran.holyquran.AppRun
import android.content.Intent
import android.os.Looper
import android.widget.ListPopupWindow
import android.widget.TextView
import app.dialogs.CityPickerFragment
import app.notify.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import androidx.work.WorkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.TimeZone
import kotlin.math.abs

/** The prayer-times screen of a later run: a city searched for among the bundled cities, picked, saved and shown, and its times. */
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

    @Test
    fun aCitySearchedInThePickerIsSavedShownAndItsTimesFollow() {
        // Times are shown in the device's zone: the device is in Makkah's.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        val home = laterRunsHome()
        // The start's data sync loads the bundled cities.
        assertEquals(WorkInfo.State.SUCCEEDED, AppRun.dataSync())
        // Remote Config turns the Ramadan calendar on (its bundled default leaves it off).
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("Al_Quran_Config" to """{"showRamadanCalendar":{"show":true}}"""))
        // The screen as the home's prayer-times tap starts it; with no place saved the picker opens.
        val screen = Robolectric.buildActivity(CleanPrayerTimesMain::class.java, Intent(home, CleanPrayerTimesMain::class.java)).setup().get()
        idle()
        val picker = screen.supportFragmentManager.findFragmentByTag(CityPickerFragment::class.simpleName) as CityPickerFragment?
        assertNotNull("the city picker opens for a missing place", picker)
        // The Ramadan calendar icon, tapped before a place is chosen, opens the calendar once one is.
        AppRun.tap(screen.findViewById(R.id.calender)!!)
        idle()
        val search = picker!!.binding.pending
        search.requestFocus()
        // A part of a name suggests cities as "city, country", each with a word that starts so; [city] is at the index given.
        fun suggested(typed: String, city: String): Int {
            search.setText(typed)
            repeat(6) { idle(); Thread.sleep(50) }
            val shown = (0 until search.adapter.count).map { search.adapter.getItem(it) as String }
            assertTrue("$typed: $shown", shown.all { s -> s.lowercase().split(" ").any { it.startsWith(typed.lowercase()) } })
            return shown.indexOf(city)
        }
        for ((typed, city) in listOf("Riy" to "Riyadh, Saudi Arabia", "Lon" to "London, United Kingdom", "Kar" to "Karachi, Pakistan")) {
            assertTrue("$city is suggested", suggested(typed, city) >= 0)
        }
        // A part that no name has suggests nothing.
        suggested("Qxz", "")
        assertEquals(0, search.adapter.count)
        assertFalse(search.isPopupShowing)
        val index = suggested("Mak", "Makkah, Saudi Arabia")
        if (!search.isPopupShowing) search.showDropDown()
        idle()
        // The suggestion is tapped in the drop-down list, then OK.
        val list = ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").listView!!
        list.performItemClick(list.adapter.getView(index, null, list), index, 0)
        picker.binding.callbacks.performClick()
        repeat(6) { idle(); Thread.sleep(50) }
        assertEquals(app.getString(R.string.location_updated), ShadowToast.getTextOfLatestToast())
        assertNotNull("the Ramadan calendar opens", screen.supportFragmentManager.findFragmentByTag("RamadanCalenderFragment"))

        assertEquals("Makkah, Saudi Arabia", screen.findViewById<TextView>(R.id.location_text)!!.text.toString())
        val tiny = TinyDB.getInstance(app)
        assertEquals(21.4225, tiny.getDouble("latitude"), 1e-9)
        assertEquals(39.8262, tiny.getDouble("longi"), 1e-9)

        // Umm al-Qura (Saudi Arabia's method, chosen by the country): fajr at 18.5 degrees.
        val expected = PrayerReference.makkahToday(fajrAngle = 18.5, ishaMinutes = 90.0)
        val shown = listOf(R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time, R.id.asr_time, R.id.maghrib_time, R.id.isha_time)
            .map { PrayerReference.minutes(screen.findViewById<TextView>(it)!!.text) }
        shown.zip(expected).forEachIndexed { i, (s, e) ->
            assertTrue("time $i: shown ${s} min, worked out ${e} min (${shown})", abs(s - e) <= 1.0)
        }
    }
}

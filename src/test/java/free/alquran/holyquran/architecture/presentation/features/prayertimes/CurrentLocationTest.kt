package free.alquran.holyquran.architecture.presentation.features.prayertimes

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import app.dialogs.CityPickerFragment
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** The prayer-times screen of a later run: the device's current location is saved, shown and timed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CurrentLocationTest.MakkahGeocoder::class])
class CurrentLocationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    /** The device's geocoder (Robolectric's has no place data): the place at the run's location. */
    @Implements(Geocoder::class)
    class MakkahGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int, listener: Geocoder.GeocodeListener) {
            listener.onGeocode(mutableListOf(Address(Locale.US).apply {
                latitude = lat; longitude = lng; locality = "Makkah"; countryName = "Saudi Arabia"
            }))
        }
    }

    /** A device whose geocoder answers the lookup with an error. */
    @Implements(Geocoder::class)
    class FailingGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int, listener: Geocoder.GeocodeListener) = listener.onError("no geocoding service")
    }

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The city picker the screen opens with no place saved, its current-location button tapped, the device's GPS at 21.42 N, 39.83 E. */
    private fun pickerAtTheCurrentLocation(): CityPickerFragment {
        // The device is in Makkah's zone, location allowed, its GPS at 21.42 N, 39.83 E.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 21.42; longitude = 39.83; time = System.currentTimeMillis() }
        )
        // No place saved: the screen, as the home's prayer-times tap starts it, opens the city picker.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
        val home = AppRun.laterRunsHome().also { idle() }
        val screen = Robolectric.buildActivity(CleanPrayerTimesMain::class.java, Intent(home, CleanPrayerTimesMain::class.java)).setup().get()
        idle()
        val picker = screen.supportFragmentManager.findFragmentByTag(CityPickerFragment::class.simpleName) as CityPickerFragment
        AppRun.tap(picker.binding.btnOwnlocation)
        repeat(10) { idle(); Thread.sleep(50) }
        return picker
    }

    @Test
    fun theCurrentLocationIsSavedShownAndItsTimesFollow() {
        // The current-location button, then OK once the place is named.
        val picker = pickerAtTheCurrentLocation()
        val screen = picker.requireActivity()
        assertEquals("the place found is named", "Makkah", picker.binding.pending.text.toString())
        AppRun.tap(picker.binding.callbacks)
        repeat(6) { idle(); Thread.sleep(50) }

        assertEquals("Makkah, Saudi Arabia", screen.findViewById<TextView>(R.id.location_text)!!.text.toString())
        val tiny = TinyDB.getInstance(app)
        assertEquals(21.42, tiny.getDouble("latitude"), 1e-9)
        assertEquals(39.83, tiny.getDouble("longi"), 1e-9)
        // Umm al-Qura (chosen by the country): fajr at 18.5 degrees, isha 90 minutes after maghrib.
        val now = Calendar.getInstance()
        val expected = PrayerReference.times(
            21.42, 39.83, 3.0, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
            fajrAngle = 18.5, ishaMinutes = 90.0
        )
        val shown = listOf(R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time, R.id.asr_time, R.id.maghrib_time, R.id.isha_time)
            .map { PrayerReference.minutes(screen.findViewById<TextView>(it)!!.text) }
        shown.zip(expected).forEachIndexed { i, (s, e) ->
            assertTrue("time $i: shown $s min, worked out $e min ($shown)", abs(s - e) <= 1.0)
        }
    }

    @Test
    @Config(shadows = [FailingGeocoder::class])
    fun aGeocoderErrorNamesTheCurrentLocationUnknownAsAFailedLookupDoes() {
        val picker = pickerAtTheCurrentLocation()
        val screen = picker.requireActivity()
        assertEquals("the place found is named as a failed lookup names it", "Unknown", picker.binding.pending.text.toString())
        // OK takes it as the place, which the place line shows.
        AppRun.tap(picker.binding.callbacks)
        repeat(6) { idle(); Thread.sleep(50) }
        assertEquals("Unknown", screen.findViewById<TextView>(R.id.location_text)!!.text.toString())
    }
}

package free.alquran.holyquran.widget

import free.alquran.holyquran.AppRun
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.notify.TinyDB
import app.util.PrayerTimes
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prayeralarm.PrayerTimeAlarms
import java.time.Duration
import java.util.Locale
import java.util.TimeZone

/** The home-screen widget of a later run with a saved place: an update shows its prayer times and a tap opens the app. */
@RunWith(RobolectricTestRunner::class)
class PrayerWidgetTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()

    @After
    fun restore() {
        TimeZone.setDefault(zone)
        // The app's TinyDB outlives this test's application: later tests start with no place saved.
        TinyDB.getInstance(app).preferences.edit().remove("city").remove("country").remove("latitude").remove("longi").commit()
    }

    private fun idle(ms: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun anUpdateShowsTheSavedPlacesPrayersAndATapOpensThePrayerScreen() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"))
        // A later run with Makkah saved as the city picker saves it, started from the launcher.
        AppRun.laterRunsHome {
            putString("city", "Makkah"); putString("country", "Saudi Arabia")
            putString("latitude", "21.4225"); putString("longi", "39.8262")
        }
        idle()

        // The widget is placed, then the app's own refresh broadcast updates it through AppWidgetManager.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(MyWidgetProvider::class.java, R.layout.widget_layout)
        app.sendBroadcast(Intent("com.alquran.prayer.UPDATE").setPackage(app.packageName))
        idle()
        val view = widgets.getViewFor(id)!!
        val times = PrayerTimeAlarms.prayerTimes!!
        fun text(viewId: Int) = view.findViewById<TextView>(viewId)!!.text.toString()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.prayerLayout)!!.visibility)
        assertEquals("Makkah, Saudi Arabia", text(R.id.tvCurrentLocation))
        assertTrue("the Hijri date", text(R.id.tvHijriDate).isNotBlank())
        val rows = mapOf(1 to R.id.tvFajrTime, 3 to R.id.tvDhuhrTime, 4 to R.id.tvAsrTime, 5 to R.id.tvMaghribTime, 6 to R.id.tvIshaTime)
        rows.forEach { (index, viewId) ->
            assertEquals(times.formatPrayerTime(app, index).uppercase(Locale.ENGLISH), text(viewId).uppercase(Locale.ENGLISH))
        }
        assertEquals(
            PrayerTimes.getPrayerName(app, PrayerTimeAlarms.prayerIndex, PrayerTimeAlarms.currentPrayerCalendar),
            text(R.id.tvCurrentNamazName)
        )

        // A tap on the prayers opens the app's prayer-times screen.
        shadowOf(app).clearNextStartedActivities()
        view.findViewById<View>(R.id.prayerLayout)!!.performClick()
        idle()
        assertEquals(CleanPrayerTimesMain::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}

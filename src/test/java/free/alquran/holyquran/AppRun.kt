package free.alquran.holyquran

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import android.widget.ListPopupWindow
import app.dialogs.CityPickerFragment
import app.notify.TinyDB
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.model.CitiesData
import free.alquran.holyquran.view.DisclaimerActivityNew
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/** What several tests do as a user would: reach a later run's home from the launcher, tap with a finger. */
object AppRun {

    /** The home screen as a later run reaches it: the splash, with the language set, starts it. */
    fun laterRunsHome(saved: TinyDB.() -> Unit = {}): BaseActivity = laterRunsHomeController(saved).get()

    /** [laterRunsHome]'s home with its controller, for a test that takes it through its lifecycle (the app left, say). */
    fun laterRunsHomeController(saved: TinyDB.() -> Unit = {}): ActivityController<BaseActivity> {
        val app = RuntimeEnvironment.getApplication()
        TinyDB.getInstance(app).apply {
            putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true); putBoolean("purchased", false)
            saved()
        }
        launch()
        var next: Intent? = null
        repeat(30) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(BaseActivity::class.java.name, next?.component?.className)
        return Robolectric.buildActivity(BaseActivity::class.java, next).setup()
    }

    /** The state of the start's data sync (DataSyncWorkManager) once it has finished; WorkManager starts it on the main thread's executor, so the looper runs meanwhile. */
    fun dataSync(): WorkInfo.State? {
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        fun state() = work.getWorkInfosForUniqueWork("sync_worker_uuid").get().singleOrNull()?.state
        repeat(40) { if (state()?.isFinished != true) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); Thread.sleep(50) } }
        return state()
    }

    /**
     * The default FirebaseApp, as the app's own start makes it from its google_app_id resource, which the tests' build
     * lacks; without it Remote Config's XML defaults (show_new_language among them) read as empty. Once made it stays for the JVM's later tests.
     */
    fun firebase() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test").setProjectId("test").build())
        }
    }

    /** The launcher starts the app in a new process: the splash, from the launcher intent. */
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager's instance outlives a test's application (a later run is a new process): without this the start's
        // work would go to an earlier test's WorkManager, its worker factory and its database.
        for (instance in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(instance).apply { isAccessible = true }.set(null, null)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
    }

    /** Makkah, saved with Umm al-Qura. */
    val makkah: TinyDB.() -> Unit = {
        putString("latitude", "21.4225"); putString("longi", "39.8262")
        putString("city", "Makkah"); putString("country", "Saudi Arabia")
        putString("calculationkey", "UMMAL_QURA")
    }

    /**
     * A place where it is [hour] o'clock now, the run's own time of day at any hour of the clock: on the equator at the
     * longitude whose mean time that is, the device set to that longitude's zone (to the minute).
     */
    fun placeAt(hour: Int): TinyDB.() -> Unit {
        val minutes = ((hour * 60 - System.currentTimeMillis() / 60_000 % 1440) % 1440 + 2160) % 1440 - 720
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d", if (minutes < 0) "-" else "+", abs(minutes) / 60, abs(minutes) % 60)))
        return { putString("latitude", "1.0"); putString("longi", (minutes / 4.0).toString()); putString("city", "Equator"); putString("country", "Earth") }
    }

    /** The prayer times of [place] (Makkah unless given), opened from a later run's home; the preferences start cleared. */
    fun prayerTimes(place: TinyDB.() -> Unit = makkah): CleanPrayerTimesMain {
        TinyDB.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit()
        val home = laterRunsHome(place)
        return Robolectric.buildActivity(CleanPrayerTimesMain::class.java, Intent(home, CleanPrayerTimesMain::class.java)).setup().get()
    }

    /** The settings of the prayer whose row on [screen] ([index], tahajjud first) is scrolled into view and tapped. */
    fun prayerSettings(screen: CleanPrayerTimesMain, index: Int, idle: () -> Unit): CounterActivtiy {
        val rows = listOf(R.id.tahajjud_time, R.id.fajr_time, R.id.sunrise_time, R.id.dhuhr_time, R.id.asr_time, R.id.maghrib_time, R.id.isha_time)
        val row = screen.findViewById<View>(rows[index])!!
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height), true)
        idle()
        tap(row)
        idle()
        // What the home started before is passed over.
        val opened = generateSequence { shadowOf(screen).nextStartedActivityForResult }
            .first { it.intent.component?.className == CounterActivtiy::class.java.name }
        return Robolectric.buildActivity(CounterActivtiy::class.java, opened.intent).setup().get().also { idle() }
    }

    /** Whether a toast of [text] was shown, giving an answer from a worker thread time to arrive. */
    fun toastShown(text: String): Boolean {
        repeat(40) { if (!ShadowToast.showedToast(text)) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        return ShadowToast.showedToast(text)
    }

    /** [city], put in the cities table, picked in [picker] as a user does: its name typed, its suggestion tapped, OK. */
    fun pickCity(picker: CityPickerFragment, city: CitiesData, idle: () -> Unit) {
        runBlocking { picker.viewModel.repository.citiesDao.insertCitiesData(listOf(city)) }
        repeat(10) { idle(); Thread.sleep(50) }
        val search = picker.binding.pending
        search.requestFocus()
        search.setText(city.city)
        repeat(6) { idle(); Thread.sleep(50) }
        if (!search.isPopupShowing) search.showDropDown()
        idle()
        val list = ReflectionHelpers.getField<ListPopupWindow>(search, "mPopup").listView!!
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == "${city.city}, ${city.country}" }
        list.performItemClick(list.adapter.getView(at, null, list), at, 0)
        picker.binding.callbacks.performClick()
        repeat(6) { idle(); Thread.sleep(50) }
    }

    /** A finger put down and lifted at the middle of [view], as its window receives it. */
    fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}

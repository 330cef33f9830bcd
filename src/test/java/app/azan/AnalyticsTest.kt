package app.azan

import android.os.Looper
import androidx.startup.InitializationProvider
import app.notify.TinyDB
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Analytics events go through the app's logger (AppLogger and its planted AnalyticsLogger) to Firebase Analytics. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun theSplashsStartEventReachesAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        TinyDB.getInstance(app).apply { putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true) }
        // What Android does before the application's onCreate and Robolectric does not: the
        // manifest's startup provider runs the app's initializers, LoggingInitializer among them.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        // EventLogger hands the event to a worker thread.
        fun logged() = ShadowLog.getLogsForTag("FA").any { it.msg.startsWith("Logging event: name=splash_screen_std,") }
        repeat(40) { if (!logged()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        assertTrue(ShadowLog.getLogsForTag("FA").joinToString { it.msg }, logged())
    }
}

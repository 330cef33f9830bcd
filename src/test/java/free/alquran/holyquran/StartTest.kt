package free.alquran.holyquran

import android.content.Intent
import android.os.Looper
import app.notify.TinyDB
import free.alquran.holyquran.view.DisclaimerActivityNew
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The app's start: BaseApp, the launcher's splash, and the screen the splash picks on a first run. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun firstRunGoesFromTheSplashToTheLanguageScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is BaseApp)
        // The app's TinyDB outlives an earlier test's application: start from a first run.
        TinyDB.getInstance(app).apply { putBoolean("isFirstLangSet", false); putBoolean("purchased", false) }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(DisclaimerActivityNew::class.java.name, launch.component!!.className)

        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        var next: Intent? = null
        repeat(30) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(LanguagesActivity::class.java.name, next?.component?.className)
        Robolectric.buildActivity(LanguagesActivity::class.java, next).setup()
    }
}

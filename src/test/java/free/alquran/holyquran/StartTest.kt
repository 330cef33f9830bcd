/*
 * Sets the TinyDB language flags, builds the launcher's activity and polls the shadow application
 * for the activity the splash starts, then checks which screen it is. Both tests share splashAfter
 * and differ only in the flag value: false must lead to LanguagesActivity, true to BaseActivity
 * with its nav controller on FirstFragment. The polling advances the main looper's clock in 500 ms
 * steps, so the splash's delayed work runs without real waiting.
 */
package free.alquran.holyquran

import android.content.Intent
import android.os.Looper
import app.notify.TinyDB
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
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

/** The app's start: BaseApp, the launcher's splash, and the screen the splash picks. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Launches what the launcher launches, with the language flags set, and returns what the splash starts. */
    private fun splashAfter(languageSet: Boolean): Intent? {
        // Checks that Robolectric built the app's own application class, so the preferences and
        // startup work below belong to it.
        assertTrue(app is BaseApp)
        // The app's TinyDB outlives an earlier test's application, so the flags are set here.
        TinyDB.getInstance(app).apply {
            // "purchased" is false in both tests, so the two runs differ only in the two language
            // flags.
            putBoolean("isLangSet", languageSet); putBoolean("isFirstLangSet", languageSet); putBoolean("purchased", false)
        }
        // Fails here if the package has no launcher entry, and the next line fails if that entry
        // is not the splash.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(DisclaimerActivityNew::class.java.name, launch.component!!.className)
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        // Up to 30 rounds of 500 ms is 15 s of looper time; the loop stops idling once an intent
        // is found, because nextStartedActivity removes what it returns. If nothing starts in that
        // time, null is returned and the caller's class-name assertion fails.
        var next: Intent? = null
        repeat(30) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
            }
        }
        return next
    }

    @Test
    fun firstRunGoesFromTheSplashToTheLanguageScreen() {
        val next = splashAfter(languageSet = false)
        assertEquals(LanguagesActivity::class.java.name, next?.component?.className)
        // Building LanguagesActivity from the splash's own intent shows that the intent is enough
        // to start it.
        Robolectric.buildActivity(LanguagesActivity::class.java, next).setup()
    }

    @Test
    fun laterRunsGoFromTheSplashToTheHomeScreen() {
        val next = splashAfter(languageSet = true)
        assertEquals(BaseActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(BaseActivity::class.java, next).setup().get()
        // The home's nav graph must open on FirstFragment when it is reached from the splash.
        assertEquals(R.id.FirstFragment, home.navController.currentDestination?.id)
    }
}

/*
 * Checks that a Remote Config value read from a file steers the first run. With show_new_language
 * set to false there, the splash goes on to LanguagesActivityOld. The test writes a JSON temp file
 * and points the FILE_PROPERTY system property at it. It then marks the language as not set,
 * launches the splash and polls the main looper for the next activity started.
 */
package app.data

import android.content.Intent
import android.os.Looper
import app.notify.TinyDB
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import free.alquran.holyquran.view.DisclaimerActivityNew
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Remote Config values that a run gives through the file that the stand-in's setting names. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigFileTest {

    /**
     * System properties outlive a test, so the setting is cleared to keep later tests from reading
     * this file.
     */
    @After
    fun clearTheSetting() {
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun aFirstRunWithShowNewLanguageOffGoesFromTheSplashToTheOldLanguageScreen() {
        val app = RuntimeEnvironment.getApplication()
        val file = File.createTempFile("remote_config", ".json").apply {
            deleteOnExit()
            writeText("""{"show_new_language": false}""")
        }
        // The setting is made before the splash is built.
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        TinyDB.getInstance(app).apply {
            putBoolean("isLangSet", false); putBoolean("isFirstLangSet", false); putBoolean("purchased", false)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        var next: Intent? = null
        // This gives up to 30 rounds of 500 ms, so at most 15 s of main-looper time, and stops
        // once an activity has been started.
        repeat(30) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(LanguagesActivityOld::class.java.name, next?.component?.className)
        Robolectric.buildActivity(LanguagesActivityOld::class.java, next).setup()
    }
}

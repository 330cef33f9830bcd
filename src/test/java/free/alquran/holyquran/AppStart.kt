package free.alquran.holyquran

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The host's part of the start, with Robolectric as the host: the manifest's application is
 * created, the launcher activity is started with the launcher intent, the main looper runs until
 * idle (and through the screen's timers), and each activity that the app itself starts is followed
 * in turn. A PNG of each screen is written under app/target/start. Run it with the README's start
 * command; it is no test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val shots = File("target/start").apply { mkdirs() }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (intent != null && screen < MAX_SCREENS) {
            val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            var next: Intent? = null
            var waited = Duration.ZERO
            while (next == null && waited < MAX_WAIT) {
                shadowOf(Looper.getMainLooper()).idleFor(STEP)
                waited += STEP
                next = shadowOf(app).nextStartedActivity
            }
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val file = File(shots, "${++screen}-${type.simpleName}.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen $screen: ${type.name} -> ${file.path}")
            intent = next
        }
    }

    private companion object {
        const val MAX_SCREENS = 5
        val STEP: Duration = Duration.ofMillis(500)
        val MAX_WAIT: Duration = Duration.ofSeconds(15)
    }
}

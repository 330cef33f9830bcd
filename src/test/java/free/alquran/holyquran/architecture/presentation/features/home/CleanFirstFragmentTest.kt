package free.alquran.holyquran.architecture.presentation.features.home

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.notify.TinyDB
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The home screen of a later run, used with a finger: a tile tapped where it lies on the screen. */
@RunWith(RobolectricTestRunner::class)
class CleanFirstFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The home screen as a later run reaches it: the splash, with the language set, starts it. */
    private fun laterRunsHome(): BaseActivity {
        TinyDB.getInstance(app).apply {
            putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true); putBoolean("purchased", false)
        }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        var next: Intent? = null
        repeat(30) {
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
                next = shadowOf(app).nextStartedActivity
            }
        }
        assertEquals(BaseActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(BaseActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return home
    }

    /** A finger put down and lifted at the middle of [view], as the window receives it. */
    private fun tap(home: BaseActivity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            home.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    @Test
    fun theSurahIndexTileOpensTheSurahIndex() {
        val home = laterRunsHome()
        assertEquals(R.id.FirstFragment, home.navController.currentDestination?.id)
        val tile = home.findViewById<View>(R.id.cardFour)!!
        val minSide = (48 * home.resources.displayMetrics.density).toInt()
        assertTrue("the tile is shown", tile.isShown)
        assertTrue("the tile is a finger's size: ${tile.width}x${tile.height}", tile.width >= minSide && tile.height >= minSide)

        tap(home, tile)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertEquals(R.id.VelroZoFragment, home.navController.currentDestination?.id)
    }
}

package free.alquran.holyquran

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.notify.TinyDB
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import free.alquran.holyquran.view.SubscriptionScreen
import free.alquran.holyquran.view.boarding.BoardingActivity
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

/** A first run used with a finger: the language screen, then boarding, then home. */
@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tinyDB = TinyDB.getInstance(app)

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** What the app starts next, waiting up to 15 s of its time. */
    private fun nextStarted(): Intent? {
        var next: Intent? = null
        repeat(30) { if (next == null) { idle(500); next = shadowOf(app).nextStartedActivity } }
        return next
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent?): T {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle(500) }
    }

    /** A finger put down and lifted at the middle of [view], as the window receives it. */
    private fun tap(activity: Activity, view: View) {
        val minSide = (48 * activity.resources.displayMetrics.density).toInt()
        assertTrue("shown and a finger's size: ${view.width}x${view.height}", view.isShown && view.height >= minSide)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle(500)
    }

    /** A fresh install launched from the launcher, Arabic picked and applied on the language screen. */
    private fun firstRunPicksArabic(): Intent? {
        tinyDB.preferences.edit().clear().commit()
        // The Remote Config defaults the splash reads (show_new_language) are there from the start, not once the start's IO sets them.
        AppRun.firebase()
        // Not an earlier test's WorkManager: its worker would build a PrefRepository there, whose referral flag reads as a purchase.
        AppRun.launch()
        val languages = open(LanguagesActivity::class.java, nextStarted())
        val list = languages.findViewById<RecyclerView>(R.id.recyclerViewLanguages)!!
        val arabic = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvLanguageName)!!.text == "Arabic" }
        tap(languages, arabic)
        tap(languages, languages.findViewById<View>(R.id.clApply)!!)
        return nextStarted()
    }

    @Test
    fun arabicPickedIsSavedAndAppliedOnTheBoardingScreen() {
        val boarding = open(BoardingActivity::class.java, firstRunPicksArabic())
        assertEquals("ar", tinyDB.getString("Locale.Helper.Selected.Language"))
        assertTrue(tinyDB.getBoolean("isLangSet"))
        assertEquals("ar", boarding.resources.configuration.locales[0].language)
    }

    @Test
    fun boardingsNextLeadsHomeAndALaterRunSkipsBoarding() {
        val boarding = open(BoardingActivity::class.java, firstRunPicksArabic())
        idle(3000)
        tap(boarding, boarding.findViewById<View>(R.id.btnNext)!!)
        assertTrue("boarding is done", tinyDB.getBoolean("isFirstLangSet"))
        // With a network and no purchase, the onboarding offer (variant 0) comes before home.
        val offer = open(SubscriptionScreen::class.java, nextStarted())
        tap(offer, offer.findViewById<View>(R.id.cancelPremium)!!)
        open(BaseActivity::class.java, nextStarted())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        Robolectric.buildActivity(DisclaimerActivityNew::class.java, launch).setup()
        open(BaseActivity::class.java, nextStarted())
    }
}

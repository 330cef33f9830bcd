package free.alquran.holyquran.architecture.presentation.features.settings

import free.alquran.holyquran.AppRun
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.dialogs.OptionDialog
import app.notify.TinyDB
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The settings sheet as home's reading card opens it, used with a finger. */
@RunWith(RobolectricTestRunner::class)
class CleanDialogFragmentSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    /** The home screen as a later run reaches it from the launcher, through the splash. */
    private fun laterRunsHome(): BaseActivity = AppRun.laterRunsHome().also { idle() }

    /** A finger put down and lifted at the middle of [view], in the window that shows it. */
    private fun tap(view: View) = AppRun.tap(view)

    private fun settingsFrom(home: BaseActivity): CleanDialogFragmentSettings {
        tap(home.findViewById(R.id.Resume_page)!!)
        idle()
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(home.supportFragmentManager.fragments).filterIsInstance<CleanDialogFragmentSettings>().single()
    }

    /**
     * A night mode change recreates every activity AppCompat still holds; the earlier tests of
     * this JVM left theirs behind (their windows are gone), so only this test's own are kept.
     */
    @Before
    fun forgetEarlierTestsActivities() {
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        field.isAccessible = true
        (field.get(null) as MutableCollection<*>).clear()
    }

    @After
    fun followTheSystemAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    @Test
    fun theThemePickedIsSavedAndApplied() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)

        tap(settings.binding!!.btnDarkmode)
        idle()
        val picker = ShadowDialog.getLatestDialog() as OptionDialog
        assertTrue("the theme picker is shown", picker.isShowing)
        tap(picker.findViewById<RadioButton>(R.id.rb_dark)!!)
        tap(picker.findViewById(R.id.btn_apply)!!)
        idle()

        assertEquals("Dark Theme", home.settingsViewModel.getThemeModeUseCase.repository.darkThemeUtils.getString("darkStatus", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun rateUsOpensTheAppsStoreListing() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)
        shadowOf(app).clearNextStartedActivities()

        // The row lies below the sheet's first screen: the sheet is scrolled to it first.
        val rateUs = settings.binding!!.rateUs
        rateUs.requestRectangleOnScreen(Rect(0, 0, rateUs.width, rateUs.height), true)
        idle()
        assertTrue("the row is on the screen", rateUs.getGlobalVisibleRect(Rect()))
        tap(rateUs)
        idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", started?.dataString)
    }

    @Test
    fun theVibrationSwitchIsSavedForThePartsThatReadIt() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)
        val switch = settings.binding!!.tootgleVibration.switchToogle!!
        assertTrue("vibration starts off", !switch.isChecked)

        switch.requestRectangleOnScreen(Rect(0, 0, switch.width, switch.height), true)
        idle()
        tap(switch)
        idle()

        assertTrue("the switch is on", switch.isChecked)
        assertTrue("the saved vibration is on", home.settingsViewModel.getVibrationStateUseCase.getVibrationState())
    }
}

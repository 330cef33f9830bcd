/*
 * Robolectric tests that drive the settings sheet with simulated taps, as a user reaches it from a
 * later run's home screen. Each test builds the home through AppRun and opens the sheet from the
 * home's resume card. It then taps rows and checks what the app kept: saved preferences, the
 * process-wide night mode, started intents, shown dialogs and fragments, or the locale of a
 * restarted activity. Process-wide state is reset around every test: AppCompat's static activity
 * set is cleared before it, and night mode, TinyDB preferences and the assetpacks.dir property are
 * reset after it. Every tap is followed by idle() so the work it posts to the main looper runs
 * before anything is checked.
 */
package free.alquran.holyquran.architecture.presentation.features.settings

import free.alquran.holyquran.AppRun
import android.content.Intent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.premium.WidgetDialogFragment
import free.alquran.holyquran.widget.MyWidgetProvider
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing3.DownloadState
import app.ui.listeners.QuranVersionFragment
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import androidx.recyclerview.widget.RecyclerView
import free.alquran.holyquran.view.DialogFragments.LanguageDialog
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

    /**
     * Advances the paused main looper's clock by 1.5 s and runs every task falling due, so delayed
     * posts and short animations after a tap have finished.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

    /** The home screen as a later run reaches it from the launcher, through the splash. */
    private fun laterRunsHome(): BaseActivity = AppRun.laterRunsHome().also { idle() }

    /** A finger put down and lifted at the middle of [view], in the window that shows it. */
    private fun tap(view: View) = AppRun.tap(view)

    /**
     * Taps the home's resume card and returns the one settings sheet now attached, wherever it is
     * in the fragment tree.
     */
    private fun settingsFrom(home: BaseActivity): CleanDialogFragmentSettings {
        tap(home.findViewById(R.id.Resume_page)!!)
        idle()
        // Depth-first walk: each fragment is followed by all fragments of its child manager, so a
        // sheet nested inside a host fragment is still found.
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        // single() fails the test if no sheet was opened, or if more than one is attached.
        return all(home.supportFragmentManager.fragments).filterIsInstance<CleanDialogFragmentSettings>().single()
    }

    /**
     * A night mode change recreates every activity AppCompat still holds; the earlier tests of
     * this JVM left theirs behind (their windows are gone), so only this test's own are kept.
     */
    @Before
    fun forgetEarlierTestsActivities() {
        // Reflection on a private static field; if AppCompat does not have it, getDeclaredField
        // throws and the test fails before it starts.
        val field = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
        field.isAccessible = true
        (field.get(null) as MutableCollection<*>).clear()
    }

    /**
     * Default night mode is static, so the theme test's MODE_NIGHT_YES would otherwise reach every
     * later test in this JVM.
     */
    @After
    fun followTheSystemAgain() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** The language, scroll and script the tests pick stay in this process's preferences: a fresh install again. */
    @After
    fun forgetTheSettings() {
        // commit() writes synchronously, so the next test starts from empty preferences.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
        // Removes the pack directory that the script download test points at.
        System.clearProperty("assetpacks.dir")
    }

    /**
     * A fresh directory is made before each test and deleted after it.
     */
    @get:Rule
    val temp = TemporaryFolder()

    /** [row] brought onto the sheet's screen (the sheet scrolls), then tapped. */
    private fun scrollToAndTap(row: View) {
        // With immediate set to true, the sheet's scrolling parent jumps to the row without
        // animating; the check below fails the test rather than tapping off screen.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        idle()
        assertTrue("the row is on the screen", row.getGlobalVisibleRect(Rect()))
        tap(row)
        idle()
    }

    @Test
    fun theThemePickedIsSavedAndApplied() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)

        tap(settings.binding!!.btnDarkmode)
        idle()
        // The most recently shown dialog; the cast fails if the theme row opened anything other
        // than an OptionDialog.
        val picker = ShadowDialog.getLatestDialog() as OptionDialog
        assertTrue("the theme picker is shown", picker.isShowing)
        tap(picker.findViewById<RadioButton>(R.id.rb_dark)!!)
        tap(picker.findViewById(R.id.btn_apply)!!)
        idle()

        // Both the saved string under "darkStatus" and the applied default mode are checked, so
        // saving without applying fails.
        assertEquals("Dark Theme", home.settingsViewModel.getThemeModeUseCase.repository.darkThemeUtils.getString("darkStatus", null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun rateUsOpensTheAppsStoreListing() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)
        // Drops the intents that launching the home queued, so nextStartedActivity returns what
        // the row's tap starts.
        shadowOf(app).clearNextStartedActivities()

        // The row lies below the sheet's first screen: the sheet is scrolled to it first.
        val rateUs = settings.binding!!.rateUs
        rateUs.requestRectangleOnScreen(Rect(0, 0, rateUs.width, rateUs.height), true)
        idle()
        assertTrue("the row is on the screen", rateUs.getGlobalVisibleRect(Rect()))
        tap(rateUs)
        idle()

        // Pops the oldest queued intent, or null if none; the safe calls turn a missing intent
        // into a failed assertion.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started?.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", started?.dataString)
    }

    @Test
    fun theVibrationSwitchIsSavedForThePartsThatReadIt() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)
        // The switch sits inside an included row layout; the test expects it off on a fresh
        // install.
        val switch = settings.binding!!.tootgleVibration.switchToogle!!
        assertTrue("vibration starts off", !switch.isChecked)

        switch.requestRectangleOnScreen(Rect(0, 0, switch.width, switch.height), true)
        idle()
        tap(switch)
        idle()

        assertTrue("the switch is on", switch.isChecked)
        assertTrue("the saved vibration is on", home.settingsViewModel.getVibrationStateUseCase.getVibrationState())
    }

    /** The sheet's language row tapped, and French picked in the list it opens. */
    private fun pickFrench(settings: CleanDialogFragmentSettings) {
        tap(settings.binding!!.languageSelection)
        idle()
        // The language list is a child of the sheet and is found by its tag; the cast fails if it
        // is missing.
        val picker = settings.childFragmentManager.findFragmentByTag("LanguageDialog") as LanguageDialog
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.appLangList)!!
        // Only rows that are laid out are attached as children, so French must be among the
        // visible rows; single() also rejects duplicate names.
        val french = (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvLanguageName)!!.text == "French" }
        tap(french)
    }

    @Test
    fun theLanguagePickedComesBackApplied() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)
        shadowOf(app).clearNextStartedActivities()

        pickFrench(settings)
        idle()

        // Picking a language finishes the home and starts BaseActivity again. The restarted
        // activity is then built from that intent to read its configuration.
        assertTrue("the home closes", home.isFinishing)
        val again = shadowOf(app).nextStartedActivity
        assertEquals(BaseActivity::class.java.name, again?.component?.className)
        val restarted = Robolectric.buildActivity(BaseActivity::class.java, again).setup().get()
        assertEquals("fr", restarted.resources.configuration.locales[0].language)
    }

    /** What [block] lets go uncaught on the main thread: on a device, a crash. */
    private fun crashesDuring(block: () -> Unit): List<Throwable> {
        val thread = Thread.currentThread()
        val before = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        // Collects throwables instead of letting the handler end the run; the finally block puts
        // the earlier handler back even if block throws.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try { block() } finally { thread.uncaughtExceptionHandler = before }
        return crashes
    }

    @Test
    fun aLanguagePickedJustBeforeTheAppIsLeftIsKeptWithoutACrash() {
        // The controller is kept so the test can move the activity through pause, stop and state
        // saving.
        val run = AppRun.laterRunsHomeController().also { idle() }
        val settings = settingsFrom(run.get())

        val crashes = crashesDuring {
            pickFrench(settings)
            // The tap is handled; the app is left (its state saved) before the list closes, 300 ms on.
            shadowOf(Looper.getMainLooper()).idle()
            // State is saved before the list's delayed close runs. After that point a fragment
            // transaction committed the usual way throws IllegalStateException, which this test
            // must not see.
            run.pause().stop().saveInstanceState(Bundle())
            // Lets the 300 ms close and its follow-up work run after the state was saved.
            idle()
        }

        assertEquals(emptyList<Throwable>(), crashes)
        // A fresh launch intent, not a restart intent, shows that the pick reached the saved
        // preferences.
        val next = Robolectric.buildActivity(BaseActivity::class.java, Intent(app, BaseActivity::class.java)).setup().get()
        assertEquals("fr", next.resources.configuration.locales[0].language)
    }

    @Test
    fun verticalScrollFromSettingsLaysTheReadersPagesOutDownwards() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)
        val switch = settings.binding!!.tootgleVerticalscroll.switchToogle!!
        // The switch lies below the sheet's first screen, so it is scrolled to before the tap.
        scrollToAndTap(switch)
        assertTrue("the switch is on", switch.isChecked)
        tap(settings.binding!!.ivBack)
        idle()

        tap(home.findViewById(R.id.lottieStart)!!)
        idle()
        val reader = home.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as CleanQuranReadingFragment
        val pages = reader._binding!!.recyclerView
        // The reader's list orientation reflects the saved vertical scroll setting.
        assertEquals(RecyclerView.VERTICAL, (pages.layoutManager as LinearLayoutManager).orientation)
    }

    @Test
    fun eachLinkStartsTheIntentItNames() {
        val home = laterRunsHome()
        val settings = settingsFrom(home)
        val sheet = settings.binding!!
        shadowOf(app).clearNextStartedActivities()

        scrollToAndTap(sheet.share)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        // The share row wraps an ACTION_SEND intent in a chooser; the text sent is the app's store
        // listing address.
        val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=${app.packageName}", share.getStringExtra(Intent.EXTRA_TEXT))

        scrollToAndTap(sheet.privacyPolicy)
        assertEquals("https://app.example/privacy-policy.html", shadowOf(app).nextStartedActivity?.dataString)

        // WhatsApp is not on this device: its store listing opens.
        scrollToAndTap(sheet.feedbackWhatsApp)
        // Without that messaging app installed, the row falls back to its store listing.
        assertEquals("https://play.google.com/store/apps/details?id=com.whatsapp&hl=en&gl=US", shadowOf(app).nextStartedActivity?.dataString)

        scrollToAndTap(sheet.feedbackDiscord)
        val discord = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, discord?.action)
        assertEquals("https://chat.example/invite", discord?.dataString)

        // The widget row opens the widget screen, whose button asks the launcher to pin the widget.
        scrollToAndTap(sheet.btnWidget)
        // The widget row adds its screen to the home's fragment manager under this tag.
        val widgetScreen = home.supportFragmentManager.findFragmentByTag("DialogFragmentWidget") as WidgetDialogFragment
        // The screen asks through its activity's widget service.
        val widgets = AppWidgetManager.getInstance(home)
        // Without this, the shadow reports that pinning is unsupported, and the button's request
        // could not add a widget.
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        tap(widgetScreen.binding!!.btnAddWidget)
        idle()
        // Exactly one widget id for the provider shows the pin request went through once.
        assertEquals(1, widgets.getAppWidgetIds(ComponentName(app, MyWidgetProvider::class.java)).size)
        assertTrue("the widget screen closes", !widgetScreen.isAdded)
    }

    @Test
    fun aScriptNotOnTheDeviceIsDownloadedAndThenApplied() {
        // The Uthmani pack as the on-demand delivery serves it, and a validated Wi-Fi connection.
        val pages = File(temp.root, "quran_othmani_ondemand_16/assets/imagesSaudi").apply { mkdirs() }
        // Writes three one-byte page files into the pack's imagesSaudi folder; the test never
        // reads their content.
        for (page in 1..3) File(pages, "Saudi_Quran$page.webp").writeBytes(byteArrayOf(page.toByte()))
        // The property, cleared in forgetTheSettings, points at temp.root.
        System.setProperty("assetpacks.dir", temp.root.path)
        val home = laterRunsHome()
        val manager = home.getSystemService(android.net.ConnectivityManager::class.java)!!
        val connectivity = shadowOf(manager)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // Gives the active network validated Wi-Fi with internet, the connection the row expects
        // before it starts a download.
        connectivity.setNetworkCapabilities(manager.activeNetwork, wifi)

        val settings = settingsFrom(home)
        val scripts = settings.downloadViewModel
        val states = mutableListOf<DownloadState>()
        scripts.stateData.observeForever { states += it }

        scrollToAndTap(settings.binding!!.usmaniCL)
        assertEquals("quran_othmani_ondemand_16", scripts.currentModule)
        // Polls at most 40 times: each round sleeps 100 ms of real time for background work and
        // then idles the looper. That is at most 4 s of sleep, and rounds after the pack is
        // installed do nothing.
        repeat(40) { if (!scripts.isModuleDownloaded("quran_othmani_ondemand_16")) { Thread.sleep(100); idle() } }
        assertTrue("the pack went through to installed: $states", states.containsAll(listOf(DownloadState.DOWNLOADING, DownloadState.DOWNLOADED)))
        // The download alone leaves the earlier script current; only the next tap applies the new
        // one.
        assertEquals("quran_ondemand_16", scripts.repository.getCurrentScript())

        // Now on the device, the row applies the script.
        scrollToAndTap(settings.binding!!.usmaniCL)
        // The pack is now on the device, so this tap switches the current script, and the row's
        // status text reads applied.
        assertEquals("quran_othmani_ondemand_16", scripts.repository.getCurrentScript())
        assertEquals(settings.getString(R.string.applied), settings.binding!!.tvUsmaniDownloadStatus.text.toString())

        // The script row closes the sheet and opens the Quran version screen over the home.
        scrollToAndTap(settings.binding!!.quranScript)
        // The version screen gets the script that was just applied as its selection.
        assertTrue("the sheet is closed", !settings.isAdded)
        val version = home.supportFragmentManager.findFragmentByTag("QuranVersionFragment") as QuranVersionFragment
        assertTrue("the version screen shows", version.dialog!!.isShowing)
        assertEquals("quran_othmani_ondemand_16", version.selectedVersion)
    }
}

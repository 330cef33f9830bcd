package free.alquran.holyquran.architecture.presentation.features.quran_reading

import free.alquran.holyquran.AppRun
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.bookmark.BookmarkDialogFragment
import home.ui.QuranFragment
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import org.robolectric.shadows.ShadowDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing3.DownloadState
import app.di.AppModule
import app.notify.TinyDB
import com.sun.net.httpserver.HttpServer
import free.alquran.holyquran.BaseApp
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService
import kotlinx.coroutines.runBlocking
import android.content.ComponentName
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.InetSocketAddress
import app.welvira.WelviRaFragment
import app.ui.listeners.QuranVersionFragment
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.view.DisclaimerActivityNew
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * The reader reached from home's read-Quran tap, with the Quran page pack delivered from a folder
 * that the run makes (the asset-pack stand-in's `assetpacks.dir`).
 */
abstract class ReaderRun {
    @get:Rule
    val temp = TemporaryFolder()
    protected val app = RuntimeEnvironment.getApplication()

    /** A pack folder holding the standard script's first pages as small images. */
    @Before
    fun makePacks() {
        val images = File(temp.root, "quran_ondemand_16/assets/images").apply { mkdirs() }
        for (page in 2..6) {
            val image = BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB)
            image.setRGB(page, page, 0x00ff00)
            ImageIO.write(image, "png", File(images, "page${page}_asset.png"))
        }
        System.setProperty("assetpacks.dir", temp.root.path)
        // The preferences object lives on between runs in this process: start as a fresh install.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
    }

    @After
    fun dropSetting() {
        System.clearProperty("assetpacks.dir")
        // The app's preferences outlive this test's application (the player's session among them): a later test starts from none.
        TinyDB.getInstance(app).preferences.edit().clear().commit()
    }

    protected fun idle(ms: Long) = repeat((ms / 250).toInt()) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    }

    /** The home screen as a later run reaches it: the splash, with the language set, starts it. */
    protected fun laterRunsHome(): BaseActivity = AppRun.laterRunsHome().also { idle(500) }

    /** A finger put down and lifted at the middle of [view], as its window receives it. */
    protected fun tap(view: View) = AppRun.tap(view)

    /** A finger dragged across [view] from [fromX] to [toX] (fractions of its width), as the window receives it. */
    protected fun drag(home: BaseActivity, view: View, fromX: Float, toX: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, fraction: Float, time: Long) {
            val event = MotionEvent.obtain(down, time, action, at[0] + view.width * fraction, y, 0)
            home.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, fromX, down)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, down + step * 10L)
        send(MotionEvent.ACTION_UP, toX, down + 110L)
    }

    /**
     * The reader opened from home's read-Quran tap on a device where the standard script's pages
     * are already stored (the splash finds the last page and marks the script downloaded).
     */
    protected fun readerWithPages(): Pair<BaseActivity, CleanQuranReadingFragment> {
        val stored = File(app.filesDir, "quranImages").apply { mkdirs() }
        for (page in listOf(2, 3, 4, 550)) {
            val image = BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB)
            ImageIO.write(image, "png", File(stored, "quranPage_$page"))
        }
        val home = laterRunsHome()
        tap(home.findViewById<View>(R.id.lottieStart)!!)
        idle(2000)
        val reader = home.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as CleanQuranReadingFragment
        return home to reader
    }
}

@RunWith(RobolectricTestRunner::class)
class CleanQuranReadingFragmentTest : ReaderRun() {
    /** The reading options sheet opened from the reader's options button; [toggles] switched, then applied. */
    private fun applyReadingOption(reader: CleanQuranReadingFragment, vararg toggles: Int) {
        tap(reader.requireView().findViewById<View>(R.id.show_reading_options)!!)
        idle(1000)
        val sheet = reader.childFragmentManager.findFragmentByTag("welviRaDialog") as WelviRaFragment
        val root = sheet.dialog!!.window!!.decorView
        for (toggle in toggles) {
            // The sheet scrolls to the switch first, as a finger would.
            val switch = root.findViewById<View>(toggle)!!
            switch.requestRectangleOnScreen(Rect(0, 0, switch.width, switch.height), true)
            idle(250)
            tap(switch)
            idle(250)
        }
        tap(root.findViewById<View>(R.id.buttonApplyChanges)!!)
        idle(1000)
    }

    @Test
    fun nightModeFromTheReadingOptionsDarkensThePages() {
        val (_, reader) = readerWithPages()
        val page = reader.requireView().findViewById<View>(R.id.iv_imageshow1)!!
        assertEquals(Color.WHITE, (page.background as ColorDrawable).color)

        applyReadingOption(reader, R.id.switchToogleDarkMode)

        val shown = reader.requireView().findViewById<View>(R.id.iv_imageshow1)!!
        assertEquals(Color.BLACK, (shown.background as ColorDrawable).color)
    }

    @Test
    fun orientationLockFromTheReadingOptionsHoldsTheScreenUpright() {
        val (home, reader) = readerWithPages()
        assertTrue(home.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        applyReadingOption(reader, R.id.switchToggleLockOrientation)

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, home.requestedOrientation)
    }

    @Test
    fun brightnessFromTheReadingOptionsDimsTheScreen() {
        val (home, reader) = readerWithPages()
        assertEquals(-1f, home.window.attributes.screenBrightness)

        applyReadingOption(reader, R.id.switchToogleBrightness)

        assertEquals(0.1f, home.window.attributes.screenBrightness)
    }

    @Test
    fun thePageDetailsNameTheSurahJuzAndPageSwipedTo() {
        val (home, reader) = readerWithPages()
        val view = reader.requireView()
        drag(home, view.findViewById(R.id.recyclerView)!!, 0.2f, 0.9f)
        idle(2000)

        assertEquals("Page 3", view.findViewById<TextView>(R.id.txt_page)!!.text.toString())
        assertEquals(home.getString(R.string.juz_) + " 1", view.findViewById<TextView>(R.id.txt_juzz)!!.text.toString())
        val surah = view.findViewById<TextView>(R.id.txt_surahname)!!.text.toString()
        assertEquals(reader.readerViewModel.dialogData.value!!.surahArabicName, surah)
        assertTrue("the surah is named", surah.isNotBlank())
    }

    @Test
    fun withoutTheSettingTheDownloadFailsAndTheReadersRetryInstallsThePack() {
        // Without the setting the download fails as on a device without the Play Store.
        System.clearProperty("assetpacks.dir")
        val home = laterRunsHome()
        tap(home.findViewById<View>(R.id.lottieStart)!!)
        idle(1000)
        val reader = home.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as CleanQuranReadingFragment
        home.checkInternetAndLoad()
        idle(1000)
        assertEquals(DownloadState.FAILED, home.surahViewModel.stateData.value)
        val retry = reader.requireView().findViewById<View>(R.id.btn_connect_internet)!!
        assertTrue("the reader offers a retry", retry.isShown)

        System.setProperty("assetpacks.dir", temp.root.path)
        tap(retry)
        // The copy runs on a worker thread: wait (boundedly) until the pack is in.
        val page2 = File(app.filesDir, "quranImages/quranPage_2")
        repeat(120) { if (retry.isShown || !page2.isFile) { Thread.sleep(50); idle(250) } }
        assertTrue(page2.isFile)
        assertTrue("the retry panel is gone", !retry.isShown)
        val pages = home.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue("a page is shown", pages.childCount > 0 && pages.getChildAt(0).isShown)
    }

    @Test
    fun afterAFailedDownloadTheOtherScriptPickedFromTheReadersVersionScreenDownloadsAndApplies() {
        // The folder lacks the standard script's pack and holds the othmani one's first pages.
        File(temp.root, "quran_ondemand_16").deleteRecursively()
        val saudi = File(temp.root, "quran_othmani_ondemand_16/assets/imagesSaudi").apply { mkdirs() }
        for (page in 1..3) ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", File(saudi, "Saudi_Quran$page.webp"))
        val home = laterRunsHome()
        tap(home.findViewById<View>(R.id.lottieStart)!!)
        idle(1000)
        home.checkInternetAndLoad()
        idle(1000)
        assertEquals(DownloadState.FAILED, home.surahViewModel.stateData.value)

        // The reader's other button opens the version screen, where the othmani script is picked.
        tap(shownReader(home).requireView().findViewById<View>(R.id.btn_switch_quran)!!)
        idle(1000)
        val version = home.supportFragmentManager.findFragmentByTag("QuranVersionFragment") as QuranVersionFragment
        tap(version.binding!!.refLayoutUthmani.layoutFontType)
        idle(250)
        tap(version.binding!!.btnDownloadQuran)
        val continueButton = version.binding!!.btnContinue
        repeat(120) { if (!continueButton.isShown) { Thread.sleep(50); idle(250) } }
        assertTrue("the download went through: ${home.surahViewModel.stateData.value}", continueButton.isShown)
        assertTrue(File(app.filesDir, "quranImages/usmani/quranPage_1").isFile)
        tap(continueButton)
        idle(1000)
        assertEquals("quran_othmani_ondemand_16", home.surahViewModel.repository.getCurrentScript())

        // Read Quran now shows the othmani script's pages.
        tap(home.findViewById<View>(R.id.lottieStart)!!)
        idle(2000)
        val pages = shownReader(home).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(521, pages.adapter!!.itemCount)
        assertTrue("a page is shown", pages.childCount > 0 && pages.getChildAt(0).isShown)
    }

    /** Vertical scroll and auto-scroll switched on in the reading options; the first time, the auto-scroll dialog shows how it works, and its button closes it. That dialog is returned. */
    private fun autoScrollOnPastItsIntro(reader: CleanQuranReadingFragment): DialogFragment {
        applyReadingOption(reader, R.id.switchToggleVerticalScroll, R.id.switchToggleAutoScrolling)
        idle(1000)
        val intro = reader.childFragmentManager.findFragmentByTag("DialogAutoScrollAnimation") as DialogFragment
        tap(intro.dialog!!.window!!.decorView.findViewById<View>(R.id.buttonApplyChanges)!!)
        idle(500)
        return intro
    }

    @Test
    fun autoScrollFromTheReadingOptionsShowsItsDialogMovesThePagesAtItsSpeedUntilPaused() {
        val (_, reader) = readerWithPages()
        val intro = autoScrollOnPastItsIntro(reader)
        assertTrue("the dialog is closed", intro.dialog == null || !intro.dialog!!.isShowing)
        val view = reader.requireView()
        val pages = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertEquals(0, pages.computeVerticalScrollOffset())

        tap(view.findViewById<View>(R.id.playPause)!!)
        idle(2000)
        val moved = pages.computeVerticalScrollOffset()
        assertTrue("the pages move while playing: $moved", moved > 0)
        val speed = view.findViewById<TextView>(R.id.tvSpeed)!!
        val before = speed.text.toString()
        tap(view.findViewById<View>(R.id.addSpeedIV)!!)
        idle(500)
        assertTrue("the speed went up from $before", speed.text.toString() != before)

        tap(view.findViewById<View>(R.id.playPause)!!)
        idle(500)
        val paused = pages.computeVerticalScrollOffset()
        idle(2000)
        assertEquals("the pages stand still when paused", paused, pages.computeVerticalScrollOffset())
    }

    @Test
    fun autoScrollSwitchedOffInTheReadingOptionsHidesItsSpeedControls() {
        val (_, reader) = readerWithPages()
        autoScrollOnPastItsIntro(reader)
        val speedControls = reader.requireView().findViewById<View>(R.id.speedControls)!!
        assertTrue("the speed controls are shown", speedControls.isShown)

        // Reading has hidden the reader's bars by now: a tap on the page brings them back.
        tap(reader.requireView().findViewById<View>(R.id.recyclerView)!!)
        idle(500)
        applyReadingOption(reader, R.id.switchToggleAutoScrolling)
        idle(1000)
        assertTrue("the speed controls are hidden", !speedControls.isShown)
    }

    /** The standard script's pages as a device holds them once the pack is installed (the splash marks it downloaded). */
    private fun storePages(vararg pages: Int) {
        val stored = File(app.filesDir, "quranImages").apply { mkdirs() }
        for (page in pages.toList() + 550) {
            ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", File(stored, "quranPage_$page"))
        }
    }

    /** The reader the home's nav host shows now. */
    private fun shownReader(home: BaseActivity) = home.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment as CleanQuranReadingFragment

    private fun firstShownPosition(reader: CleanQuranReadingFragment) =
        (reader.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition()

    @Test
    fun goToPageFromHomeOpensTheReaderOnThatPage() {
        storePages(2, 3, 76, 77, 78)
        val home = laterRunsHome()
        tap(home.findViewById<View>(R.id.layoutGotoPage)!!)
        idle(1000)
        val dialog = ShadowDialog.getLatestDialog()!!
        dialog.findViewById<EditText>(R.id.surahpage)!!.setText("77")
        tap(dialog.findViewById<View>(R.id.b_submit)!!)
        idle(3000)

        val reader = shownReader(home)
        assertEquals(77, reader.readerViewModel.dialogData.value!!.physicalPage)
        // The 16-line pack's list starts at page 2, so page 77 is at position 75.
        assertEquals(75, firstShownPosition(reader))
        assertEquals("Page 77", reader.requireView().findViewById<TextView>(R.id.txt_page)!!.text.toString())
    }

    @Test
    fun theSurahAndJuzIndexesOpenTheSixteenLineScriptsPages() {
        storePages(255, 265, 266)
        val home = laterRunsHome()
        fun openedPage(rows: RecyclerView, position: Int, tapped: Int): Int {
            rows.scrollToPosition(position)
            idle(500)
            tap(rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(tapped)!!)
            idle(1000)
            // A juz row offers its quarters first: the juz's start is read.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { tap(it.findViewById(R.id.btn_ok)!!); idle(1000) }
            idle(2000)
            val page = shownReader(home).readerViewModel.dialogData.value!!.physicalPage
            assertEquals("Page $page", shownReader(home).requireView().findViewById<TextView>(R.id.txt_page)!!.text.toString())
            repeat(2) { home.onBackPressedDispatcher.onBackPressed(); idle(1000) }
            return page
        }

        // Al-Kahf begins on page 265 of the 16-line pack (293 of the 604-page mushaf).
        tap(home.findViewById<View>(R.id.cardFour)!!)
        idle(2000)
        assertEquals(265, openedPage(home.findViewById(R.id.recyclerView_surah)!!, 17, R.id.v_audio))

        // Juz 15 begins on its page 255, and its row says so.
        assertEquals(R.id.FirstFragment, home.navController.currentDestination?.id)
        tap(home.findViewById<View>(R.id.layoutJuzIndex)!!)
        idle(1000)
        val juzs = home.findViewById<RecyclerView>(R.id.recyclerView_juzz)!!
        repeat(40) { if (juzs.adapter?.itemCount != 30) { Thread.sleep(50); idle(250) } }
        juzs.scrollToPosition(14)
        idle(500)
        val row = juzs.findViewHolderForAdapterPosition(14)!!.itemView
        assertEquals(home.getString(R.string.page) + " 255", row.findViewById<TextView>(R.id.paraPage)!!.text.toString())
        assertEquals(255, openedPage(juzs, 14, R.id.infoLayout))
    }

    @Test
    fun theLastPageReadIsOfferedOnHomeAndOpensAgain() {
        val (home, reader) = readerWithPages()
        drag(home, reader.requireView().findViewById(R.id.recyclerView)!!, 0.2f, 0.9f)
        idle(2000)
        assertEquals(3, reader.readerViewModel.dialogData.value!!.physicalPage)

        // Reading hides the reader's bars, so the way out is the device's back.
        home.onBackPressedDispatcher.onBackPressed()
        idle(2000)
        assertEquals(R.id.FirstFragment, home.navController.currentDestination?.id)
        // The home pager's Quran card offers the page read (the subscription card comes first).
        home.findViewById<ViewPager2>(R.id.viewPager)!!.setCurrentItem(1, false)
        idle(1000)
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        val card = all(home.supportFragmentManager.fragments).filterIsInstance<QuranFragment>().single().requireView()
        assertTrue("the resume card is shown", card.findViewById<View>(R.id.layoutContinueRading)!!.isShown)

        tap(card.findViewById<View>(R.id.resumePage)!!)
        idle(3000)
        val again = shownReader(home)
        assertTrue("a new reader", again !== reader)
        assertEquals(3, again.readerViewModel.dialogData.value!!.physicalPage)
        assertEquals(1, firstShownPosition(again))
    }

    @Test
    fun aPageBookmarkedInTheReaderIsListedInTheBookmarks() {
        val (home, reader) = readerWithPages()
        drag(home, reader.requireView().findViewById(R.id.recyclerView)!!, 0.2f, 0.9f)
        idle(2000)

        // Reading hides the reader's bars (and a player left by an earlier test may cover them): click it.
        reader.requireView().findViewById<View>(R.id.bookmarkButton)!!.performClick()
        idle(1500)
        val dialog = reader.childFragmentManager.findFragmentByTag("Bookmark") as BookmarkDialogFragment
        val dialogView = dialog.dialog!!.window!!.decorView
        assertEquals("3", dialogView.findViewById<TextView>(R.id.bookmark_pagenumber)!!.text.toString())
        tap(dialogView.findViewById<View>(R.id.Bookmark_saveButtonCurl)!!)
        idle(1500)
        assertTrue("the dialog is closed", dialog.dialog == null || !dialog.dialog!!.isShowing)

        home.onBackPressedDispatcher.onBackPressed()
        idle(2000)
        tap(home.findViewById<View>(R.id.layoutBookmarks)!!)
        idle(2000)
        val bookmarks = home.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment as CleanBookMarkFragment
        val list = bookmarks.binding!!.rvBookMark
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val texts = mutableListOf<String>()
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(row)
        assertTrue("the row names page 3: $texts", texts.any { it.endsWith(" 3") })
    }

    @Test
    fun playFromTheReaderOnAlFatihasPageStartsSurahOne() {
        // Reciter 1's base address is a server on this machine; the surah's number fills *##*.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val audio = ByteArray(4096)
            exchange.sendResponseHeaders(200, audio.size.toLong())
            exchange.responseBody.use { it.write(audio) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}/"
            for (surah in listOf("001", "002")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$base$surah.mp3"), ShadowMediaPlayer.MediaInfo(600_000, 0))
            }
            val (home, reader) = readerWithPages()
            val qariDao = ((app as BaseApp).generatedComponent() as AppModule).qariRepository.get().qariDao
            repeat(40) { if (runBlocking { qariDao.countQari() } == 0) idle(250) }
            runBlocking { qariDao.insertQariData(listOf(qariDao.getQariById(1)!!.copy(base_address = "$base*##*"))) }
            // The device hands the music service's own binder to the bind.
            val service = Robolectric.buildService(NewMusicService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NewMusicService::class.java), service.onBind(null))

            // The first page (page 2) begins Al-Fatiha: the reader offers its play button.
            val play = reader.requireView().findViewById<View>(R.id.fab)!!
            assertEquals("the play button is offered", View.VISIBLE, play.visibility)
            assertTrue("no bottom player yet", !home.includeBase!!.isShown)
            play.performClick()
            val audio = service.playbackCoordinator.playerController
            repeat(40) { if (!audio.isPlayingNow) { Thread.sleep(50); idle(250) } }
            assertTrue("the surah plays", audio.isPlayingNow)
            assertEquals(DataSource.toDataSource("${base}001.mp3"), shadowOf(audio.mediaPlayer).dataSource)
            idle(500)
            assertTrue("the bottom player is shown", home.includeBase!!.isShown)
        } finally {
            server.stop(0)
        }
    }
}

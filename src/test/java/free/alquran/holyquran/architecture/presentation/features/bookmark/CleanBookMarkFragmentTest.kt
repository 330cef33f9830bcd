/*
 * Saves bookmarks through the bookmark view model taken from the app's component, then opens
 * BaseActivity, navigates to the bookmark destination and reads the rows that
 * CleanBookMarkFragment binds. Each test saves its bookmarks before opening the screen. Each test
 * then polls for bound view holders, because Room delivers the list off the main thread. The tests
 * check how a row looks for each kind, what a tap on a row does, and that deleting a row through
 * the confirmation dialog leaves the list empty.
 */
package free.alquran.holyquran.architecture.presentation.features.bookmark

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.di.AppModule
import app.dialogs.AlertDialog2
import app.player.ui.AudioPlayerFragment
import app.notify.TinyDB
import databinding.BookmarkItemBinding
import free.alquran.holyquran.BaseApp
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import app.calendar3.BookmarkAdapter
import app.calendar3.BookmarkViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The bookmarks screen, reached through the home's nav controller, on bookmarks saved by the app. */
@RunWith(RobolectricTestRunner::class)
class CleanBookMarkFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApp
    /**
     * A getter, so every use reads the component of the application running the current test.
     */
    private val module get() = app.generatedComponent() as AppModule

    /** Saves through the app's own save path: "juz" is the reader's page bookmark, "surah" the surah one. */
    private fun save(page: Int, title: String, surah: Int, kind: String) = runBlocking {
        // runBlocking makes the suspend save finish before the pause that follows.
        AppModule.provideBookmarkViewModel(module).addBookmark(page, title, surah, kind)
        Thread.sleep(5) // bookmarks are known by their time stamp
    }

    private fun openBookmarks(): Pair<BaseActivity, CleanBookMarkFragment> {
        // These are the flags StartTest uses for a later run, so the home screen opens without the
        // language screen.
        TinyDB.getInstance(app).apply {
            putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true); putBoolean("purchased", false)
        }
        val home = Robolectric.buildActivity(BaseActivity::class.java, Intent(app, BaseActivity::class.java)).setup().get()
        home.navController.navigate(R.id.BookmarkFragment)
        // Idling commits the navigation's fragment transaction, so primaryNavigationFragment is
        // the new bookmark screen.
        shadowOf(Looper.getMainLooper()).idle()
        val host = home.supportFragmentManager.fragments.first { it is NavHostFragment }
        return home to host.childFragmentManager.primaryNavigationFragment as CleanBookMarkFragment
    }

    /** Room's flow queries on its own executor, so the rows arrive a little later. */
    private fun rows(screen: CleanBookMarkFragment, count: Int): List<BookmarkItemBinding> {
        val list = screen.binding!!.rvBookMark
        var holders: List<BookmarkItemBinding>? = null
        // holders starts as null, so the first round always runs; each round sleeps 100 ms of real
        // time, idles the looper and collects the holders bound so far. Fifty rounds give Room
        // about 5 s. A count of 0 matches once the adapter has no items.
        repeat(50) {
            if (holders?.size != count) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                holders = (0 until ((list.adapter as? BookmarkAdapter)?.itemCount ?: 0)).mapNotNull {
                    (list.findViewHolderForAdapterPosition(it) as? BookmarkViewHolder)?.binding
                }
            }
        }
        // Fails with both counts if the rows never matched within the rounds.
        assertEquals(count, holders?.size)
        return holders!!
    }

    @Test
    fun pageAndSurahBookmarksAreListedByKind() {
        save(1, "Al-Fatiha", 1, "surah")
        save(50, "Al-Baqarah", 2, "juz")
        val (_, screen) = openBookmarks()

        // The juz bookmark was saved last, so it is the first row.
        val (page, surah) = rows(screen, 2) // newest first
        assertEquals(listOf("Al-Baqarah", "Al-Fatiha"), listOf(page.name.text, surah.name.text))
        // A surah bookmark plays; a page bookmark shows the book.
        assertEquals(View.VISIBLE, surah.btnPlay.visibility)
        assertEquals(View.VISIBLE, page.imgBook.visibility)
        assertEquals(View.INVISIBLE, page.btnPlay.visibility)
        // The page row's number text ends with the saved page, 50.
        assertTrue(page.BookMarkedItemPageNo.text.endsWith(" 50"))
    }

    @Test
    fun aBookmarkOpensTheReaderAtItsPageOrPlaysItsSurah() {
        save(1, "Al-Fatiha", 1, "surah")
        save(50, "Al-Baqarah", 2, "juz")
        val (home, screen) = openBookmarks()
        val (page, surah) = rows(screen, 2)

        // The player binds the music service; the device would hand back the service's own binder.
        val service = Robolectric.buildService(NewMusicService::class.java).create().get()
        // A bind to NewMusicService then gets the service's own binder, so the player connects
        // without a real service start.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, NewMusicService::class.java), service.onBind(null))
        surah.btnPlay.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = screen.childFragmentManager.findFragmentByTag("DialogFragmentPlayer") as AudioPlayerFragment
        // Surah 1, saved above, reaches the player as position 0.
        assertEquals(0, player.requireArguments().getInt("ARG_PLAY_POS")) // the first surah
        player.dismiss()

        page.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.QuranReadingFragment, home.navController.currentDestination?.id)
        // The tapped page, 50, is stored as the reader's resume page.
        assertEquals(50, module.quranPreferencesRepo.get().getResumeSearch())
    }

    @Test
    fun deletingAConfirmedBookmarkEmptiesTheList() {
        save(50, "Al-Baqarah", 2, "juz")
        val (_, screen) = openBookmarks()

        // single() also checks that exactly one row is shown.
        rows(screen, 1).single().deletebutton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog2
        dialog.binding.btnPositive.performClick()

        // Waits until Room sends the list without the deleted bookmark.
        rows(screen, 0)
        assertEquals(View.VISIBLE, screen.binding!!.emptyView.visibility)
    }
}

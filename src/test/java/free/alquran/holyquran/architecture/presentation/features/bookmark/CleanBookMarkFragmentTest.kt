package free.alquran.holyquran.architecture.presentation.features.bookmark

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.di.AppModule
import app.notify.TinyDB
import bookmarkui.BookmarkListAdapter
import free.alquran.holyquran.BaseApp
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.misc.BookmarkItems
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bookmarks screen lists what the app's repository has saved. */
@RunWith(RobolectricTestRunner::class)
class CleanBookMarkFragmentTest {

    @Test
    fun aSavedBookmarkIsListed() {
        val app = RuntimeEnvironment.getApplication() as BaseApp
        TinyDB.getInstance(app).apply {
            putBoolean("isLangSet", true); putBoolean("isFirstLangSet", true); putBoolean("purchased", false)
        }
        val repository = (app.generatedComponent() as AppModule).bookmarkRepository.get()
        val script = repository.quranPreferencesRepo.prefRepository.getCurrentScript()
        runBlocking {
            repository.bookmarkDao.addBookmark(
                BookmarkItems(script, 0, "Al-Fatiha", 1, System.currentTimeMillis().toString(), 1, "surah", "1")
            )
        }

        val home = Robolectric.buildActivity(BaseActivity::class.java, Intent(app, BaseActivity::class.java)).setup().get()
        home.navController.navigate(R.id.BookmarkFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.BookmarkFragment, home.navController.currentDestination?.id)

        val host = home.supportFragmentManager.fragments.first { it is NavHostFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment as CleanBookMarkFragment
        var names = emptyList<String?>()
        // Room's flow queries on its own executor, so the list arrives a little later.
        repeat(50) {
            if (names.isEmpty()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
                names = (screen.binding?.rvBookMark?.adapter as? BookmarkListAdapter)?.currentList?.map { it.name }.orEmpty()
            }
        }
        assertEquals(listOf("Al-Fatiha"), names)
    }
}

/*
 * Builds an in-memory RoomDb that allows main-thread queries, stores one bookmark through
 * BookmarksDao and checks that it reads back.
 */
package free.alquran.holyquran.room

import androidx.room.Room
import free.alquran.holyquran.misc.BookmarkItems
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomDbTest {

    @Test
    fun savesABookmarkAndReadsItBack() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDb::class.java)
            .allowMainThreadQueries()
            .build()
        try {
            val bookmark = BookmarkItems("quran_ondemand_16", -1, "Al-Kahf", 293, "1718000000000", 18, "surah", "7")
            val dao = db.BookmarksDao()
            runBlocking { dao.addBookmark(bookmark) }

            // isFavorite is queried with the 293 and "7" given to the bookmark, and 294 with the
            // same "7" must give 0.
            assertEquals(1, dao.isFavorite(293, "7"))
            assertEquals(0, dao.isFavorite(294, "7"))
            assertEquals(listOf(bookmark), dao.getBookmarksUnSorted())
        } finally {
            // Closing in finally releases the database even when an assertion fails.
            db.close()
        }
    }
}

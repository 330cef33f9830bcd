/*
 * Keeps the bookmark DAO, Quran preferences and Quran repository for callers, plus a date format;
 * repository and tinyDB are only constructor parameters and aren't stored.
 */
package app.prayer.settings

import free.alquran.holyquran.room.BookmarkDao
import app.azan.CityManager
import app.data.ResumeSearchRepository
import quran.QuranRepository
import app.notify.TinyDB
import java.text.SimpleDateFormat
import java.util.Locale
import legacy.LegacyRepository
import preferences.QuranPreferencesRepo

class BookmarkRepository(
    repository: LegacyRepository,
    val bookmarkDao: BookmarkDao,
    tinyDB: TinyDB,
    val quranPreferencesRepo: QuranPreferencesRepo,
    val quranRepository: QuranRepository
) {
    val dateFormat = SimpleDateFormat("dd MMM, yyyy - hh:mm a", Locale.getDefault())
}

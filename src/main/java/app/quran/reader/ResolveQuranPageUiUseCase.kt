package app.quran.reader

import android.content.Context
import app.data.DarkModeRepository
import app.data.ResumeSearchRepository
import free.alquran.holyquran.R

/**
 * Gives a reader page its look from the dark mode and script preferences
 * (ReaderViewModel's resolveQuranPageUiUseCase).
 */
class ResolveQuranPageUiUseCase(
    val context: Context,
    val quranReadingPreferencesRepo: DarkModeRepository,
    val quranPreferencesRepo: ResumeSearchRepository
) {
    /**
     * A stored dark mode of 1 draws the page dark on black; any other value (2 light, 0 not yet
     * seeded) draws it as it is on white. Every page gets the same look.
     */
    fun resolveTheme(@Suppress("UNUSED_PARAMETER") pageNo: Int): PageTheme =
        if (quranReadingPreferencesRepo.getDarkMode() == 1) {
            PageTheme(backgroundColor = R.color.black, darkModeEnabled = true)
        } else {
            PageTheme(backgroundColor = R.color.white, darkModeEnabled = false)
        }
}

/**
 * The look of one page: its background colour resource and whether it is drawn dark.
 */
data class PageTheme(val backgroundColor: Int, val darkModeEnabled: Boolean)

package app.quran.reader

import android.content.Context
import app.data.DarkModeRepository
import app.data.ResumeSearchRepository

/**
 * Gives a reader page its look from the dark mode and script preferences
 * (ReaderViewModel's resolveQuranPageUiUseCase).
 */
class ResolveQuranPageUiUseCase(
    val context: Context,
    val quranReadingPreferencesRepo: DarkModeRepository,
    val quranPreferencesRepo: ResumeSearchRepository
)

package app.quran.reader

import android.content.Context
import app.data.DarkModeRepository

/**
 * What ReaderViewModel needs to seed the stored dark mode from the system night mode on its first
 * start.
 */
class CheckQuranPageDefaultDarkLightUseCase(
    val context: Context,
    val quranReadingPreferencesRepo: DarkModeRepository
)

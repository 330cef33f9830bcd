package app.quran.reader

import app.data.ResumeSearchRepository
import app.repository.QuranRepository

/**
 * Lists the page images of the installed Quran module (ReaderViewModel's getModulePagesUseCase;
 * AppModule.provideQuranPageUseCase builds it).
 */
class GetModulePagesUseCase(
    val drawableResolver: QuranRepository,
    val quranPreferencesRepo: ResumeSearchRepository,
    val resolveQuranPageUiUseCase: ResolveQuranPageUiUseCase
)

package app.quran.reader

import android.net.Uri
import app.data.ResumeSearchRepository
import app.repository.QuranRepository
import java.io.File
import reading.flows.QuranPageItem
import util.QuranPageUtils

/**
 * Lists the page images of the installed Quran module (ReaderViewModel's getModulePagesUseCase;
 * AppModule.provideQuranPageUseCase builds it).
 */
class GetModulePagesUseCase(
    val drawableResolver: QuranRepository,
    val quranPreferencesRepo: ResumeSearchRepository,
    val resolveQuranPageUiUseCase: ResolveQuranPageUiUseCase
) {
    /**
     * One item per page of the current script's range, pointing at the page image file
     * quranPage_N in the module's image folder (the othmani script keeps its pages under usmani/),
     * with the page look for the stored dark mode.
     */
    operator fun invoke(): List<QuranPageItem> {
        val moduleName = quranPreferencesRepo.prefRepository.getCurrentScript()
        val range = QuranPageUtils.pageRange(moduleName)
        val folder = if (moduleName == "quran_othmani_ondemand_16") "/quranImages/usmani/" else "/quranImages/"
        val dir = File(resolveQuranPageUiUseCase.context.filesDir.path, folder)
        return range.map { page ->
            val theme = resolveQuranPageUiUseCase.resolveTheme(page)
            QuranPageItem(
                uri = Uri.fromFile(File(dir, "quranPage_$page")),
                darkModeEnabled = theme.darkModeEnabled,
                backgroundColor = theme.backgroundColor,
                pageNo = page
            )
        }
    }
}

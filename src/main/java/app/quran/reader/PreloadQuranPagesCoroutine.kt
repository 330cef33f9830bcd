/*
 * Builds a PageDrawable for each page index in the range that matches the current script, pairing
 * each page's memory and size info with a file URI under the app's files directory. It then hands
 * the whole list to the view model on the main thread.
 */
package app.quran.reader

import android.net.Uri
import app.data.QuranDrawableResolver
import app.tools.PageDrawable
import app.usecase.QuranPagesUseCase
import app.util.usesDefaultImageFolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreloadQuranPagesCoroutine(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke() {
        val useCase = viewModel.getModulePagesUseCase
        val moduleName = useCase.quranPreferencesRepo.prefRepository.getCurrentScript()
        val resolver = useCase.drawableResolver as QuranDrawableResolver
        // The two on-demand scripts have their own index ranges, and any other name falls back to
        // zeroIndexRange.
        val range = when (moduleName) {
            "quran_ondemand_16" -> QuranDrawableResolver.ondemandIndexRange
            "quran_othmani_ondemand_16" -> QuranDrawableResolver.othmaniIndexRange
            else -> QuranDrawableResolver.zeroIndexRange
        }
        val listPages = mutableListOf<PageDrawable>()
        for (item in range) {
            val data = (useCase.pages as QuranPagesUseCase).getPageInfo(item)
            val fileName = "quranPage_$item"
            val folder = if (usesDefaultImageFolder(moduleName)) "/quranImages/" else "/quranImages/usmani/"
            val dir = File(resolver.context.filesDir.path, folder)
            // Only the folder is created here and no page file is written, so a URI can point to a
            // file that does not exist yet.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val uri = Uri.fromFile(File(dir, fileName))
            listPages.add(PageDrawable(uri, data.requiredMemory, data.sizePx, item))
        }
        val pages = listPages.toList()
        withContext(Dispatchers.Main) {
            viewModel.preloadPages(pages)
        }
    }

}

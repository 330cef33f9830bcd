/*
 * Loads juz info for a surah under the current module name, publishes it to the dialog data and
 * posts its physical page as the page title.
 */
package app.quran.reader

import app.data.QuranDataRepository

class LoadJuzInfoCoroutine(private val viewModel: ReaderViewModel, private val surahNumber: Int) {
    suspend operator fun invoke() {
        val useCase = viewModel.juzInfoUseCase
        val moduleName = (useCase.repository as QuranDataRepository).moduleStore.getModuleName()
        val state = useCase.loadJuzInfo(surahNumber, moduleName)
        viewModel.dialogData.publish(state)
        viewModel.pageTitle.post(state.physicalPage)
    }
}

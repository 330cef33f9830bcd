package app.home

import app.azan.EventLogger

/**
 * Surah index tap on the home screen. Persists the "has clicked the Surah
 * index" flag once and updates the state, saves "surah" as the index info,
 * then hands a VelroZoEvent to the view model.
 */
internal class VelroZoTapAction(
    private val viewModel: HomeViewModel,
) {
    suspend operator fun invoke() {
        EventLogger.logEvent("home_screen_surah_index_tap", "home_screen_surah_index_tap")
        // Guarded so the flag is written and state updated only on the first tap.
        if (!viewModel.repository.isSurahClicked()) {
            viewModel.repository.setSurahClicked()
            viewModel.update { copy(isSurahNewClicked = true) }
        }
        // Runs on every tap, including the first, regardless of the clicked flag.
        viewModel.saveIndexInfoUseCase.setSurah()
        // Queued after the index info is saved so the pending event sees "surah".
        viewModel.setPendingEvent(VelroZoEvent)
    }
}

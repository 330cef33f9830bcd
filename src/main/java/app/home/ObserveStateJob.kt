package app.home

import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Renders HomeViewModel's state on the home screen for as long as the view's scope runs
 * (UiStateObserver's observeUiState): the next prayer, the dates, the resume and location cards,
 * and the permission sheet and request.
 */
class ObserveStateJob(
    private val fragment: CleanFirstFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.observeUiState()
    }
}

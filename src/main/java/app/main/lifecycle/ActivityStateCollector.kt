package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the player view model's state flow with [BottomPlayerLogCoroutine].
 */
class ActivityStateCollector(private val activity: BaseActivity) {
    suspend fun run() {
        // The player state flow and a BottomPlayerLogCoroutine for this activity go into one call.
        activity.playerViewModel.bottomPlayerVisible.collectLatest(
            BottomPlayerLogCoroutine(activity, null) as suspend (Boolean) -> Unit
        )
    }
}

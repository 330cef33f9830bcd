package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity

/**
 * Collects the player view model's state flow with [BottomPlayerLogCoroutine].
 */
class ActivityStateCollector(private val activity: BaseActivity) {
    suspend fun run() {
        // The player state flow and a BottomPlayerLogCoroutine for this activity go into one call.
        A9.m0_2.i(
            activity.playerViewModel.stateFlow,
            BottomPlayerLogCoroutine(activity)
        )
    }
}

package app.home

import app.ui.event.ScreenReadyEvent
import app.ui.event.ReadyEvent
import app.ui.event.DoneEvent

/**
 * Reloads prayer times, date, index info, premium state and permissions,
 * recomputes the dot flag, restarts the countdown and emits
 * ScreenReady/Ready/Done.
 */
internal class HomeStateSyncAction(
    private val viewModel: HomeViewModel,
) {
    /**
     * Order matters: state loads first, then the dot flag and timer, and the three ready events go
     * out last so observers see refreshed state.
     */
    suspend operator fun invoke() {
        viewModel.fetchPrayerTimes()
        viewModel.updateDate()
        viewModel.updateIndexInfo()
        viewModel.updatePremiumState()
        viewModel.checkPermissions()

        viewModel.interstitialFacade.onHomeScreenResumed()

        // The dot stays visible while either dot preference is enabled.
        val dotVisible = viewModel.shouldShowDotUseCase()
        // Recomputed on every sync, so a dot hidden by the customized-dot collector can reappear
        // here.
        viewModel.update { copy(showDot = dotVisible) }

        // Restart the countdown tick.
        viewModel.startTimer()

        // Sent one after another on the same channel, so collectors receive ScreenReady, Ready and
        // Done in that order.
        viewModel.eventChannel.send(ScreenReadyEvent)
        viewModel.eventChannel.send(ReadyEvent)
        viewModel.eventChannel.send(DoneEvent)
    }
}

/*
 * Maps each one-time UI event to an action. A closed player stops playback, a reader tap resets
 * the selection, and a scroll request moves the reader to the page position held in the current
 * page details. NoOpEvent takes no action.
 */
package reading.flows

import app.reader.events.ResetSelection
import app.reader.events.StopPlayback
import app.settings.NoOpEvent
import app.settings.PlayerClosed
import app.settings.ReaderTapped
import app.settings.ScrollToPage
import app.settings.UiEvent
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Single Responsibility: Handle one-time UI events.
 */
class UiEventCollector(
    private val fragment: CleanQuranReadingFragment
) : FlowCollector<UiEvent> {

    override suspend fun emit(value: UiEvent) {
        when (value) {
            PlayerClosed -> {
                fragment.readerViewModel.sendEvent(StopPlayback)
            }
            ScrollToPage -> {
                // Scrolling is skipped while there is no page adapter. When there are no page
                // details, the position falls back to 0.
                fragment.pageAdapter?.let {
                    fragment.scrollToPosition(
                        fragment.readerViewModel.pageDetails.value?.pos ?: 0
                    )
                }
            }
            ReaderTapped -> {
                fragment.readerViewModel.sendEvent(ResetSelection)
            }
            NoOpEvent -> {
            }
        }
    }
}

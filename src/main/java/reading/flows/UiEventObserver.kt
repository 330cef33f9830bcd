/*
 * Passes each one-time UI event from the fragment's event view model to a new UiEventCollector,
 * restarting the handling whenever a newer event arrives.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Single responsibility: observe UI events.
 */
class UiEventObserver(private val fragment: CleanQuranReadingFragment) {

    suspend fun observe() {
        fragment.eventViewModel.uiEvents.collectLatest(UiEventCollector(fragment)::emit)
    }
}

/*
 * Passes each immersive-mode value from the reader view model to a new ImmersiveModeCollector, and
 * collectLatest cancels any unfinished handling when a newer value arrives.
 */
package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Single responsibility: observe immersive mode state.
 */
class ImmersiveModeObserver(private val fragment: CleanQuranReadingFragment) {

    suspend fun observe() {
        fragment.readerViewModel.immersiveMode.collectLatest(ImmersiveModeCollector(fragment)::emit)
    }
}

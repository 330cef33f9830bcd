package reading.flows

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

internal class SpeedControlsCollector(
    private val fragment: CleanQuranReadingFragment
) {

    suspend operator fun invoke() {
        // collectLatest cancels the block for an older value when a new one arrives, so only the
        // latest visibility state is acted on.
        fragment.readerViewModel.speedControlsVisible.collectLatest { speedControlsVisible ->
            if (speedControlsVisible) {
                val binding=fragment._binding!!
                binding.arrowIV.show()
                // The play/pause speed control is shown only after the 700 ms fade-in, and hidden
                // only after the 300 ms fade-out.
                binding.speedControls.showLayout(
                    fadeDuration = 700L
                ) { binding.playPauseSpeed.visible() }
            } else {
                val binding=fragment._binding!!
                binding.speedControls.hideLayout(
                    fadeDuration = 300L
                ) { binding.playPauseSpeed.gone() }
            }
        }
    }
}

package reading.flows

import android.view.View
import app.ui.helpers.UiHelper
import extensions.show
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
                val binding=fragment.binding!!
                binding.arrowIV.show()
                // The speed controls fade in over 700 ms; the arrow then points back.
                UiHelper.animateVisibility(700, binding.speedControls, View.VISIBLE, "fade in")
                SpeedControlsAction(binding, 0).invoke()
            } else {
                val binding=fragment.binding!!
                // They fade out over 300 ms; the arrow then points forward again.
                UiHelper.animateVisibility(300, binding.speedControls, View.GONE, "fade out")
                SpeedControlsAction(binding, 1).invoke()
            }
        }
    }
}

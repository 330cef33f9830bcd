/*
 * Turns each auto-scroll state into the reader's controls. The play/pause icon follows isPlaying,
 * the speed label follows speed, and the speed buttons are dimmed at either end of the speed
 * range. Each block is skipped while the fragment's binding is null, so states that arrive after
 * the view is gone change nothing.
 */
package reading.flows

import app.autoscroll.AutoScrollUiState
import app.outline.GlyphTable
import app.ui.helpers.SpeedMultiplier
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Single Responsibility: Handle auto-scroll UI state changes.
 */
class AutoScrollStateCollector(
    private val fragment: CleanQuranReadingFragment
) : FlowCollector<AutoScrollUiState> {

    override suspend fun emit(state: AutoScrollUiState) {
        val isPlaying = state.isPlaying
        val speed = state.speed
        fragment._binding?.let { binding ->
            if (isPlaying) binding.playPause.setImageResource(R.drawable.pause_icon)
            else binding.playPause.setImageResource(R.drawable.play_icon)
            binding.tvSpeed.text = GlyphTable.getSpeedLabel(speed)
        }
        fragment._binding?.apply {
            val prevButton = minusSpeedIV
            val nextButton = addSpeedIV
            tvSpeed.text = GlyphTable.getSpeedLabel(speed)

            // Only the two slowest and two fastest speeds change alpha. VERY_SLOW dims the minus
            // button to half and SLOW restores it; the fast end does the same to the plus button.
            // Middle speeds leave both buttons as they are.
            when (speed) {
                SpeedMultiplier.VERY_SLOW_0_7 -> prevButton?.alpha = 0.5f
                SpeedMultiplier.SLOW_0_85 -> prevButton?.alpha = 1.0f
                SpeedMultiplier.NORMAL_1_0 -> {
                }
                SpeedMultiplier.FAST_1_15 -> {
                }
                SpeedMultiplier.VERY_FAST_1_3 -> nextButton?.alpha = 1.0f
                SpeedMultiplier.ULTRA_FAST_1_5 -> nextButton?.alpha = 0.5f
            }
        }
    }
}

package app.autoscroll

import app.ui.helpers.SpeedMultiplier

/**
 * The reader's auto-scroll state: whether the option is on, whether a scroll loop runs, its speed
 * and whether a page turn vibrates.
 */
data class AutoScrollUiState(
    val isEnabled: Boolean,
    val isPlaying: Boolean,
    val speed: SpeedMultiplier,
    val vibrateOnPage: Boolean
)

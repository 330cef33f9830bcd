package scroll

import app.ui.helpers.SpeedMultiplier
import speed.ComponentHolder

/**
 * The reader's auto-scroll state: whether the option is on, whether a scroll loop runs (canStop),
 * its speed and whether a page turn vibrates. The auto-scroll bar reads the loop as isPlaying and
 * the speed as its multiplier.
 */
data class AutoScrollState(
    val isEnabled: Boolean,
    val canStop: Boolean,
    val speedType: ComponentHolder,
    val vibrateOnPage: Boolean
) {
    val isPlaying: Boolean
        get() = canStop

    val speed: SpeedMultiplier
        get() = speedType.multiplier
}

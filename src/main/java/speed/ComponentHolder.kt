package speed

import app.ui.helpers.SpeedMultiplier

/**
 * The reader's auto-scroll speeds as ReaderViewModel stores and steps them, slowest first;
 * [multiplier] is the same speed as the auto-scroll bar labels it.
 */
enum class ComponentHolder(val multiplier: SpeedMultiplier) {
    VERY_SLOW(SpeedMultiplier.VERY_SLOW_0_7),
    SLOW(SpeedMultiplier.SLOW_0_85),
    MEDIUM(SpeedMultiplier.NORMAL_1_0),
    MEDIUM_FAST(SpeedMultiplier.FAST_1_15),
    FAST(SpeedMultiplier.VERY_FAST_1_3),
    VERY_FAST(SpeedMultiplier.ULTRA_FAST_1_5);

    /** Pixels one auto-scroll tick moves the pages at this speed. */
    val scrollStep: Int
        get() = multiplier.scrollStep
}

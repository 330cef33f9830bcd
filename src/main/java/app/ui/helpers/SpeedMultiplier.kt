package app.ui.helpers

/**
 * The auto-scroll speeds of the reader, slowest first; each name carries the speed factor it
 * stands for.
 */
enum class SpeedMultiplier {
    VERY_SLOW_0_7,
    SLOW_0_85,
    NORMAL_1_0,
    FAST_1_15,
    VERY_FAST_1_3,
    ULTRA_FAST_1_5
}

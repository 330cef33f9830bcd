package app.ui.helpers

/**
 * The auto-scroll speeds of the reader, slowest first; each name carries the speed factor it
 * stands for.
 */
enum class SpeedMultiplier(val factor: Float) {
    VERY_SLOW_0_7(0.7f),
    SLOW_0_85(0.85f),
    NORMAL_1_0(1.0f),
    FAST_1_15(1.15f),
    VERY_FAST_1_3(1.3f),
    ULTRA_FAST_1_5(1.5f);

    /**
     * Pixels one auto-scroll tick moves the pages: the base step scaled by the factor, so
     * VERY_SLOW moves 3 px and ULTRA_FAST 6 px.
     */
    val scrollStep: Int
        get() = Math.round(BASE_SCROLL_STEP * factor)

    companion object {
        private const val BASE_SCROLL_STEP = 4
    }
}

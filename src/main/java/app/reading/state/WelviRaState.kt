package app.reading.state

/**
 * The reading options as shown on the reading-options sheet: the dark mode (1 is dark), the
 * switches, and whether the new-feature dots of auto scroll and screen brightness still show.
 */
data class WelviRaState(
    val darkMode: Int,
    val autoScroll: Boolean,
    val screenBrightness: Boolean,
    val rotationLock: Boolean,
    val vibrate: Boolean,
    val verticalScroll: Boolean,
    val autoScrollDotShow: Boolean,
    val screenBrightnessDotShow: Boolean
) {
    /** The reader view model's name for [rotationLock]. */
    val rotationLocked: Boolean
        get() = rotationLock
}

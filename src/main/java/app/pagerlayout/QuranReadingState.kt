/*
 * Immutable reading-screen state: by default the toolbar is shown, auto-scroll is hidden and
 * stopped at slow speed, and vibration is off.
 */
package app.pagerlayout

import app.ui.helpers.AutoScrollText

data class QuranReadingState(
    val toolbarVisible: Boolean = true,
    val autoScrollVisibe: Boolean = false,
    val autoScrollStarted: Boolean = false,
    val autoScrollText: AutoScrollText = AutoScrollText.slow,
    val isVibrationEnabled:Boolean=false
)

/*
 * Turns orientation, screen width, settings and scroll mode into a PageLayoutConfig for the
 * reader. The config holds a page scale, a padding in pixels, the scroll orientation, the screen
 * mode and two flags that depend on full-screen mode.
 */
package app.quran.reader

import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import app.pagedetails.ScreenMode
import app.quran.layout.PageLayoutConfig
import app.quran.layout.ScrollOrientation
import app.quran.settings.SettingsState

class LayoutStateFunction(private val viewModel: ReaderViewModel) {
    suspend operator fun invoke(
        isPortrait: Boolean?,
        screenWidth: Pair<Int, Int>,
        settingsState: SettingsState,
        hasLiveTranslation: Boolean,
        verticalScroll: Boolean
    ): PageLayoutConfig {
        Log.d("CLeanQUranVIewModel", "$isPortrait, $screenWidth, $settingsState, $hasLiveTranslation, $verticalScroll")
        // A null orientation counts as landscape.
        val screenMode = if (isPortrait == true) { ScreenMode.PORTRAIT }
            else ScreenMode.LANDSCAPE
        val width = screenWidth.first
        val isFullScreen = settingsState.isFullScreen
        val isLandscapeMode = screenMode == ScreenMode.LANDSCAPE
        // Page scale grows with the screen width in landscape paging mode
        val scale = if (isLandscapeMode && !verticalScroll) {
            // For example, a width of 1400 gives 1.4 and a width of 2500 gives 2.2; portrait or
            // vertical scrolling gives 0.
            when {
                width < 1300 -> 1.2f
                width < 1500 -> 1.4f
                width <= 1800 -> 1.7f
                width <= 2000 -> 1.9f
                width <= 2300 -> 2.1f
                else -> 2.2f
            }
        } else 0.0f
        // Padding applies only in landscape with live translation: 80 dp in full screen and 90 dp
        // otherwise. It is converted with the system display density, so 90 dp at density 2.0
        // becomes 180 px.
        val paddingDp = if (isLandscapeMode && hasLiveTranslation) {
            if (isFullScreen) 80 else 90
        } else 0
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp.toFloat(),
            Resources.getSystem().displayMetrics).toInt()
        // Bars show in every landscape case, and in portrait only when full screen.
        val showBars = isLandscapeMode || (screenMode == ScreenMode.PORTRAIT && isFullScreen)
        val orientation = if (verticalScroll) ScrollOrientation.Vertical else ScrollOrientation.Horizontal
        return PageLayoutConfig(scale, padding, orientation, screenMode, !isFullScreen, showBars)
    }
}

/*
 * Copies one WelviRaState snapshot onto the fragment's bound views. Dot and shimmer indicators are
 * shown or hidden, and each switch, along with any enable/disable label it has, is set to match.
 * The whole update runs between fragment.suppressed = true and false, so code that reads that flag
 * during the update sees it set. If the fragment has no binding, no view changes, but the flag is
 * still set and reset.
 */
package app.welvira

import android.content.res.Configuration
import app.readingstate.WelviRaState
import app.visibility.ViewUtils
import free.alquran.holyquran.R

class WelviRaUiUpdater(
    private val options: WelviRaState,
    private val fragment: WelviRaFragment
) {
    fun update() {
        fragment.suppressed = true

        fragment.binding?.let { binding ->
            val isScreenBrightnessDotShow = options.screenBrightnessDotShow
            val isVerticalScroll = options.verticalScroll

            val isAutoScrollDotShow = options.autoScrollDotShow
            val darkMode = options.darkMode
            val isAutoScroll = options.autoScroll
            val isScreenBrightness = options.screenBrightness
            val isRotationLock = options.rotationLock
            val isVibrate = options.vibrate

            val imgNew = binding.imgNew
            val autoScrollShimmer = binding.autoScrollShimmer
            val autoScrollDotView = binding.autoScrollDotView
            val screenBrightnessDotView = binding.screenBrightnessDotView
            if (isScreenBrightnessDotShow) {
                ViewUtils.show(screenBrightnessDotView)
            } else {
                ViewUtils.hide(screenBrightnessDotView)
            }

            // One flag drives three views together: the dot, the shimmer and imgNew are all shown
            // or all hidden.
            if (isAutoScrollDotShow) {
                ViewUtils.show(autoScrollDotView)
                ViewUtils.show(autoScrollShimmer)
                ViewUtils.show(imgNew)
            } else {
                ViewUtils.hide(autoScrollDotView)
                ViewUtils.hide(imgNew)
                ViewUtils.hide(autoScrollShimmer)
            }

            fragment.binding?.let { viewBinding ->
                val nightModeLabel = viewBinding.subTextDarkMode
                val nightModeSwitch = viewBinding.switchToogleDarkMode

                // The dark mode switch follows darkMode. 1 forces it on, 2 forces
                // it off, and any other value follows the system night mode.
                when (darkMode) {
                    1 -> {
                        nightModeSwitch.isChecked = true
                        nightModeLabel.text = fragment.getString(R.string.enable)
                    }
                    2 -> {
                        nightModeSwitch.isChecked = false
                        nightModeLabel.text = fragment.getString(R.string.disable)
                    }
                    else -> {
                        // In the follow-system case, a null context or a night mode value that is
                        // neither YES nor NO, such as UI_MODE_NIGHT_UNDEFINED, leaves the switch
                        // and its label as they were.
                        if (fragment.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                            nightModeSwitch.isChecked = true
                            nightModeLabel.text = fragment.getString(R.string.enable)
                        } else if (fragment.context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_NO) {
                            nightModeSwitch.isChecked = false
                            nightModeLabel.text = fragment.getString(R.string.disable)
                        }
                    }
                }
            }

            // Auto scrolling, brightness and vertical scroll each set a switch and a label from
            // the same boolean. For example, autoScroll=false unchecks the switch and shows
            // R.string.disable.
            binding.switchToggleAutoScrolling.isChecked = isAutoScroll
            binding.subTextAutoScrolling.text =
                fragment.getString(if (isAutoScroll) R.string.enable else R.string.disable)

            binding.switchToogleBrightness.isChecked = isScreenBrightness
            binding.subTextBrightness.text =
                fragment.getString(if (isScreenBrightness) R.string.enable else R.string.disable)

            // The lock orientation and vibration switches have no label here, so only their
            // checked state changes.
            binding.switchToggleLockOrientation.isChecked = isRotationLock
            binding.switchToggleVibration.isChecked = isVibrate
            binding.switchToggleVerticalScroll.isChecked = isVerticalScroll
            binding.subTextVerticalScroll.text =
                fragment.getString(if (isVerticalScroll) R.string.enable else R.string.disable)
        }

        // Reset after all switches are set; this line is reached even when binding was null.
        fragment.suppressed = false
    }

}

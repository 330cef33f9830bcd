package app.welvira

import android.content.res.Configuration
import app.readingstate.WelviRaState
import app.util3.ViewUtils
import free.alquran.holyquran.R

class WelviRaUiUpdater(
    private val options: WelviRaState,
    private val fragment: WelviRaFragment
) {
    /**
     * Copies one options state onto the sheet's views. Nothing happens when binding is null, apart
     * from toggling suppressed.
     */
    fun update() {
        // While suppressed is true, switch changes made here are marked as programmatic. It must
        // be reset at the end, or later user changes would be suppressed too.
        fragment.suppressed = true

        fragment.binding?.let { binding ->
            val isScreenBrightnessEnabled = options.isScreenBrightnessEnabled
            val isKeepScreenOn = options.isKeepScreenOn

            val isAutoScrolling = options.isAutoScrolling
            val autoScrollMethod = options.autoScrollMethod
            val isVolumeKeysEnabled = options.isVolumeKeysEnabled
            val isPageTurnEnabled = options.isPageTurnEnabled
            val isShowPageNumber = options.isShowPageNumber
            val isShowJuz = options.isShowJuz

            val imgNew = binding.imgNew
            val autoScrollShimmer = binding.autoScrollShimmer
            val autoScrollDotView = binding.autoScrollDotView
            val screenBrightnessDotView = binding.screenBrightnessDotView
            if (isScreenBrightnessEnabled) {
                ViewUtils.show(screenBrightnessDotView)
            } else {
                ViewUtils.hide(screenBrightnessDotView)
            }

            if (isAutoScrolling) {
                ViewUtils.show(autoScrollDotView)
                ViewUtils.show(autoScrollShimmer)
                ViewUtils.show(imgNew)
            } else {
                ViewUtils.hide(autoScrollDotView)
                ViewUtils.hide(imgNew)
                ViewUtils.hide(autoScrollShimmer)
            }

            fragment.binding?.let { viewBinding ->
                val nightModeLabel = viewBinding.screenBrightnessLabel
                val nightModeSwitch = viewBinding.screenBrightnessSwitch

                // The screenBrightness switch follows autoScrollMethod. 1 forces it on, 2 forces
                // it off, and any other value follows the system night mode.
                when (autoScrollMethod) {
                    1 -> {
                        nightModeSwitch.isChecked = true
                        nightModeLabel.text = fragment.getString(R.string.enable)
                    }
                    2 -> {
                        nightModeSwitch.isChecked = false
                        nightModeLabel.text = fragment.getString(R.string.disable)
                    }
                    else -> {
                        // If the night mode is neither YES nor NO, such as undefined, or the
                        // context is null, the switch and label keep their previous values.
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

            // These views may be null in some layouts, so each one is only set when it is present.
            binding.volumeKeysSwitch?.isChecked = isVolumeKeysEnabled
            binding.volumeKeysLabel?.text =
                fragment.getString(if (isVolumeKeysEnabled) R.string.enable else R.string.disable)

            binding.pageTurnSwitch?.isChecked = isPageTurnEnabled
            binding.pageTurnLabel?.text =
                fragment.getString(if (isPageTurnEnabled) R.string.enable else R.string.disable)

            binding.showPageNumberSwitch.isChecked = isShowPageNumber
            binding.showJuzSwitch.isChecked = isShowJuz
            binding.keepScreenOnSwitch.isChecked = isKeepScreenOn
            binding.keepScreenOnLabel.text =
                fragment.getString(if (isKeepScreenOn) R.string.enable else R.string.disable)
        }

        // Reset only after every view has been set, so none of the updates above count as user
        // input.
        fragment.suppressed = false
    }

}

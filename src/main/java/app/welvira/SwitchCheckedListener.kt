package app.welvira

import android.widget.CompoundButton
import app.reading.diff.OnAutoScrollChanged
import app.reading.diff.OnBrightnessChanged
import app.reading.diff.OnDarkModeChanged
import app.reading.diff.OnRotationLockChanged
import app.reading.diff.OnVerticalScrollChanged
import app.reading.diff.OnVibrationChanged

/**
 * A switch of the reading-options sheet changed: the change goes to the sheet's view model,
 * unless WelviRaUiUpdater is setting the switches itself (suppressed). Kinds: 0 dark mode (1 on,
 * 2 off), 1 screen brightness, 2 rotation lock, 3 vibration, 4 vertical scroll, any other auto
 * scrolling.
 */
class SwitchCheckedListener(
    private val fragment: WelviRaFragment,
    private val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (fragment.suppressed) return
        val viewModel = fragment.viewModel
        when (kind) {
            0 -> viewModel.onAction(OnDarkModeChanged(if (isChecked) 1 else 2))
            1 -> viewModel.onAction(OnBrightnessChanged(isChecked))
            2 -> viewModel.onAction(OnRotationLockChanged(isChecked))
            3 -> viewModel.onAction(OnVibrationChanged(isChecked))
            4 -> viewModel.onAction(OnVerticalScrollChanged(isChecked))
            else -> viewModel.onAction(OnAutoScrollChanged(isChecked))
        }
    }
}

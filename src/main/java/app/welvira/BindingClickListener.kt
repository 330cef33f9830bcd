package app.welvira

import android.view.View
import free.alquran.holyquran.databinding.LayoutReadingOptionsBinding

/**
 * A tap on a reading-options row flips that row's switch; the switch's own listener then handles
 * the change. Codes: 0 vertical scroll, 1 auto scrolling, 2 dark mode, 3 brightness, 4 lock
 * orientation, any other value vibration.
 */
class BindingClickListener(
    private val options: LayoutReadingOptionsBinding,
    private val code: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (code) {
            0 -> options.switchToggleVerticalScroll.toggle()
            1 -> options.switchToggleAutoScrolling.toggle()
            2 -> options.switchToogleDarkMode.toggle()
            3 -> options.switchToogleBrightness.toggle()
            4 -> options.switchToggleLockOrientation.toggle()
            else -> options.switchToggleVibration.toggle()
        }
    }
}

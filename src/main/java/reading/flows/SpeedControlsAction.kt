/*
 * Updates the arrow icon in a reading binding by kind: kind 0 shows the arrow and sets the
 * animated back arrow, and any other kind sets the forward arrow without changing visibility.
 */
package reading.flows

import app.quran.qari.ReadingBinding
import app.util3.ViewUtils
import free.alquran.holyquran.R

class SpeedControlsAction(val binding: ReadingBinding, val kind: Int)
    : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit = when (kind) {
        0 -> {
            ViewUtils.show(binding.arrowIV)
            binding.arrowIV.setImageResource(R.drawable.ic_back_arrow_anim)
            kotlin.Unit
        }

        else -> {
            binding.arrowIV.setImageResource(R.drawable.ic_forward_arrow_icon)
            kotlin.Unit
        }
    }
}

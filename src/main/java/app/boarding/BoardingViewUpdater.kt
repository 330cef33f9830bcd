package app.boarding

import android.view.View
import free.alquran.holyquran.view.boarding.BoardingActivity
import app.util3.ViewUtils

/**
 * Action 0 plays the animation and reveals the hint; any other value hides the image.
 */
class BoardingViewUpdater(private val activity: BoardingActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = activity
                val binding = activity.binding
                val lottieAnimationView = binding.animationView
                if (lottieAnimationView != null) {
                    lottieAnimationView.a()
                }
                val binding2 = activity.binding
                val lottieAnimationView2 = binding2.animationView
                if (lottieAnimationView2 != null) {
                    ViewUtils.updateView(lottieAnimationView2)
                }
                val binding3 = activity.binding
                // Stops quietly when the layout has no hint text view.
                val appCompatTextView = binding3.hintText ?: return
                appCompatTextView.setVisibility(0)
            }
            else -> {
                activity.binding.imageView.visibility = View.GONE
            }
        }
    }
}

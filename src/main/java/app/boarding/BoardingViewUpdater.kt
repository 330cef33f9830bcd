package app.boarding

import android.view.View
import free.alquran.holyquran.view.boarding.BoardingActivity
import app.ui.ViewUtils
import com.airbnb.lottie.a

/**
 * Action 0 stops and hides the loading bar and reveals the next button; any other value hides the
 * placeholder image.
 */
class BoardingViewUpdater(private val activity: BoardingActivity, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val activity = activity
                val binding = activity.binding
                val lottieAnimationView = binding.boardLoadingBar
                if (lottieAnimationView != null) {
                    lottieAnimationView.a()
                }
                val binding2 = activity.binding
                val lottieAnimationView2 = binding2.boardLoadingBar
                if (lottieAnimationView2 != null) {
                    ViewUtils.hide(lottieAnimationView2)
                }
                val binding3 = activity.binding
                // Stops quietly when the layout has no next button.
                val appCompatTextView = binding3.btnNext ?: return
                appCompatTextView.setVisibility(0)
            }
            else -> {
                activity.binding.placeholderImage.visibility = View.GONE
            }
        }
    }
}

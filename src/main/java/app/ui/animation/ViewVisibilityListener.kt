/*
 * Changes a view's visibility when an animation ends or starts, depending on `mode`.
 */
package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.util5.ViewModelFactoryWrapper

// Mode 0 hides the view when the animation ends; mode 1 shows it when the animation starts.
class ViewVisibilityListener(
    val view: View,
    val listener: ViewModelFactoryWrapper?,
    val mode: Int
) : AnimatorListenerAdapter() {

    /**
     * Android's `Animator` also calls `onAnimationEnd` after a cancel, so mode 0 still hides the
     * view.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        val v = view
        // The listener is told first, whatever the mode; when it is null, this step is skipped.
        listener?.onAnimationEnded(v)
        when (mode) {
            0 -> v.visibility = View.GONE
        }
    }

    override fun onAnimationStart(animation: Animator) {
        val v = view
        when (mode) {
            1 -> v.visibility = View.VISIBLE
        }
    }
}

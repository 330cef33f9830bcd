package app.ui.helpers

import android.view.View
import android.view.animation.Animation

/**
 * Gives [view] its final [visibility] once the animation that moves it in or out has ended.
 */
class VisibilityAnimationListener(
    private val view: View,
    private val visibility: Int,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = visibility
    }

    override fun onAnimationRepeat(animation: Animation) {}
}

package app.widget

import android.animation.ValueAnimator

/**
 * Holds the animator that times a wait (the loading pause before a full-screen ad) and what runs
 * when it ends, so a lifecycle observer can pause, resume or cancel it.
 */
class AnimatorHolder {
    var animator: ValueAnimator? = null
    var onFinished: (() -> Unit)? = null
}

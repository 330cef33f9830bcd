/*
 * Animator update listener that ignores every frame update it receives.
 */
package app.widget

import android.animation.ValueAnimator

class NoOpAnimatorUpdateListener : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {}
}

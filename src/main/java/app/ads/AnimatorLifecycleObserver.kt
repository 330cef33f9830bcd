/*
 * Ties an animator held in a shared reference to an activity's lifecycle. It pauses on pause and
 * resumes on resume. On destroy it passes false to setInterAdShown on the activity, detaches the
 * update listeners and clears the animated-view reference. An empty reference turns each step into
 * a no-op.
 */
package app.ads

import androidx.appcompat.app.AppCompatActivity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.animation.AnimatorHolder
import app.util2.setInterAdShown
import app.views.AnimatedView
import kotlin.jvm.internal.Ref

class AnimatorLifecycleObserver(
    private val svgHolderRef: Ref.ObjectRef<AnimatorHolder?>,
    private val target: AppCompatActivity,
    private val animatedView: Ref.ObjectRef<Any?>
) : DefaultLifecycleObserver {

    override fun onPause(owner: LifecycleOwner) {
        svgHolderRef.element?.animator?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        svgHolderRef.element?.animator?.resume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        target.setInterAdShown(false)
        svgHolderRef.element?.animator?.removeAllUpdateListeners()
        animatedView.element = null
    }
}

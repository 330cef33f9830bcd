/*
 * One animator listener class serving many targets. kind, fixed at construction, picks how target
 * is cast and which callbacks react. Callbacks a kind doesn't handle fall through to the empty
 * AnimatorListenerAdapter defaults. Most kinds act only on end. Kinds 3, 5 and 7 also act on
 * start, kind 10 acts only on repeat, and kinds 3 and 12 also act on cancel. target must match the
 * kind's cast, or the callback throws ClassCastException.
 */
package app.widget

import app.transition.AnimatedTransition
import app.function.AnimationEndAction
import app.media.data.MultiRoleHelper
import app.ui.search.LoopingAnimation
import app.drawable.AnimatedDrawable
import app.fab.FloatingButtonImpl
import app.motion.SlideController
import app.progress.ColorCyclingAnimator
import app.progress.DrawableAnimationCallback
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import com.google.android.gms.ads.internal.overlay.zzu
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior

// kind selects which target type this listener serves and how it reacts
internal class SwitchAnimatorListener(private val target: Any, private val kind: Int) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            5 -> {
                val callback = target as AnimatedDrawable
                // The callbacks are copied first, so a callback that registers or unregisters
                // during dispatch doesn't change the list being looped or its fixed length.
                val listeners = ArrayList<DrawableAnimationCallback>(callback.callbacks)
                val listenersSize = listeners.size
                var i = 0
                while (i < listenersSize) {
                    listeners[i].onAnimationStart(callback)
                    i += 1
                }
            }

            3 -> {
                val presenter = target as zzu
                presenter.setEnabled(false)
                presenter.a.setEnabled(false)
            }

            7 -> {
                val adapter = target as FloatingButtonImpl
                // Starting passes 0 and false to internalSetVisibility, stores the animator and
                // sets animState to 2. The end branch below sets animState to 0 and clears the
                // animator, while cancel leaves both as they are.
                adapter.view.internalSetVisibility(0, false)
                adapter.animState = 2
                adapter.currentAnimator = animator
            }

            else -> super.onAnimationStart(animator)
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (kind) {
            10 -> {
                super.onAnimationRepeat(animator)
                val state = target as ColorCyclingAnimator
                // Moves to the next color and wraps around: with three colors, index 2 becomes (2
                // + 1) % 3 = 0.
                state.colorIndex = (state.colorIndex + 1) % state.spec.colors.size
                state.colorChanged = true
            }

            else -> super.onAnimationRepeat(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            9 -> {
                val insets = target as SlideController
                insets.view.setTranslationY(0f)
                insets.setOffset(0f)
            }

            6 -> {
                super.onAnimationEnd(animator)
                (target as AnimationEndAction).invoke()
            }

            2 -> {
                (target as AnimatedTransition).end()
                // The listener detaches itself after ending the transition, so later runs of the
                // same animator don't end it again.
                animator.removeListener(this)
            }

            13 -> {
                val searchUi = target as LoopingAnimation
                // Restarting from the end callback after reset() makes the animation run again
                // each time it ends.
                searchUi.reset()
                searchUi.animator.start()
            }

            5 -> {
                val callback = target as AnimatedDrawable
                val listeners = ArrayList<DrawableAnimationCallback>(callback.callbacks)
                val listenersSize = listeners.size
                var i = 0
                while (i < listenersSize) {
                    listeners[i].onAnimationEnd(callback)
                    i += 1
                }
            }

            1 -> (target as HideBottomViewOnScrollBehavior).h = null
            11 -> {
                val sheetBehavior = target as SideSheetBehavior<*>
                // After w(5), a layout is requested only if p is set and its get() still returns a
                // view. Kind 4 below does the same with I(5) and U.
                sheetBehavior.w(5)
                val sheetRef = sheetBehavior.p
                if (sheetRef != null && sheetRef.get() != null) {
                    (sheetBehavior.p.get() as View).requestLayout()
                }
            }

            4 -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.I(5)
                val sheetRef = behavior.U
                if (sheetRef != null && sheetRef.get() != null) {
                    (behavior.U.get() as View).requestLayout()
                }
            }

            7 -> {
                val adapter = target as FloatingButtonImpl
                adapter.animState = 0
                adapter.currentAnimator = null
            }

            0 -> {
                super.onAnimationEnd(animator)
                (target as AdConfigManager).onEnd.invoke()
            }

            14 -> (target as ExpandableTransformationBehavior<*>).b = null
            3 -> {
                val presenter = target as zzu
                // Kind 3 disables the presenter and presenter.a on start and re-enables both on
                // end and on cancel, so either way of finishing restores them.
                presenter.setEnabled(true)
                presenter.a.setEnabled(true)
            }

            8 -> {
                val dependentAnimatorPlayer = target as MultiRoleHelper
                // The field is cleared only if it still holds the animator that ended, so a newer
                // animator stored in the meantime is kept.
                if (dependentAnimatorPlayer.animator === animator) {
                    dependentAnimatorPlayer.animator = null
                }
            }

            12 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.L = null
                // End and cancel both run this reset, so an interrupted animation leaves the
                // layout in the same state as a finished one.
                actionBarOverlayLayout.y = false
            }

            else -> super.onAnimationEnd(animator)
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            3 -> {
                val presenter = target as zzu
                presenter.setEnabled(true)
                presenter.a.setEnabled(true)
            }

            12 -> {
                val actionBarOverlayLayout = target as ActionBarOverlayLayout
                actionBarOverlayLayout.L = null
                actionBarOverlayLayout.y = false
            }

            else -> super.onAnimationCancel(animator)
        }
    }
}

package app.ui.tasks

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.google.android.material.behavior.SwipeDismissBehavior
import worker.SheetController
import worker.SheetEvent

/**
 * `kind` fixes how `first`, `second` and `handled` are read; fields of the wrong type throw
 * ClassCastException when run.
 */
class TaskRunnable(
    private val kind: Int,
    // Three shared fields, uses vary by kind.
    private val first: Any,
    private val second: Any,
    private var handled: Boolean
) : Runnable {

    /**
     * Builds kind 2 with the event in `first`, the registry in `second`, and `handled` cleared.
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) : this(2, event, registry, false)

    override fun run() {
        when (kind) {

            // 0: SwipeDismissBehavior settle poll.
            // Reschedules while the drag helper keeps settling, then notifies the listener if dismissing.
            0 -> {
                val behavior = first as SwipeDismissBehavior<*>
                val child = second as View
                val helper = behavior.a
                if (helper != null && helper.f()) {
                    // Posting `this` carries the same `handled` flag into the next frame.
                    child.postOnAnimation(this)
                } else if (handled) {
                    // The listener is told only once the helper is null or f() returns false, and
                    // only if `handled` was set at construction.
                    val listener = behavior.b
                    listener?.dismiss(child)
                }
                return
            }

            // 1: Passes the saved event and flag to the controller's dispatcher,
            // using `first` as the controller and `second` as the event.
            1 -> {
                val controller = first as SheetController
                val event = second as SheetEvent
                controller.dispatcher.dispatch(event, handled)
                return
            }

            // 2: Hands the lifecycle event to the registry, only on the first run.
            else -> {
                val registry = second as LifecycleRegistry
                if (!handled) {
                    val invoker = first as Lifecycle.Event
                    registry.handleLifecycleEvent(invoker)
                    // Set after dispatch, so reposting this instance never delivers the event
                    // twice.
                    handled = true
                }
                return
            }
        }
    }
}

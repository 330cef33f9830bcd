/*
 * One lifecycle observer class whose kind, fixed at construction, picks one of four reactions,
 * with first and second cast to the types that reaction needs. Kind 0 removes a dispatcher
 * listener on destroy. Kind 1 gates a paused job on the RESUMED state. Kind 2 installs a back
 * invoker on create. Any other kind marks a navigation entry's transition complete. If kind and
 * arguments don't match, the casts throw ClassCastException at the first event.
 */
package app.viewtree

import android.util.Log
import androidx.lifecycle.D_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.t_2
import app.activity.BackInvokerProvider
import app.activity.BackPressDispatcher
import app.activity.HostActivity
import app.coroutines.CancellableJob
import app.navigation.NavigatorBackStackEntry
import app.navigation.fragment.FragmentLogging

// kind selects which observer this instance acts as; first and second hold its captured values
internal class SwitchLifecycleObserver(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val dispatcher = first as AdLoadHelper
                val callback = second as PremiumCheckedListener
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dispatcher.removeListener(callback)
                }
                return
            }

            1 -> {
                // The owner's state is read through D_2.d. DESTROYED cancels innerContinuation
                // with a null cause, then calls outerContinuation.a(), and no further branch runs.
                val outerContinuation = first as t_2
                val innerContinuation = second as CancellableJob
                val lifecycle = source.lifecycle
                if ((lifecycle as D_2).d == Lifecycle.State.DESTROYED) {
                    innerContinuation.cancel(null)
                    outerContinuation.a()
                    return
                }
                val currentState = (source.lifecycle as D_2).d
                // Below RESUMED (for example STARTED), the flag a on outerContinuation.b is set
                // and nothing else happens. At RESUMED, a set flag is cleared and b.a() is called,
                // unless b.b is already true, in which case it throws.
                if (currentState.compareTo(Lifecycle.State.RESUMED) < 0) {
                    val job = outerContinuation.b
                    job.a = true
                    return
                }
                val job = outerContinuation.b
                if (job.a) {
                    if (job.b) throw IllegalStateException("Cannot resume a finished dispatcher")
                    job.a = false
                    job.a()
                }
                return
            }

            2 -> {
                val dispatcher = first as BackPressDispatcher
                val callback = second as HostActivity
                if (event == Lifecycle.Event.ON_CREATE) {
                    // Only ON_CREATE is handled. The invoker for the activity is stored, then the
                    // dispatcher's current hasEnabledCallbacks value is pushed, so the new invoker
                    // starts in the matching state.
                    val invokeCallback = BackInvokerProvider.instance.dispatcherOf(callback)
                    dispatcher.invoker = invokeCallback
                    dispatcher.updateBackInvokedState(dispatcher.hasEnabledCallbacks)
                }
                return
            }

            else -> {
                val delegate = first as FragmentLogging
                val entry = second as NavigatorBackStackEntry
                // ON_RESUME marks the entry complete only while it is still in the transitions
                // list; ON_DESTROY below marks it complete unconditionally. Logging happens only
                // when verbose logging is on.
                if (event == Lifecycle.Event.ON_RESUME && (delegate.state().transitions.flow.value as List<*>).contains(entry)) {
                    if (FragmentLogging.isVerboseLogging()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source view lifecycle reaching RESUMED"
                        )
                    }
                    delegate.state().markComplete(entry)
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (FragmentLogging.isVerboseLogging()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source view lifecycle reaching DESTROYED"
                        )
                    }
                    delegate.state().markComplete(entry)
                }
                return
            }
        }
    }
}

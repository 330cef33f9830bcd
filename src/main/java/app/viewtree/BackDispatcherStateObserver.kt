/*
 * Adds and removes a back callback on a dispatcher as a lifecycle passes a chosen state. Reaching
 * the state adds the callback to the dispatcher's listeners and reruns its onChanged action. The
 * event o_2.a gives for that state removes the callback and reruns the action. ON_DESTROY hands
 * the callback to removeListener.
 */
package app.viewtree

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.o_2

internal class BackDispatcherStateObserver(
    private val dispatcher: AdLoadHelper,
    private val state: Lifecycle.State,
    private val callback: PremiumCheckedListener,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        val dispatchAction = dispatcher.onChanged
        val enabledCallbacks = dispatcher.listeners
        // Event that moves the lifecycle up into the given state
        val targetEvent = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        val listener = callback
        // States other than CREATED, STARTED and RESUMED leave targetEvent null, and no event
        // equals null, so only the last two branches can fire for them; branches are checked from
        // the top down.
        when {
            event == targetEvent -> {
                enabledCallbacks.add(listener)
                dispatchAction.run()
            }
            event == Lifecycle.Event.ON_DESTROY -> dispatcher.removeListener(listener)
            event == o_2.a(state) -> {
                enabledCallbacks.remove(listener)
                dispatchAction.run()
            }
        }
    }
}

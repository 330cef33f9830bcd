/*
 * Runs LifecycleStartedCollector's launch each time the fragment's view reaches STARTED, cancels
 * it when the view drops below STARTED, and restarts it on return.
 */
package app.welvira

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class ViewLifecycleLauncher(
    private val fragment: WelviRaFragment
) {
    suspend fun CoroutineScope.launch() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(LifecycleStartedCollector(fragment)) { launch() }
        }
    }
}

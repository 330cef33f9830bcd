/*
 * On each onStart it logs the simple class name of the app-open manager's current activity, which
 * is null when none is set. It then runs DelayedOpenAdCheck with that name on an IO coroutine.
 */
package app.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppLifecycleObserver(
    val manager: AppOpenAdManager,
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val simpleName = manager.currentActivity?.javaClass?.simpleName

        log("currentActivity: simpleName ${simpleName}".toString())

        CoroutineScope(Dispatchers.IO).launch {
            DelayedOpenAdCheck(manager, simpleName).run(this)
        }
    }
}

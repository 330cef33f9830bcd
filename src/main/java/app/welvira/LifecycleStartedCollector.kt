package app.welvira

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What runs while the reading options view is STARTED: the options state and the one-off events
 * are collected side by side, each in its own child coroutine of the lifecycle scope.
 */
class LifecycleStartedCollector(
    private val fragment: WelviRaFragment
) {
    fun CoroutineScope.launch() {
        launch { with(OptionsStateLauncher(fragment)) { launch() } }
        launch { with(ReadingEventsLauncher(fragment)) { launch() } }
    }
}

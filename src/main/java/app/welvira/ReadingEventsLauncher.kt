/*
 * Collects the view model's event flow and hands each event to a new ReadingEventCollector for as
 * long as the flow emits.
 */
package app.welvira

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ReadingEventsLauncher(
    private val fragment: WelviRaFragment
) {
    suspend fun CoroutineScope.launch() {
        fragment.viewModel.events.collectLatest { event ->
            ReadingEventCollector(event, fragment).collect()
        }
    }
}

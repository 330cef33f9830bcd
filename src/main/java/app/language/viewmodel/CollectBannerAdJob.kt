/*
 * Collects the activity's view model event flow and passes each event to NavigateOnEventJob, which
 * cancels a previous event still being handled.
 */
package app.language.viewmodel

import free.alquran.holyquran.view.language.updated.LanguagesActivity
import kotlinx.coroutines.flow.collectLatest

internal class CollectBannerAdJob(
    private val activity: LanguagesActivity
) {

    // Collects navigation events and handles them
    public final suspend fun run() {
        activity.viewModel.eventFlow.collectLatest { event ->
            NavigateOnEventJob(event, activity).run()
        }
    }
}

package app.settings

import free.alquran.holyquran.view.DisclaimerActivityNew

class DisclaimerCollectJob(private val activity: DisclaimerActivityNew) {
    suspend fun run() {
        // Each screen action of the splash view model is handed to the screen in the order it
        // arrives.
        activity.splashViewModel.eventFlow.collect { event ->
            disclaimerUiEvent(activity, event)
        }
    }
}

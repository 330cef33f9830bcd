/*
 * Collects UiEvent values from the settings view model's uiEvents flow and suspends for as long as
 * that collection runs.
 */
package app.settings.ui

import free.alquran.holyquran.architecture.presentation.features.settings.CleanDialogFragmentSettings

suspend fun CleanDialogFragmentSettings.observeStateFlowJob() {
    settingsViewModel.uiEvents.collect {
        // Each UiEvent subtype has its own branch, but every branch is empty, so events are
        // consumed with no effect on the fragment.
        when (it) {
            is UiEvent.CheckPermission -> {}
            is UiEvent.CountDownReminder -> {}
            is UiEvent.HandleTimeOff -> {}
            is UiEvent.Navigate -> {}
            is UiEvent.ShowBanner -> {}
            is UiEvent.ShowInterstitial -> {}
            is UiEvent.ShowNativeAd -> {}
            is UiEvent.ShowToast -> {}
            is UiEvent.StartCountdown -> {}
            is UiEvent.StopCountDownReminder -> {}
            is UiEvent.StartProgressing -> {}
            is UiEvent.StopProgressing -> {}
        }
    }
}

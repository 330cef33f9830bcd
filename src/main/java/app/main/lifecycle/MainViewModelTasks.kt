package app.main.lifecycle

import ads.ui.AdsUiState
import kotlinx.coroutines.flow.update

/** Keeps the view model's isNetworkAvailable in step with the device's connection. */
suspend fun observeNetworkState(viewModel: MainViewModel) {
    viewModel.observeNetworkConnectivityUseCase().collect { online ->
        viewModel._uiState.update { it.copy(isNetworkAvailable = online) }
    }
}

/** Saves what the remote config carries for the home screen once it is there. */
suspend fun checkRemoteAdConfig(viewModel: MainViewModel) {
    val config = viewModel.lrepository() ?: return
    viewModel.lrepository.onRemoteConfigFetchReceived(config)
}

/**
 * Puts the ad area into its loading state (native ad loading, shimmer and native container
 * shown) while the user has the network; offline, all bottom ads count as failed.
 */
suspend fun loadAdsBasedOnConditions(viewModel: MainViewModel) {
    viewModel._uiState.update {
        if (it.isNetworkAvailable) {
            it.copy(adsState = AdsUiState(false, true, true, false, true, false))
        } else {
            it.copy(adsState = AdsUiState(false, false, false, false, false, true))
        }
    }
}

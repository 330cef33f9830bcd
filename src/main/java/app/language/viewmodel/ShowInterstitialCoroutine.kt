/*
 * With an ad placement this sends a ShowInterstitial event; without one it skips the ad and has
 * the view model load the initial navigation directly.
 */
package app.language.viewmodel

import app.ads.AdPlacement

class ShowInterstitialCoroutine(
    val adConfigManager: AdPlacement?,
    val viewModel: LanguageViewModel2,
) {
    suspend fun run() {
        if (adConfigManager != null) {
            viewModel.events.send(ShowInterstitial(adConfigManager))
        } else {
            viewModel.loadInitialNavigation()
        }
    }
}

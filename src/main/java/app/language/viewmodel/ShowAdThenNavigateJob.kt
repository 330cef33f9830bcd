package app.language.viewmodel

import app.ads.AdPlacement

internal class ShowAdThenNavigateJob(
    private val AdType: AdPlacement?,
    private val viewModel: LanguageViewModel2
) {

    // Emits an ad event or loads the navigation destination
    public final suspend fun run() {
        // A null placement means no splash ad is due, so navigation goes ahead directly.
        if (AdType != null) {
            viewModel.events.send(ShowInterstitial(AdType))
        } else {
            viewModel.loadInitialNavigation()
        }
    }
}

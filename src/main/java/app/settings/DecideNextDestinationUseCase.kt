// The decideNextDestinationUseCase role of app/media/data/MultiRoleHelper (kind 1), on its own.
// Kept in app.settings beside SplashViewModel, its only caller, as app/media is built by others.
// Kind 1 also held a PremiumDestinationUseCase (the builder passes a PromotionBinding made from
// the pref, network, remote config state and billing repositories) and called its
// prepareMainDestination() before returning Main, dropping any result; no class in the tree has
// that method, so that call is not carried over.
package app.settings

import app.data.NetworkMonitor
import app.data.PurchaseChecker
import app.state.AdState

class DecideNextDestinationUseCase(
    private val prefs: PurchaseChecker,
    private val networkRepository: NetworkMonitor
) {

    fun resolveStartDestination(languageAdStatus: AdState): StartDestination {
        val isLangSet = prefs.prefRepository.prefs.sharedPreferences.getBoolean("isLangSet", false)
        val isFirstLangSet = prefs.prefRepository.prefs.sharedPreferences.getBoolean("isFirstLangSet", false)
        val isPremium = prefs.hasActivePurchase()
        val isConnected = networkRepository.isConnected()

        var destination: StartDestination? = null

        // The tutorial needs all four conditions: language not set, online, not premium, and the
        // ad loaded or loading. Otherwise onboarding shows until the first language is set.
        if (!isLangSet && isConnected && !isPremium &&
            (languageAdStatus == AdState.Loaded || languageAdStatus == AdState.Loading)
        ) {
            destination = StartDestination.LanguageTutorial
        } else if (!isFirstLangSet) {
            destination = StartDestination.Boarding
        }

        if (destination != null) return destination

        return StartDestination.Main
    }
}

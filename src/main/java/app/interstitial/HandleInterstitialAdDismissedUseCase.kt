package app.interstitial

/**
 * The files that name HandleInterstitialAdDismissedUseCase from app.interstitial (such as HomeViewModel) get app.prayer.settings.AppRepository.
 */
typealias HandleInterstitialAdDismissedUseCase = app.prayer.settings.AppRepository

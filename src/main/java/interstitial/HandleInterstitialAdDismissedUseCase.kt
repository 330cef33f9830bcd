package interstitial

/**
 * The files that name HandleInterstitialAdDismissedUseCase from interstitial (such as PrayerViewModel) get app.prayer.settings.PrayerDisplayHelper.
 */
typealias HandleInterstitialAdDismissedUseCase = app.prayer.settings.PrayerDisplayHelper

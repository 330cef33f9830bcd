package app.settings

import app.ads.ConsentFormCallback
import free.alquran.holyquran.view.DisclaimerActivityNew

/**
 * Hands the consent replies of the splash screen to its view model: the form on screen, consent
 * completed, or consent failed (the ads are then prepared anyway).
 */
class SplashConsentListener(val activity: DisclaimerActivityNew) : ConsentFormCallback {

    override fun onConsentFormVisible() {
        activity.splashViewModel.onIntent(SplashIntent.AdLoadCallback2)
    }

    override fun onConsentGatheringComplete() {
        activity.splashViewModel.onIntent(SplashIntent.QariRepository)
    }

    override fun onConsentGatheringFailed() {
        activity.splashViewModel.onIntent(SplashIntent.ForegroundObserver)
    }
}

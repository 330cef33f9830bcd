package app.settings

import app.ads.ConsentListener
import free.alquran.holyquran.view.DisclaimerActivityNew

/**
 * Hands the consent reply of the splash screen to its view model: granted completes consent, a
 * failure prepares the ads anyway.
 */
class SplashConsentListener(val activity: DisclaimerActivityNew) : ConsentListener {

    override fun onConsentGranted() {
        activity.splashViewModel.onIntent(SplashIntent.QariRepository)
    }

    override fun onConsentFailed() {
        activity.splashViewModel.onIntent(SplashIntent.ForegroundObserver)
    }
}

/*
 * Turns each boarding event into an action on the activity. A navigation event opens the screen
 * mapped from its destination and then closes boarding. An ad event shows an interstitial through
 * the activity's ad manager.
 */
package app.boarding

import android.content.Intent
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import free.alquran.holyquran.view.SubscriptionScreen
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.paywallScreens.NewProXActivity as FreeTrialWorkPremiumActivity
import adloading.showInterstitial

class BoardingNavigationCollector(private val activity: BoardingActivity)  {
    suspend operator fun invoke(event: PremiumPlanObserver) {
        val activity = activity
        if (event is NavigateEvent) {
            // Each of the four destinations maps to exactly one activity class.
            val intent = when (event.boardingDestinations) {
                DependencyContainer.FreeTrialPremium -> Intent(activity, FreeTrialWorkPremiumActivity::class.java)
                DependencyContainer.Main -> Intent(activity, BaseActivity::class.java)
                DependencyContainer.SubscriptionOffer -> Intent(activity, SubscriptionScreen::class.java)
                DependencyContainer.Subscription31Offer -> Intent(activity, Subscription31PercentOffer::class.java)
            }
            activity.startActivity(intent)
            // Finishing after starting the next screen takes boarding off the back stack, so Back
            // does not return to it.
            activity.finish()
        } else if (event is ShowInterAdEvent) {
            val interAdsManager = activity.interstitialAdsManager
            // The two empty lambdas and BoardingAdCallback kinds 0 and 1 fill showInterstitial's
            // callback slots in the order given.
            showInterstitial(
                interAdsManager,
                activity,
                event.adConfigManager,
                {},
                BoardingAdCallback(activity, 0),
                {},
                BoardingAdCallback(activity, 1)
            )
        } else {
            // Any event type other than these two ends in an exception.
            throw NoWhenBranchMatchedException()
        }
    }
}

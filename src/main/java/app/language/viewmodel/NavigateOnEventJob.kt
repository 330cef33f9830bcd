/*
 * Turns one view model event into an action on the languages activity. A Navigate event starts the
 * activity for its destination and finishes the language screen. A ShowInterstitial event shows a
 * full-screen ad through showInterstitial with two AdFinishedCallback instances. NoAdEvent loads a
 * native ad for the onboarding banner placement. Any other event throws
 * NoWhenBranchMatchedException.
 */
package app.language.viewmodel

import android.content.Intent
import adloading.showInterstitial
import app.ads.loadNativeAd
import app.ads.AdPlacement
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import free.alquran.holyquran.view.SubscriptionScreen
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivity
import free.alquran.holyquran.view.paywallScreens.FreeTrialWorkPremiumActivity

internal class NavigateOnEventJob(
    private val event: Any,
    private val activity: LanguagesActivity
) {

    // Handles an event emitted by the view model
    public final suspend fun run() {
        // 1. If the event is a navigation request, open the destination
        if (event is Navigate) {
            val Destination = event.screen
            val intent = when (Destination) {
                LanguageDestination.FreeTrial -> Intent(activity, FreeTrialWorkPremiumActivity::class.java)
                LanguageDestination.Offer31 -> Intent(activity, Subscription31PercentOffer::class.java)
                LanguageDestination.Subscription -> Intent(activity, SubscriptionScreen::class.java)
                LanguageDestination.Home -> Intent(activity, BaseActivity::class.java)
                LanguageDestination.Boarding -> Intent(activity, BoardingActivity::class.java)
                else -> throw NoWhenBranchMatchedException()
            }

            activity.startActivity(intent)
            // Finishing the activity takes the language screen off the back stack, so going back
            // from the destination does not return here.
            activity.finish()

            return
        }

        // 2. If the event is an ad result, show full screen ad
        if (event is ShowInterstitial) {
            showInterstitial(
                activity.interAdsManager,
                activity,
                event.adConfigManager,
                {},
                AdFinishedCallback(activity, 0),
                {},
                AdFinishedCallback(activity, 1)
            )
            return
        }

        // 3. On a first run, preload the onboarding screen banner
        if (event != NoAdEvent) {
            throw NoWhenBranchMatchedException()
        }

        activity.bannerAdsManager.loadNativeAd(
            activity,
            AdPlacement.ONBOARDING_BANNER
        )
    }
}

/*
 * Turns the language view model's one-off events into actions on the old language activity. run()
 * collects eventFlow and suspends for as long as that collection runs. A Navigate event is mapped
 * to an activity class that replaces this screen. A ShowInterstitial event hands the ad its
 * callbacks, whose two non-empty ones send HomeDownloadEvent and LocationHost back to the view
 * model as intents. FirstLanguageNotSet loads the native ad for the onboarding banner placement.
 */
package languages

import adloading.showInterstitial
import android.content.Intent
import app.ads.AdPlacement
import app.ads.loadNativeAd
import app.language.viewmodel.FirstLanguageNotSet
import app.language.viewmodel.HomeDownloadEvent
import app.language.viewmodel.LanguageDestination
import app.language.viewmodel.LocationHost
import app.language.viewmodel.Navigate
import app.language.viewmodel.ShowInterstitial
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.premium.Subscription31PercentOffer
import free.alquran.holyquran.view.SubscriptionScreen
import free.alquran.holyquran.view.boarding.BoardingActivity
import free.alquran.holyquran.view.language.updated.LanguagesActivityOld
import free.alquran.holyquran.view.paywallScreens.NewProXActivity as FreeTrialWorkPremiumActivity
import kotlinx.coroutines.flow.collectLatest

/**
 * The old language screen's event job, as CollectBannerAdJob and NavigateOnEventJob are for the
 * new one: a navigation event opens its screen and finishes this one, an ad event shows the
 * interstitial (its end moves the screen on, as AdFinishedCallback does), and a first run preloads
 * the onboarding banner.
 */
class OldLanguagesStateJob(private val activity: LanguagesActivityOld) {
    suspend fun run() {
        // With collectLatest, an event that arrives while an earlier one is still being handled
        // cancels that earlier handling.
        activity.viewModel.eventFlow.collectLatest { event ->
            when (event) {
                is Navigate -> {
                    // Each destination maps to one activity class; FreeTrial opens
                    // NewProXActivity, which is imported here under the
                    // FreeTrialWorkPremiumActivity alias.
                    val target = when (event.screen) {
                        LanguageDestination.FreeTrial -> FreeTrialWorkPremiumActivity::class.java
                        LanguageDestination.Offer31 -> Subscription31PercentOffer::class.java
                        LanguageDestination.Subscription -> SubscriptionScreen::class.java
                        LanguageDestination.Home -> BaseActivity::class.java
                        LanguageDestination.Boarding -> BoardingActivity::class.java
                        else -> throw NoWhenBranchMatchedException()
                    }
                    activity.startActivity(Intent(activity, target))
                    // Finishing right after the start takes the language screen out of the back
                    // stack, so Back from the target does not lead back to it.
                    activity.finish()
                }
                is ShowInterstitial -> showInterstitial(
                    activity.interAdsManager,
                    activity,
                    event.adConfigManager,
                    {},
                    { activity.viewModel.onIntent(HomeDownloadEvent) },
                    {},
                    { activity.viewModel.onIntent(LocationHost) }
                )
                // FirstLanguageNotSet is matched by equality rather than by type.
                FirstLanguageNotSet -> activity.bannerAdsManager.loadNativeAd(activity, AdPlacement.ONBOARDING_BANNER)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}

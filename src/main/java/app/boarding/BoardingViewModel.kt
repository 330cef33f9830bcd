/*
 * Decides where onboarding goes next and publishes that choice, or a pending splash ad, as
 * one-shot events on a channel that the activity collects. handleIntent sends the ad intents
 * through a check for an unshown splash ad first, and picks a destination from the subscription
 * status only when no such ad is pending.
 */
package app.boarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session2.OnboardingOfferUseCase
import app.settings.SubscriptionStatus
import app.splash.GetSplashAdIFNotShown
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class BoardingViewModel(
    val getSplashAdIFNotShown: GetSplashAdIFNotShown,
    val decideNextBoardingDestinationUseCase: OnboardingOfferUseCase,
    setBoardingDoneUseCase: SetBoardingDoneUseCase
) : ViewModel() {

    /**
     * A channel delivers each event once to a single collector, so a navigation is not replayed.
     * With BUFFERED, sends suspend only once the buffer is full, even while no one collects.
     */
    val eventChannel = Channel<PremiumPlanObserver>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Building the view model sets the isFirstLangSet flag to true through the preference
     * repository.
     */
    init {
        setBoardingDoneUseCase.preferenceRepository
            .prefRepository.prefs.putBoolean("isFirstLangSet", true)
    }

    fun decideNextDestination() {
        val subscriptionStatus = decideNextBoardingDestinationUseCase.getSubscriptionStatus()

        // A null status maps to Main, and each other status maps to the destination with the same
        // name.
        val destination = when (subscriptionStatus) {
            SubscriptionStatus.FreeTrialPremium -> DependencyContainer.FreeTrialPremium
            null -> DependencyContainer.Main
            SubscriptionStatus.SubscriptionOffer -> DependencyContainer.SubscriptionOffer
            SubscriptionStatus.Subscription31Offer -> DependencyContainer.Subscription31Offer
        }

        viewModelScope.launch { EmitBoardingEvent(this@BoardingViewModel, NavigateEvent(destination)).emit() }
    }

    fun handleIntent(intent: BoardingIntent) {
        when (intent) {
            AdDismissAction, BoardingIntent.AdEventAction -> {
                val adPlacement = getSplashAdIFNotShown()

                if (adPlacement != null) {
                    viewModelScope.launch { EmitBoardingEvent(this@BoardingViewModel, ShowInterAdEvent(adPlacement)).emit() }
                    // Returning here means this call does not navigate, and no destination is
                    // decided.
                    return
                }
                decideNextDestination()
            }
            DecideDestination, BoardingIntent.PurchaseRepository -> decideNextDestination()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}

package app.boarding

/**
 * What BoardingViewModel tells its screen through eventChannel: go to a destination
 * ([NavigateEvent]) or show an interstitial first ([ShowInterAdEvent]).
 */
sealed interface PremiumPlanObserver

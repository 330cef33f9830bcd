package app.state

/**
 * Where the load of one ad stands; MobileAdsInitStatus is where the ad SDK's start-up stands,
 * which decides whether a load may be requested yet.
 */
sealed class AdState {
    object Loading : AdState()
    object Loaded : AdState()
    object Failed : AdState()

    sealed class MobileAdsInitStatus {
        object NotInitialized : MobileAdsInitStatus()
        object Initialized : MobileAdsInitStatus()
        object Failed : MobileAdsInitStatus()
    }
}

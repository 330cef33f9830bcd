/*
 * Bundles the player, ads and assets states with network, premium, promo banner and rating flags;
 * refreshing, bottom player and rating dialog start false.
 */
package ads.ui

data class BaseActivityUiState(
    val playerState: PlayerUiState,
    val adsState: AdsUiState,
    val isNetworkAvailable: Boolean,
    val isPremiumUser: Boolean,
    val isRefreshing: Boolean = false,
    val showBottomPlayer: Boolean = false,
    val showPromoBanner: Boolean,
    val showRatingDialog: Boolean = false,
    val isRatingOnceShown: Boolean,
    val assetsState: QuranAssetsUiState
)

package app.settings

/**
 * Whether the user is ad-free (AdsOn: the ads-free state is on, so the ad container is hidden) or
 * sees ads (AdsOff).
 */
sealed interface AdsToggleState

object AdsOn : AdsToggleState

object AdsOff : AdsToggleState

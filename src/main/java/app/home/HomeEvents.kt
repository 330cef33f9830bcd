package app.home

/**
 * The one-off actions HomeViewModel sends on its own (not for a tap): the permission dialog, an
 * interstitial before a pending action, and the premium offer.
 */
object HomeEvents {
    /** Show the permissions dialog. */
    object ShowPermissionDialog : ViewAction()

    /** Show an interstitial ad; the view model keeps the action to run after it. */
    object ShowInterstitialAd : ViewAction()

    /** Show the premium offer. */
    object ShowPremiumOffer : ViewAction()
}

package app.settings

/**
 * What the promo banner's screen tells PromoBannerViewModel.
 */
sealed interface PromoBannerIntent {
    /** The home screen showed its pending interstitial on resume. */
    object AdShown : PromoBannerIntent
}

object CloseClicked : PromoBannerIntent
object BackPressed : PromoBannerIntent
object ShowNextAndTask : PromoBannerIntent
object HomeDownloadEvent : PromoBannerIntent
object ShowPromoBanner : PromoBannerIntent
object LoadAdCount : PromoBannerIntent
object RefreshBanner : PromoBannerIntent
object NavigationTarget : PromoBannerIntent
object PremiumClicked : PromoBannerIntent
object DonateClicked : PromoBannerIntent
object QuranClicked : PromoBannerIntent
object DetailsClicked : PromoBannerIntent

/** Sets whether the verse decoration is shown. */
data class ScopeJob(val value: Boolean) : PromoBannerIntent

/** The main screen moved to another destination. */
object PremiumBillingEvent : PromoBannerIntent

/** The main screen arrived at home (FirstFragment). */
object PromotionBillingEvent : PromoBannerIntent

/** The small player's surah playlist was opened. */
object PlaylistOpened : PromoBannerIntent

/** The full player sheet was opened. */
object PlayerOpened : PromoBannerIntent

/** The bookmarks screen's list came back empty. */
object BookmarkListEmpty : PromoBannerIntent

/** The bookmarks screen's list holds bookmarks. */
object BookmarkListNotEmpty : PromoBannerIntent

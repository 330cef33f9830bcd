package app.settings

/**
 * What the promo banner's screen tells PromoBannerViewModel.
 */
sealed interface PromoBannerIntent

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

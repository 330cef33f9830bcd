package app.settings

/**
 * One-off effects PromoBannerViewModel sends to the promo banner's screen.
 */
sealed interface PromoBannerEffect

object ClosePromo : PromoBannerEffect
object NavigateToTarget : PromoBannerEffect
object OpenPremium : PromoBannerEffect
object OpenDonate : PromoBannerEffect
object OpenQuran : PromoBannerEffect
object OpenDetails : PromoBannerEffect

/** Banner events PromoBannerViewModel emits on its linearSmooth flow. */
object PromoBannerShown
object AdLoadCount
object BannerRefresh

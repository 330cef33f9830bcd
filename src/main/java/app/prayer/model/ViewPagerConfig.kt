package app.prayer.model

/**
 * Which cards the home screen's pager shows: the promotion, native-ad and subscription cards the
 * remote config switches on and off.
 */
data class ViewPagerConfig(
    val showPromotionCard: Boolean,
    val showNativeCard: Boolean,
    val showSubscriptionCard: Boolean
)

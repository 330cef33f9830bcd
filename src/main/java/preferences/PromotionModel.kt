package preferences

/**
 * The settings screen's promotion card as AppPreferences reads it: the remote texts, whether remote
 * config shows the card, and whether the user has removed it.
 */
data class PromotionModel(
    val title: String?,
    val description: String?,
    val isEnabled: Boolean,
    val isDismissed: Boolean,
)

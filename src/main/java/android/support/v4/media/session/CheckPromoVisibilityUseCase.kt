// The promo-visibility role of q (the remote config / premium repository pair), on its own.
package android.support.v4.media.session

import app.prayer.settings.DonationViewModel
import app.util3.ViewUtils

/**
 * Whether the home promo banner is to be shown: only to a free user, only while the remote config
 * carries a home promotion, and not again within a day of the user closing it ("promoshowat").
 */
class CheckPromoVisibilityUseCase(private val repository: DonationViewModel) {

    operator fun invoke(): Boolean {
        val prefs = repository.tinyDB
        if (ViewUtils.isPremiumUser(prefs)) return false
        val promotion = repository.legacyRepository.getRemoteValues()?.homePromotionData ?: return false
        if (promotion.title.isEmpty()) return false
        val closedAt = prefs.preferences.getLong("promoshowat", 0L)
        return System.currentTimeMillis() - closedAt > 86400000L
    }
}

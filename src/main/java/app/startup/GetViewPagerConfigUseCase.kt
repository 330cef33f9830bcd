package app.startup

import app.prayer.model.ViewPagerConfig
import app.prayer.settings.AppRepository

/**
 * The view-pager-config role of SaudiaSetupTask (kind 1), on its own: the home pager's cards as
 * the remote config sets them.
 */
class GetViewPagerConfigUseCase(val repository: AppRepository) {
    operator fun invoke(): ViewPagerConfig {
        val remoteValues = repository.repository.getRemoteValues()
        return ViewPagerConfig(
            showPromotionCard = remoteValues?.showPromotionCard ?: true,
            showNativeCard = remoteValues?.showNativeCard ?: true,
            showSubscriptionCard = remoteValues?.showSubscriptionCard ?: true
        )
    }
}

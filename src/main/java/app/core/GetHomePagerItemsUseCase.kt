package app.core

import app.data.NetworkMonitor
import app.data.PurchaseChecker
import app.home.HomePagerItem
import app.repository.RemoteConfigRepository

/**
 * The pages of the home pager: the Quran page always, the subscription, native-ad and promotion
 * cards when the remote config shows them and the user has no purchase; the native-ad card also
 * needs a connection.
 */
class GetHomePagerItemsUseCase(
    val remoteConfigRepo: RemoteConfigRepository,
    val purchaseChecker: PurchaseChecker,
    val networkMonitor: NetworkMonitor
) {
    operator fun invoke(): List<HomePagerItem> {
        val remoteValues = remoteConfigRepo.getRemoteValues()
        val isPremium = purchaseChecker.hasActivePurchase()
        val items = ArrayList<HomePagerItem>()
        if (!isPremium && remoteValues.showSubscriptionCard) items.add(HomePagerItem.HOME)
        items.add(HomePagerItem.QURAN)
        if (!isPremium && remoteValues.showNativeCard && networkMonitor.isConnected()) {
            items.add(HomePagerItem.NATIVE_AD)
        }
        if (!isPremium && remoteValues.showPromotionCard) items.add(HomePagerItem.PROMOTION)
        return items
    }
}

// The splashFinalTimeUseCase role of app/media/data/MultiRoleHelper (kind 2), on its own.
// Kept in app.settings beside SplashViewModel, its only caller, as app/media is built by others.
package app.settings

import app.data.NetworkMonitor
import app.data.PurchaseChecker
import app.data.RemoteConfigRepoImpl
import app.repository.RemoteConfigRepository
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues

class SplashFinalTimeUseCase(
    private val networkRepository: NetworkMonitor,
    private val prefRepo: PurchaseChecker,
    private val configRepo: RemoteConfigRepository
) {

    fun getSplashTime(): Int {
        // Offline or premium users get 3. Otherwise the remote splash time is used, or 9 when no
        // remote values exist.
        if (networkRepository.isConnected() && !prefRepo.hasActivePurchase()) {
            val values: RemoteValues? = (configRepo as RemoteConfigRepoImpl).getRemoteValues()
            if (values != null) {
                return values.splashTime
            }
            return 9
        }
        return 3
    }
}

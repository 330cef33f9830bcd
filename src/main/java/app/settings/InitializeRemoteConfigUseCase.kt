// The initializeRemoteConfigUseCase role of HijriDialogBinding, a merged class that is nowhere in
// the tree, on its own; it keeps what AppModule.provideQuranInfoUseCase gives it.
package app.settings

import android.content.Context
import app.data.PurchaseChecker
import app.data.SettingsRepository
import app.repository.RemoteConfigRepository

class InitializeRemoteConfigUseCase(
    val context: Context,
    val remoteConfigRepo: RemoteConfigRepository,
    val settingsRepository: SettingsRepository,
    val appPrefRepo: PurchaseChecker
) {
    // Fetches and activates the remote values the rest of start-up reads.
    suspend fun prepare() {
        remoteConfigRepo.loadFirebaseRemoteConfig()
    }
}

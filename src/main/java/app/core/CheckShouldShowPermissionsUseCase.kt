package app.core

import app.prayer.settings.AppRepository
import app.repository.RemoteConfigRepository
import app.ui.helpers.LocationSettingsOpener

/**
 * Whether the home screen asks for its permissions: only when the remote config turns the home
 * permission prompt on and location or notifications are not yet granted.
 */
class CheckShouldShowPermissionsUseCase(
    val repository: AppRepository,
    val remoteConfigRepo: RemoteConfigRepository
) {
    operator fun invoke(): Boolean {
        if (!remoteConfigRepo.getRemoteValues().show_permission_on_home) return false
        val context = repository.context
        return !LocationSettingsOpener.isLocationPermissionGranted(context) ||
            !LocationSettingsOpener.isNotificationPermissionGranted(context)
    }
}

package app.remoteconfig

import app.azan.CityManager
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues

/**
 * The remote config values the home screen starts from; once they are there, the calendar
 * (hijri) adjustment they carry is saved.
 */
class RemoteConfigUseCase(private val repository: CityManager) {

    operator fun invoke(): RemoteValues? = repository.getRemoteValues()

    fun onRemoteConfigFetchReceived(values: RemoteValues) {
        repository.saveCalendarAdjustment(values)
    }
}

package app.data

import domain.RemoteConfigRepository
import android.content.Context
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues

class AlarmCoordinator(val context: Context,
                       val remoteConfigRepo: RemoteConfigRepository,
                       val alarmScheduler: AppServices,
                       val alarmPreferencesRepo: PrefsHolder
) {

    /**
     * Lazy, so the remote values are parsed only on first use and then reused.
     */
    val lazyHelper: Lazy<RemoteValues> = lazy {
        (remoteConfigRepo as RemoteConfigRepoImpl).getRemoteValues()
    }


}

package app.data

import app.repository.RemoteConfigRepository
import android.content.Context

class AlarmCoordinator(private val context: Context,
                       private val remoteConfigRepo: RemoteConfigRepository,
                       private val alarmScheduler: AppServices,
                       private val alarmPreferencesRepo: PrefsHolder
) {

    /**
     * Lazy, so the helper is built only on first use and this coordinator is passed into it.
     */
    private val helper by lazy {
        SuspendHelper(context, remoteConfigRepo, this)
    }


}

package app.policy

import app.nav.Dispatcher
import app.state.AppDependencies
import config.RemoteConfigRepository
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues
import kotlinx.coroutines.flow.MutableStateFlow
import app.nav.ConfigAdapter

class ConfigHolder(
    val policy: AppDependencies,
    val adapter: ConfigAdapter,
    val remoteConfigRepo: RemoteConfigRepository
) {
    /**
     * Starts false; callers set it once the config is in use.
     */
    var active = false

    /**
     * The remote values the back-press handling uses; starts empty and holders publish each
     * newly loaded config here.
     */
    val backPressConfig = MutableStateFlow<RemoteValues?>(null)
}

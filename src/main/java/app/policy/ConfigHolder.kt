package app.policy

import app.nav.Dispatcher
import app.state.AppDependencies
import app.repository.RemoteConfigRepository

class ConfigHolder(
    val policy: AppDependencies,
    val adapter: Dispatcher,
    val remoteConfigRepo: RemoteConfigRepository
) {
    /**
     * Starts false; callers set it once the config is in use.
     */
    var active = false
}

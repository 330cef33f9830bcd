package app.policy

import app.nav.ConfigAdapter
import app.state.AppDependencies
import config.RemoteConfigRepository

class ConfigHolder(
    val policy: AppDependencies,
    val adapter: ConfigAdapter,
    val remoteConfigRepo: RemoteConfigRepository
) {
    /**
     * Starts false; callers set it once the config is in use.
     */
    var active = false
}

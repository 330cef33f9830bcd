package free.alquran.holyquran.baseapp

import startup.StartupInitializer
import android.content.Context
import coroutines.CoroutineLauncher
import concurrent.Dispatchers
import initialization.AdaptyInitialization

/**
 * Has no dependencies, so startup may run it in any order; the work is handed off to a background
 * coroutine.
 */
class AdaptyInitializer : StartupInitializer {

    override fun dependencies(): List<Class<StartupInitializer?>?> = emptyList()

    override fun create(context: Context) {
        val scope = CoroutineLauncher.scope(Dispatchers.background)
        CoroutineLauncher.launch(scope, null, AdaptyInitialization(context, null), 3)
    }
}

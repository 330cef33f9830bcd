package free.alquran.holyquran.baseapp

import startup.StartupInitializer
import android.content.Context
import coroutines.CoroutineLauncher
import concurrent.Dispatchers
import initialization.AdjustInitialization

/**
 * Declares no dependencies and only launches its work on a background scope, so create returns
 * without waiting.
 */
class AdjustInitializer : StartupInitializer {

    override fun dependencies(): List<Class<StartupInitializer?>?> = emptyList()

    override fun create(context: Context) {
        val scope = CoroutineLauncher.scope(Dispatchers.background)
        CoroutineLauncher.launch(scope, null, AdjustInitialization(context, null), 3)
    }
}

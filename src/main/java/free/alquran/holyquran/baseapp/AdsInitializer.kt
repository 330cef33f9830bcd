package free.alquran.holyquran.baseapp

import startup.StartupInitializer
import android.content.Context
import coroutines.CoroutineLauncher
import concurrent.Dispatchers
import initialization.AdsInitialization

/**
 * Unlike the other SDK initializers, this launches on the main dispatcher, so its work shares the
 * UI thread.
 */
class AdsInitializer : StartupInitializer {

    override fun dependencies(): List<Class<StartupInitializer?>?> = emptyList()

    override fun create(context: Context) {
        val scope = CoroutineLauncher.scope(Dispatchers.main)
        CoroutineLauncher.launch(scope, null, AdsInitialization(context, null), 3)

    }
}

/*
 * Startup initializer that hands AdaptyInitialization for the given context to CoroutineLauncher
 * on a scope built for Dispatchers.IO.
 */
package free.alquran.holyquran.baseapp

import androidx.startup.Initializer
import android.content.Context
import concurrent.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import initialization.AdaptyInitialization

class AdaptyInitializer : Initializer<Unit> {

    /**
     * An empty list means App Startup need not run any other initializer before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        val scope = CoroutineLauncher.scope(Dispatchers.IO)
        CoroutineLauncher.launch(scope, null, AdaptyInitialization(context, null), 3)
    }
}

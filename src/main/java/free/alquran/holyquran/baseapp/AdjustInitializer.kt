/*
 * Startup initializer that passes AdjustInitialization for the given context to CoroutineLauncher
 * on a scope built for Dispatchers.IO.
 */
package free.alquran.holyquran.baseapp

import androidx.startup.Initializer
import android.content.Context
import concurrent.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import initialization.AdjustInitialization

class AdjustInitializer : Initializer<Unit> {

    /**
     * No other initializer is required to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        val scope = CoroutineLauncher.scope(Dispatchers.IO)
        CoroutineLauncher.launch(scope, null, AdjustInitialization(context, null), 3)
    }
}

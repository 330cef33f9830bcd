/*
 * Startup initializer that hands AdsInitialization for the given context to CoroutineLauncher,
 * using Dispatchers.Main instead of IO.
 */
package free.alquran.holyquran.baseapp

import androidx.startup.Initializer
import android.content.Context
import concurrent.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import initialization.AdsInitialization

class AdsInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        // Dispatchers.Main dispatches to the UI thread, unlike the IO scopes used by the Adapty
        // and Adjust initializers.
        val scope = CoroutineLauncher.scope(Dispatchers.Main)
        CoroutineLauncher.launch(scope, null, AdsInitialization(context, null), 3)

    }
}

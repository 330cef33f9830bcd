/*
 * Startup initializer that first initializes the default FirebaseApp. It then gets a
 * RemoteConfigEntryPoint through GlyphTable.getGlideEntryPoint and hands a CriticalInitialization
 * built from that entry point to CoroutineLauncher on a scope built for Dispatchers.Main.
 */
package free.alquran.holyquran.baseapp

import androidx.startup.Initializer
import android.content.Context
import com.google.firebase.FirebaseApp
import app.outline.GlyphTable
import concurrent.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import initialization.CriticalInitialization
import initialization.RemoteConfigEntryPoint

class CriticalAppInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) {
        // Done synchronously, before the entry point is fetched and before CriticalInitialization
        // is launched.
        FirebaseApp.initializeApp(context)

        val entryPoint = GlyphTable.getGlideEntryPoint(
            context,
            RemoteConfigEntryPoint::class.java
        )

        val scope = CoroutineLauncher.scope(Dispatchers.Main)
        CoroutineLauncher.launch(scope, null, CriticalInitialization(entryPoint, null), 3)
    }
}

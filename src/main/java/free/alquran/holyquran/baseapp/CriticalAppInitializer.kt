package free.alquran.holyquran.baseapp

import startup.StartupInitializer
import android.content.Context
import com.google.firebase.FirebaseApp
import app.outline.GlyphTable
import coroutines.CoroutineLauncher
import concurrent.Dispatchers
import initialization.CriticalInitialization
import app.ui.RemoteConfigEntryPoint

class CriticalAppInitializer : StartupInitializer {
    override fun dependencies(): List<Class<StartupInitializer?>?> = emptyList()

    override fun create(context: Context) {
        // Firebase must be initialized before the entry point is fetched and the critical work
        // launched, since that work may use Firebase services.
        FirebaseApp.initializeApp(context)

        val entryPoint = GlyphTable.getGlideEntryPoint(
            context,
            RemoteConfigEntryPoint::class.java
        )

        // Runs on the main dispatcher, so long work here delays the UI thread.
        val scope = CoroutineLauncher.scope(Dispatchers.main)
        CoroutineLauncher.launch(scope, null, CriticalInitialization(entryPoint, null), 3)
    }
}

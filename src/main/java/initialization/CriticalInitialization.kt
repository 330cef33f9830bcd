package initialization

import android.os.StrictMode
import app.di.AppModule
import app.ui.RemoteConfigEntryPoint
import kotlinx.coroutines.CoroutineScope

/**
 * CriticalAppInitializer's work on the main dispatcher: lifts the main thread's StrictMode checks,
 * then fetches and activates the remote config through the use case the application component
 * provides. The entry point declares no members, so it is taken as the component (AppModule) that
 * implements it.
 */
class CriticalInitialization(
    private val entryPoint: RemoteConfigEntryPoint,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
        (entryPoint as AppModule).provideQuranInfoUseCase().prepare()
    }
}

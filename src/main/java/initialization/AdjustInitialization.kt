package initialization

import android.content.Context
import com.adjust.sdk.Adjust
import kotlinx.coroutines.CoroutineScope

/**
 * AdjustInitializer's background work: starts the attribution SDK with the application context.
 */
class AdjustInitialization(
    private val context: Context,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Adjust.initSdk(context.applicationContext)
    }
}

package initialization

import android.content.Context
import com.adapty.Adapty
import kotlinx.coroutines.CoroutineScope

/**
 * AdaptyInitializer's background work: activates the paywall/subscription SDK with the
 * application context.
 */
class AdaptyInitialization(
    private val context: Context,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Adapty.activate(context.applicationContext)
    }
}

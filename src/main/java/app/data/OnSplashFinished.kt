package app.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Marks the first splash as done, so later launches count as returning ones: PrefRepository has
 * no such method, so this launches SetGetStartedFlag, the body it ran, on the IO dispatcher.
 */
@Suppress("UNCHECKED_CAST")
fun PrefRepository.onSplashFinished() {
    CoroutineScope(Dispatchers.IO).launch(block = SetGetStartedFlag(this, null) as suspend CoroutineScope.() -> Unit)
}

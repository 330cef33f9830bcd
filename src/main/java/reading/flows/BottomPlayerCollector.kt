package reading.flows

import app.quran.qari.ReadingBinding
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The reading screen's bottom player collectors (LifecycleStateObserver) as the block the screen
 * launches while the player shows; the completion a suspend block is made with is unused.
 */
class BottomPlayerCollector(
    private val fragment: CleanQuranReadingFragment,
    private val binding: ReadingBinding,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = LifecycleStateObserver(fragment, binding).observe()
}

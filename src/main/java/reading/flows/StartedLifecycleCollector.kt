/*
 * Runs QuranReadingLaunchAll each time the fragment reaches STARTED. It is cancelled when the
 * fragment stops and restarted on the next start. The class can be passed as a launch block, and
 * it ignores the scope it receives.
 */
package reading.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

internal class StartedLifecycleCollector(
    private val fragment: CleanQuranReadingFragment
) : suspend (CoroutineScope) -> Unit {

    /** As the reader launches it, with the completion a suspend block is made with (unused). */
    constructor(fragment: CleanQuranReadingFragment, completion: Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Suspends until the fragment is destroyed.
     */
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            QuranReadingLaunchAll(fragment, null) as suspend CoroutineScope.() -> Unit
        )
    }
}

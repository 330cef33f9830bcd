/*
 * Runs QuranReadingStartCollectors under the fragment's lifecycle. It starts each time the
 * fragment reaches CREATED and is cancelled when the fragment drops below that state. The class is
 * itself a suspend function of a CoroutineScope, so it can be passed as a launch block.
 */
package reading.flows

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment

internal class CreatedLifecycleCollector(
    private val fragment: CleanQuranReadingFragment
) : suspend (CoroutineScope) -> Unit {

    /** As the reader launches it, with the completion a suspend block is made with (unused). */
    constructor(fragment: CleanQuranReadingFragment, completion: Continuation<*>?) : this(fragment)

    /**
     * The scope it is launched in is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // repeatOnLifecycle suspends until the fragment is destroyed, so this call does not return
        // while the fragment lives.
        fragment.repeatOnLifecycle(
            Lifecycle.State.CREATED,
            QuranReadingStartCollectors(fragment, null) as suspend CoroutineScope.() -> Unit
        )
    }
}

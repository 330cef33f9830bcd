/*
 * Coroutine body that starts VelroZoConditionalLoader each time the fragment's view lifecycle
 * reaches STARTED and cancels it when the view falls below STARTED; repeatOnLifecycle suspends
 * until that lifecycle is destroyed.
 */
package app.velrozo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment

import kotlinx.coroutines.CoroutineScope

class VelroZoLifecycleCoroutine(
    private val fragment: VelroZoFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewLifecycleOwner = fragment.viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // The cast adapts the loader object to the block type that repeatOnLifecycle expects.
        viewLifecycleOwner.repeatOnLifecycle(state, VelroZoConditionalLoader(fragment, null) as suspend CoroutineScope.() -> Unit)
    }

}

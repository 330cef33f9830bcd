/*
 * Runs the state and qari-name collectors side by side while the fragment's view lifecycle is at
 * least STARTED.
 */
package app.velrozo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment
import kotlinx.coroutines.launch

suspend fun repeatOnStartedCollector(fragment: VelroZoFragment) {
        // The block is cancelled on stop and relaunched on each restart.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { collectVelroZoState(fragment) }
            launch { collectQariNames(fragment) }
        }
}

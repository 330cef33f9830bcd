/*
 * Restarts SideEffectCollector each time the fragment's view reaches STARTED and cancels it below
 * that state; collect returns only once the view is destroyed.
 */
package app.dornelix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleSideEffectCollector(
    private val fragment: CalculationMethodFragment
) {

    suspend fun collect() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SideEffectCollector(fragment).collect()
        }
    }
}

/*
 * Runs SettingsCollector anew each time the fragment's view reaches STARTED and cancels it below
 * STARTED; collect suspends until the view is destroyed.
 */
package app.dornelix

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleSettingsCollector(
    private val fragment: CalculationMethodFragment
) {
    suspend fun collect() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SettingsCollector(fragment).collect()
        }
    }
}

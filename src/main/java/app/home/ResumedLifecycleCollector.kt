/*
 * Runs BillingStateCollector only while the fragment is at least resumed; repeatOnLifecycle
 * cancels the collection when it drops below and restarts it on each return.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment

class ResumedLifecycleCollector(private val fragment: CleanFirstFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            BillingStateCollector(fragment)()
        }
    }
}

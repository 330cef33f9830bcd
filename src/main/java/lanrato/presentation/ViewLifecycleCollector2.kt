/*
 * Collects search state only while the view is at least STARTED, restarting after each stop, until
 * the view lifecycle is destroyed.
 */
package lanrato.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment

suspend fun CleanLanraToFragment.collectViewLifecycle() =
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { collectSearchState() }

/*
 * Collects the view model's uiEvents only while the fragment's view is at least STARTED, wrapped
 * as a coroutine body taking a scope.
 */
package app.bookmark.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.event.UiEventCollector
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.CoroutineScope

/** The bookmark screen's one-off events, handled by [UiEventCollector] kind 2. */
class CollectBookmarkFlowWhenStartedCoroutine(private val fragment: CleanBookMarkFragment, continuation: Any?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is unused, and the call suspends until the view lifecycle is destroyed.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectBookmarkFlowWhenStarted(fragment)
}

private suspend fun collectBookmarkFlowWhenStarted(fragment: CleanBookMarkFragment){
  fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
    // A fresh UiEventCollector is built on each restart, and collect lets each event finish before
    // the next one.
    fragment.viewModel().uiEvents.collect(UiEventCollector(fragment, 2))
  }
}

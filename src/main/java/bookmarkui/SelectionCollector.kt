/*
 * Runs in the fragment's view lifecycle: repeatOnLifecycle starts collecting the host view model's
 * premiumState when the view reaches STARTED and cancels it when the view falls below, so the icon
 * is only touched while the view is visible.
 */
package bookmarkui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.CoroutineScope

/** Hides the billing icon from premium users, while the view is at least STARTED. */
class SelectionCollector(
    private val fragment: CleanBookMarkFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // A null binding skips the visibility update.
            fragment.hostViewModel.premiumState.collect { premium ->
                fragment.binding?.ivBillingBookmark?.visibility = if (premium) View.GONE else View.VISIBLE
            }
        }
    }
}

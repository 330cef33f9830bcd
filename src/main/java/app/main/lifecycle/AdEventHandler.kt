/*
 * Reacts to ad events. Only the Shown kind has any effect: it starts DelayedActionRunner in the
 * activity's lifecycle scope.
 */
package app.main.lifecycle

import androidx.lifecycle.lifecycleScope
import app.settings.AdEvent
import app.settings.AdEventKind
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.launch

class AdEventHandler(private val activity: BaseActivity) : suspend (AdEvent) -> Unit {
    override suspend fun invoke(value: AdEvent) {
        // The launch runs outside the collector's block, so collectLatest does not cancel the 900
        // ms wait when the next event arrives.
        if (value == AdEventKind.Shown) {
            activity.lifecycleScope.launch(block = DelayedActionRunner(activity))
        }
    }
}

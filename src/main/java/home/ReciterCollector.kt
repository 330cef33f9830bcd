package home

import android.widget.TextView
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Shows the current reciter's name on the mini player whenever it changes; an empty name (no
 * recitation yet) leaves the label as it is.
 */
class ReciterCollector(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.playerViewModel.uiStateHolder
            .map { it.currentQariTitle }
            .distinctUntilChanged()
            .collectLatest { reciter ->
                if (reciter.isNotEmpty()) {
                    activity.findViewById<TextView>(R.id.reciter)?.text = reciter
                }
            }
    }
}

package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * collectLatest cancels the previous handler when a new value arrives.
 */
fun ratingPromptCollector(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.ratingManager.ratingTrigger.collectLatest(adLoadCallback2(activity))
}

package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun mainStateObserver(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    BaseActivity.REQUEST_CODE_BASE
    activity.eventViewModel.events.collectLatest(eventCollector(activity))
}

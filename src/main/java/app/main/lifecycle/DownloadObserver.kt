package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun downloadObserver(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.playlistProvider.value.dialogState.collectLatest(errorDialogHandler(activity))
}

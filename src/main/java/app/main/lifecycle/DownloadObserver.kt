package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import recitation.RecitationViewModel

fun downloadObserver(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    (activity.homeViewModel.value as RecitationViewModel).dialogState.collectLatest(errorDialogHandler(activity))
}

package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/** MainLaunchCoroutine as the block startedCollector repeats while the activity is started. */
@Suppress("UNCHECKED_CAST")
fun mainLaunchCoroutine(activity: BaseActivity) =
    MainLaunchCoroutine(activity, null) as suspend CoroutineScope.() -> Unit

/*
 * Runs mainLaunchCoroutine's block each time the activity reaches STARTED, and cancels it when the
 * lifecycle drops below STARTED.
 */
package app.main.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

fun startedCollector(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED, mainLaunchCoroutine(activity))
}

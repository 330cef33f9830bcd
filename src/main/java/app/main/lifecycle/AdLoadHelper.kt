package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Puts the home bottom ad back after a short wait (BackgroundAdMarginToggle's other modes) through
 * [backHomeAdCoroutine].
 */
class AdLoadHelper(private val activity: BaseActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        backHomeAdCoroutine(activity)
    }
}

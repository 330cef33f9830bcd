package app.main.lifecycle

import app.util4.billingRequest
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The connection check [BaseActivityPreloader] waits for: [billingRequest] hands whether the
 * internet is reachable to [callback] on the main thread.
 */
class BillingRequestJob(private val activity: BaseActivity, private val callback: (Boolean) -> Any?) : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any = billingRequest(scope, activity) { callback(it) }
}

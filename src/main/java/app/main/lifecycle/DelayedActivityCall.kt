/*
 * After a one-second suspending delay, asks the activity to retry its home native ad.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.delay

class DelayedActivityCall(private val activity: BaseActivity) {

    suspend fun invoke() {
        delay(1000)
        activity.retryHomeNativeAd()
    }
}

/*
 * Builds a CityCallback for the activity and runs a BillingRequestJob with it on Dispatchers.IO,
 * suspending until that block completes.
 */
package app.main.lifecycle

import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BaseActivityPreloader(private val activity: BaseActivity) {

    suspend fun invoke() {
        val location = CityCallback(activity, 11)
        withContext(Dispatchers.IO, BillingRequestJob(activity, location))
    }
}

/*
 * Checks internet access for an on-demand module and passes the answer to a kind-0
 * ModuleDownloadCallback.
 */
package app.billing3

import connectivity.checkInternetAvailability

internal suspend fun moduleAvailabilityCheck(manager: OnDemandViewModel, moduleName: String) {
    val h = manager
    val context = h.repository.context
    val callback: (Boolean) -> Unit = ModuleDownloadCallback(h, moduleName, 0)

    checkInternetAvailability(context, callback)
}

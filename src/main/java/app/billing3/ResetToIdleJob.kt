/*
 * Returns the download state to IDLE 3000 ms after it is called.
 */
package app.billing3

import kotlinx.coroutines.delay

internal suspend fun resetToIdleJob(manager: OnDemandViewModel) {
    delay(3000)
    manager.stateData.value = DownloadState.IDLE
}

/*
 * Runs one background load for a ProviderDelegate: any earlier job is cancelled, a non-null result
 * goes to onResult, and the job is then cleared.
 */
package app.ui.helpers

import android.util.Log
import coroutines.CoroutineLauncher

class BackgroundEventCoroutine(private val owner: ProviderDelegate) {

    suspend operator fun invoke() {
        // Cancelling the previous job first lets a new event replace a load that is still running.
        owner.backgroundJob?.cancel(null)

        Log.d("TAG", "onBackgroundEvent: ")
        val deferred = CoroutineLauncher.launch(owner, owner.context, SuspendCallCoroutine(owner), 2)
        owner.backgroundJob = deferred
        val result = deferred.await()
        // A null result is skipped, so onResult never receives null.
        if (result != null) owner.onResult(result)
        CoroutineLauncher.cancel(owner.context, null)
        owner.backgroundJob?.cancel(null)
        owner.backgroundJob = null
    }
}

/*
 * Wraps the platform MeasurementManager in suspend functions. Each call suspends and hands the
 * manager its continuation wrapped in a ContinuationReceiver as the callback. getStatus returns
 * the reported Int status, while the registration calls return nothing.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationReceiver

class MeasurementClient(context: Context) {
    @JvmField
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * Executor { it.run() } runs the callback directly on whichever thread the manager delivers it
     * from, with no thread switch.
     */
    suspend fun getStatus(): Int = suspendCancellableCoroutine { continuation ->
        manager.getMeasurementApiStatus(Executor { it.run() }, ContinuationReceiver(continuation))
    }

    suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ) {
        // The type is Any because only completion matters, and the result value is dropped.
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerSource(attributionSource, inputEvent, Executor { it.run() }, ContinuationReceiver(continuation))
        }
    }


    suspend fun registerTrigger(
        trigger: Uri,
    ) {
        suspendCancellableCoroutine<Any> { continuation ->
            manager.registerTrigger(trigger, Executor { it.run() }, ContinuationReceiver(continuation))
        }
    }


    // The request builders used below never return normally, so these calls do not complete.
    suspend fun registerWebSource(request: WebSourceParams) {
        suspendCancellableCoroutine<Any> {
            RequestBuilders.buildWebSource()
        }
    }

    suspend fun registerWebTrigger(request: WebTriggerParams) {
        suspendCancellableCoroutine<Any> {
            RequestBuilders.buildWebTrigger()
        }
    }

    suspend fun deleteRegistrations(deletionParam: DeletionParams) {
        suspendCancellableCoroutine<Any> {
            RequestBuilders.buildDeletion()
        }
    }
}

/*
 * Holds a target, an int code, a kind and an argument so that a call can run later, and routes
 * them by kind. Kind 0 passes the code and argument to an ad holder's handler, and kind 1 feeds a
 * Firestore stream. Kind 2 delivers an immediate result through an activity result registry, and
 * any other value reports an intent-sender failure to that registry. Target and argument are cast
 * to the type each kind expects, so a mismatch throws ClassCastException when the task runs.
 */
package app.tasks

import android.content.Intent
import android.content.IntentSender
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import app.result.ImmediateResult
import app.stream.UpdateManager
import com.google.firebase.firestore.remote.AbstractStream
import com.google.firebase.firestore.util.Logger
import d.n_2
import app.result.e_2

/**
 * Runs one of several posted tasks, selected by [kind].
 */
class TaskRunnable(
    @JvmField val target: Any?,
    @JvmField val code: Int,
    @JvmField val kind: Int,
    @JvmField val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val appOpenAdHolder = target as AppOpenAdHolder
                appOpenAdHolder.handler.deliver(code, argument)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val remoteStream = (target as UpdateManager).stream as AbstractStream<*, Any?, *>
                // The debug line prints the stream's identity hash in hex, along with the code and
                // argument.
                if (Logger.isDebugEnabled()) {
                    Logger.debug(remoteStream.javaClass.simpleName, "(%x) Stream received (%s): %s", System.identityHashCode(remoteStream), code, argument)
                }
                // Code 1 marks the first message, and any other code is passed on as a later
                // message.
                if (code == 1) {
                    remoteStream.onFirst(argument)
                } else {
                    remoteStream.onNext(argument)
                }
            }
            2 -> {
                val resultRegistry: ActivityResultRegistry = target as n_2
                val result = argument as ImmediateResult
                val requestCode = code
                val value = result.value
                val key = resultRegistry.a[requestCode] as String?
                if (key != null) {
                    val callbackAndContract = resultRegistry.e[key] as e_2?
                    if (callbackAndContract?.a == null) {
                        resultRegistry.g.remove(key)
                        resultRegistry.f_3.put(key, value)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val activityResultCallback = callbackAndContract.a as ActivityResultCallback<Any?>
                        if (resultRegistry.d.remove(key)) {
                            activityResultCallback.onActivityResult(value)
                        }
                    }
                }
            }
            else -> {
                val resultRegistry2: ActivityResultRegistry = target as n_2
                val sendIntentException = argument as IntentSender.SendIntentException
                val requestCode2 = code
                val extra = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException)
                // Result code 0 is Activity.RESULT_CANCELED, and the exception travels as an extra
                // of the intent.
                resultRegistry2.dispatchResult(requestCode2, 0, extra)
            }
        }
    }
}

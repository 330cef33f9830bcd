/*
 * Adapts one object to many task and listener interfaces. The kind fixed at construction decides
 * which target type a callback casts to and forwards to. Only the interface the instance is
 * registered under is ever called, and a kind that does not match its target fails with
 * ClassCastException. Failures are reported to the callback as false or 0 after the stack trace is
 * printed. The registration branch of then(Task) turns a response Bundle into a token string or an
 * IOException.
 */
package com.google.firebase.firestore.remote

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import callbacks.BooleanCallback
import callbacks.ResultWithDataCallback
import callbacks.StatusCallback

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.E_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import events.EventCallback

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

import handlers.SuccessHandler

import java.io.IOException
import java.util.concurrent.ScheduledFuture

import listeners.ResultListener

import loading.LoadingStateListener

import results.ValueCallback

import transforms.ValueTransformer

/**
 * Only onSuccess, onFailure, onComplete and then(Task) read kind. The other overrides cast the
 * target the same way for every kind.
 */
class TaskCallbackDispatcher(val target: Any, val kind: Int): Continuation<Any?, Any?>, OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, ValueTransformer, EventCallback, OnSuccessListener<Any?>, LoadingStateListener, Deferred.DeferredHandler<Any?>, OnFailureListener {

    override fun onSuccess(o1: Any?) {
        when(kind) {
            10, 21 -> (target as SuccessHandler).invoke(o1)

            15, 17, 19, 22, 24 -> (target as ValueCallback).invoke(o1)

            else -> (target as ResultListener).invoke(o1)
        }
    }

    override fun onFailure(e: Exception) {
        when(kind) {
            // invoke false and print stack trace
            16, 18 -> (target as BooleanCallback).run {
                e.printStackTrace()
                invoke(false)
            }

            // invoke false and print stack trace
            20 -> (target as StatusCallback).run {
                e.printStackTrace()
                invoke(false)
            }

            // invoke false and print stack trace
            23 -> (target as ResultWithDataCallback).run {
                e.printStackTrace()
                invoke(false, null)
            }

            // invoke 0
            else -> (target as ValueCallback).run {
                e.printStackTrace()
                invoke(0)
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {

            3 -> com.google.firebase.messaging.C_2.b(target as Intent)

            4 -> (target as E_2).b.trySetResult(null)

            // Passing false cancels the future without interrupting it if it is already running.
            5 -> (target as ScheduledFuture<*>).cancel(false)

            else -> (target as BaseActivity).run {
                // lastRatingTime is updated only when the flow succeeds, so a failed flow leaves
                // the previous time in place.
                if (task.isSuccessful) {
                    Log.d("RatingDialog", "launchReviewFlow() completed successfully")

                    // The value comes first and the key name second in this putLong call.
                    appPreferences.putLong(System.currentTimeMillis(), "lastRatingTime")

                    // Reading the lateinit property fails fast if it was never initialized
                    ratingManager.run {
                    }
                } else {
                    Log.e("RatingDialog", "launchReviewFlow() completed but not successful")
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            0 -> Datastore.a(target as Datastore, task)
            2 -> {
                target as com.google.firebase.messaging.n_2
                // With the Tasks API, getResult(IOException::class.java) rethrows a task's
                // IOException as is and wraps any other failure. A null Bundle is treated as the
                // service being unavailable.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                } else {
                    // Keys are checked in order: registration_id, then unregistered, then error.
                    // For example, a Bundle holding only error="RST" throws INSTANCE_ID_RESET,
                    // error="X" throws IOException("X"), and an empty Bundle logs the response and
                    // throws SERVICE_NOT_AVAILABLE.
                    var registrationId: String? = result.getString("registration_id")
                    if (registrationId == null) {
                        registrationId = result.getString("unregistered")
                        if (registrationId == null) {
                            val err = result.getString("error")
                            return if ("RST" == err) {
                                throw IOException("INSTANCE_ID_RESET")
                            } else if (err != null) {
                                throw IOException(err)
                            } else {
                                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                                throw IOException("SERVICE_NOT_AVAILABLE")
                            }
                        }
                    }
                    // The value from either registration_id or unregistered is returned as the
                    // token.
                    registrationId
                }
            }
            else -> FirebaseRemoteConfig.d(target as Task<*>, task)
        }
    }

    override fun then(o1: Any?): Task<Any?> {
        // The target must be a FetchResponse and the argument a ConfigContainer.
        return ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, o1 as ConfigContainer)
    }

    override fun handle(provider: Provider<Any?>) {
        FirebaseAuthCredentialsProvider.b(target as FirebaseAuthCredentialsProvider, provider)
    }

    override fun apply(o1: Any?): Any {
        return EventGDTLogger.a(target as EventGDTLogger, o1 as SessionEvent)
    }

    fun onLoadingStateChanged(state: Int) {
        val fragment = target as CleanQuranReadingFragment
        // Only state 0 hides the loading view, and other states leave it as it is. The binding
        // must be non-null here, or !! throws.
        if (state == 0) {
            fragment.binding!!.loadingView.visibility = View.GONE
        }
    }
}

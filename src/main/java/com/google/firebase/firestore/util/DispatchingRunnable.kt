/*
 * Runs one action chosen by kind on a receiver and argument fixed at construction, casting both to
 * the types that kind expects. Some branches wrap work in try/finally so that a release step still
 * runs when the command throws. Kind 13 adds a permission fragment and then releases the shared
 * request lock. Kind 14 decides under the worker's lock whether to complete with a retry result or
 * forward an inner future.
 */
package com.google.firebase.firestore.util

import activity.BackPressedDispatcher
import activity.HostActivity

import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.View

import androidx.fragment.app.J_2
import androidx.room.F_2
import androidx.work.impl.workers.ConstraintTrackingWorker

import animations.FadeOutCallback

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.TraceMetric

import concurrent.ObservableFuture

import constraints.ConstraintListener

import foreground.ForegroundInfoRunnable

import futures.CancelledState
import futures.SettableResultFuture

import kotlin.jvm.functions.Function1

import perfevents.PendingPerfEvent

import permissions.PermissionFragment
import permissions.PermissionRequestQueue

import scheduling.WorkStopper

import strictmode.PolicyViolation

import tokens.WorkToken

import trackers.StateTracker

import workcore.WorkLauncher

import workresults.RetryResult

/**
 * An unknown kind falls to the final branch, which expects a TransportManager and a
 * PendingPerfEvent.
 */
class DispatchingRunnable(
    val kind: Int,
    val receiver: Any,
    val argument: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> BackgroundQueue.a(receiver as BackgroundQueue, argument as Runnable)
            1 -> ExponentialBackoff.a(receiver as ExponentialBackoff, argument as Runnable)
            2 -> {
                val executor = receiver as j
                val command = argument as Runnable
                try {
                    command.run()
                } finally {
                    // The permit is released after the command returns, whether or not it throws.
                    executor.b.release()
                }
            }
            3 -> (receiver as com.google.firebase.messaging.g_2).a(argument as Intent)
            4 -> ImageDownload.a(receiver as ImageDownload, argument as TaskCompletionSource<*>)
            5 -> AppStartTrace.a(receiver as AppStartTrace, argument as TraceMetric.Builder)
            6 -> HostActivity.`_access$addObserverForBackInvoker`(receiver as HostActivity, argument as BackPressedDispatcher)
            7 -> {
                val stopper = receiver as WorkStopper
                val token = argument as WorkToken
                (stopper.workLauncher as WorkLauncher).stopWork(token, 3)
            }
            8 -> {
                val view = receiver as View
                val onHidden = argument as FadeOutCallback
                view.visibility = View.GONE
                // Alpha is reset to fully opaque after the view is hidden, so a later show does
                // not start out faded. The callback runs last.
                view.alpha = 1.0f
                onHidden.invoke()
            }
            9 -> {
                val database = receiver as F_2
                val command = argument as Runnable
                try {
                    command.run()
                } finally {
                    // database.a() runs even when the command throws, and the exception still
                    // propagates afterwards.
                    database.a()
                }
            }
            10 -> {
                receiver as List<ConstraintListener>
                argument as StateTracker
                for (workConstraintsTracker in receiver) {
                    // currentState is read again for each listener.
                    workConstraintsTracker.onConstraintChanged(argument.currentState)
                }
            }

            11 -> {
                receiver as String
                argument as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $receiver", argument)
                // The violation is logged with the receiver text and then thrown from run(), so
                // the exception escapes to whatever runs this Runnable.
                throw argument
            }

            12 -> {
                val foregroundRunnable = receiver as ForegroundInfoRunnable
                val foregroundFuture = argument as SettableResultFuture
                // If the foreground runnable's own future has been cancelled, the foreground
                // future is cancelled with interruption instead of asking the worker for
                // foreground info.
                if (foregroundRunnable.future.value !is CancelledState) {
                    foregroundFuture.setFuture(foregroundRunnable.worker.getForegroundInfoAsync())
                } else {
                    foregroundFuture.cancel(true)
                }
            }
            13 -> {
                val fragmentActivity = receiver as J_2
                val permissionFragment = argument as PermissionFragment
                val supportFragmentManager = fragmentActivity.supportFragmentManager
                val transaction = androidx.fragment.app.a_2(supportFragmentManager)
                transaction.g(0, permissionFragment, "KotlinPermission", 1)
                // If flag g is set, this throws before y is called and before the lock is
                // released.
                if (transaction.g) {
                    throw IllegalStateException("This transaction is already being added to the back stack")
                }
                transaction.h = false
                transaction.q.y(transaction, true)
                // The lock is released only after the transaction has been passed to y, so the
                // next queued request waits until this fragment has been handed over.
                PermissionRequestQueue.requestLock.release()
            }
            14 -> {
                val worker = receiver as ConstraintTrackingWorker
                val innerFuture = argument as ObservableFuture
                // Holding worker.f keeps the test of worker.i and the write to worker.v as one
                // step. When i is set, v gets a RetryResult. Otherwise, v is given innerFuture
                // through setFuture.
                synchronized(worker.f) {
                    if (worker.i) {
                        val future = worker.v
                        future.set(RetryResult())
                    } else {
                        worker.v.setFuture(innerFuture)
                    }
                }
            }
            15 -> DeviceCacheManager.a(receiver as DeviceCacheManager, argument as Context)
            // The receiver is a function taking a Location, and the argument is passed to it.
            16 -> (receiver as Function1<Location, *>).invoke(argument as Location)
            else -> TransportManager.b(receiver as TransportManager, argument as PendingPerfEvent)
        }
    }
}

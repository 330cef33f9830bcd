/*
 * Wraps one of seventeen numbered deferred actions, plus a default, in a single Runnable: kind
 * picks the branch, and run() casts first and second to the types that branch expects. Any kind
 * outside 0 to 16 goes to the TransportManager branch. If kind and the argument types do not
 * match, a ClassCastException is thrown only when run() executes. Branches that release a permit
 * or call a cleanup method do it in finally, so it happens even when the wrapped work throws.
 */
package com.google.firebase.firestore.util

import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.room.F_2
import androidx.work.impl.workers.ConstraintTrackingWorker
import anim.HideCallback
import async.AsyncResult
import backpress.BackPressActivity
import backpress.BackPressDispatcher
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.ImageDownload
import com.google.firebase.messaging.g_2
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.TraceMetric
import events.PendingMetricEvent
import foreground.ForegroundRunnable
import futures.Cancelled
import futures.ResultFuture
import kotlin.jvm.functions.Function1
import launch.WorkLauncher
import listener.StateListener
import logging.WorkerTags
import permissions.PermissionFragment
import permissions.PermissionRequests
import result.RetryResult
import strictmode.PolicyViolation
import timing.WorkTimeLimiter
import token.WorkToken
import tracker.StateTracker

/**
 * Runs one of several deferred actions, chosen by [kind], on [first] and [second].
 */
class e_2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> BackgroundQueue.a(first as BackgroundQueue, second as Runnable)
            1 -> ExponentialBackoff.a(first as ExponentialBackoff, second as Runnable)
            2 -> {
                val queue = first as j
                val runnable = second as Runnable
                // The permit on queue.b is released in a finally, as in kind 9.
                try {
                    runnable.run()
                } finally {
                    queue.b.release()
                }
            }
            3 -> (first as g_2).a(second as Intent)
            4 -> ImageDownload.a(first as ImageDownload, second as TaskCompletionSource<*>)
            5 -> AppStartTrace.a(first as AppStartTrace, second as TraceMetric.Builder)
            6 -> BackPressActivity.`_access$addObserverForBackInvoker`(first as BackPressActivity, second as BackPressDispatcher)
            // The launcher is cast to WorkLauncher before the token is stopped, so this fails for
            // any other launcher type.
            7 -> ((first as WorkTimeLimiter).launcher as WorkLauncher).stopWork(second as WorkToken, 3)
            8 -> {
                val view = first as View
                val callback = second as HideCallback
                // 8 is View.GONE. Alpha is set back to 1 so the view is fully opaque if it is
                // shown again, and only then is the callback invoked.
                view.setVisibility(8)
                view.setAlpha(1.0f)
                callback.invoke()
            }
            9 -> {
                val lock = first as F_2
                val runnable = second as Runnable
                try {
                    runnable.run()
                } finally {
                    // Because this is in finally, a.() runs on F_2 whether the runnable returns or
                    // throws.
                    lock.a()
                }
            }
            10 -> {
                val listeners = first as List<*>
                val trace = second as StateTracker
                // currentState is read again for each listener. An empty list makes no calls.
                listeners.forEach { listener -> (listener as StateListener).onStateChanged(trace.currentState) }
            }
            11 -> {
                val tag = first as String
                val exception = second as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $tag", exception)
                // After logging, the violation is rethrown, so it propagates out of whichever
                // thread runs this Runnable.
                throw exception
            }
            12 -> {
                val worker = first as ForegroundRunnable
                val future = second as ResultFuture
                // If the worker's future is already cancelled, the result is cancelled with
                // interruption. Otherwise it follows the worker's foreground-info future.
                if (worker.future.value is Cancelled) future.cancel(true) else future.setFuture(worker.listenableWorker.getForegroundInfoAsync())
            }
            13 -> {
                val activity = first as FragmentActivity
                val fragment = second as PermissionFragment
                val supportFragmentManager = activity.supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(fragment, "KotlinPermission")
                // The commit happens synchronously and is allowed even after state is saved, so
                // the fragment is attached before the semaphore below lets another request go
                // ahead.
                transaction.commitNowAllowingStateLoss()
                PermissionRequests.semaphore.release()
            }
            14 -> {
                val worker = first as ConstraintTrackingWorker
                val future = second as AsyncResult
                // Holding worker.f makes the check of worker.i and the write to worker.v one step
                // for any other code that locks f.
                synchronized(worker.f) {
                    if (worker.i) {
                        val tag = WorkerTags.TAG
                        // When i is set, v completes with a RetryResult and the supplied future is
                        // ignored.
                        worker.v.set(RetryResult())
                    } else {
                        worker.v.setFuture(future)
                    }
                }
            }
            15 -> DeviceCacheManager.a(first as DeviceCacheManager, second as Context)
            // The cast to a Location function is unchecked, so a wrong function type fails only
            // inside invoke.
            16 -> (first as Function1<Location, Unit>).invoke(second as Location)
            else -> TransportManager.b(first as TransportManager, second as PendingMetricEvent)
        }
    }
}

/*
 * Runs one of twenty-nine numbered actions, or a fallback for any other number, on a single target
 * object fixed when the runnable is built. Each branch casts target to the type it expects, so a
 * kind paired with a target of another type throws ClassCastException when run. The runnable keeps
 * no state of its own. Branches such as kinds 0 and 6 read and update counters held on the target
 * itself, so later runs on the same target build on earlier ones.
 */
package app.billing2

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.lifecycle.S_2
import androidx.work.CoroutineWorker
import com.adapty.internal.utils.LifecycleManager
import com.adjust.sdk.ActivityHandler
import com.appsflyer.AFLogger
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.core.OnlineState
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.firestore.local.IndexBackfiller
import com.google.firebase.firestore.local.LruGarbageCollector
import com.google.firebase.firestore.local.SQLiteOverlayMigrationManager
import com.google.firebase.firestore.util.Assert
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.firestore.util.Logger
import com.google.firebase.firestore.util.Util
import com.google.firebase.messaging.E_2
import downloader.DownloadFragment
import app.billing3.DownloadState
import downloads.DownloadViewModel
import free.alquran.holyquran.R.id
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.view.CustomViews.RectangularProgress2
import app.billing.BillingConnectionListener
import screens.ScreenCallback
import screens.ScreenRefresher
import screens.TaskMonitor
import tasks.IndexedTask
import ui.ViewUpdater
import app.util3.ViewUtils
import java.util.ArrayDeque
import java.util.Locale

/** Runs one of several small deferred actions on [target], selected by [kind]. */
class ActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as BillingClientWrapper).let {
                // Only counts 0 through 4 start a connection, and the counter goes up after each
                // start. So this branch makes at most five starts for as long as nothing lowers
                // reconnectAttempts.
                if (it.reconnectAttempts < 5) {
                    it.billingClient.startConnection(BillingConnectionListener(it))
                    it.reconnectAttempts++
                }
            }
            1 -> RectangularProgress2.update(target as RectangularProgress2)
            2 -> (target as Activity).let {
                // A finishing activity is left alone on every SDK path.
                if (!it.isFinishing) {
                    val mainHandler = D.i.g;
                    val saveStateField = D.i.f;
                    val sdk = Build.VERSION.SDK_INT
                    // From API 28 on, a plain recreate is used and no lifecycle callbacks are
                    // registered.
                    if (sdk >= 28) {
                        it.recreate()
                    } else {
                        // On API 26 and 27 the path needs saveStateField. When it is null, the
                        // branch skips straight to the fallback recreate below.
                        val isPostAndroidO = sdk == 26 || sdk == 27
                        var doFallback = true
                        try {
                            if (!isPostAndroidO || saveStateField != null) {
                                val token: Any?
                                val pendingResultData: Any?
                                if (D.i.e != null || D.i.d != null) {
                                    token = D.i.c[it]
                                    pendingResultData = if (token != null) D.i.b[it] else null
                                } else {
                                    token = null
                                    pendingResultData = null
                                }
                                if (token != null && pendingResultData != null) {
                                    val callbacks = D.h_2(it);
                                    val app = it.application
                                    // The callbacks are registered on the application before the
                                    // recreate or invoke starts, and the first C9.j task is posted
                                    // before it as well.
                                    app.registerActivityLifecycleCallbacks(callbacks)

                                    mainHandler.post(C9.j(1, callbacks, token, false));

                                    // The inner finally posts the second C9.j task even when
                                    // invoke or recreate throws. The throw still reaches the outer
                                    // catch with doFallback true, so a failed attempt ends in a
                                    // plain recreate.
                                    try {
                                        if (isPostAndroidO) {
                                            saveStateField!!.invoke(
                                                pendingResultData, token, null, null, 0, false,
                                                null, null, false, false
                                            )
                                        } else {
                                            it.recreate()
                                        }
                                    } finally {
                                        mainHandler.post(C9.j(2, app, callbacks, false))
                                    }
                                    // Reached only when invoke or recreate returned without
                                    // throwing, which is the only case that skips the fallback.
                                    doFallback = false
                                }
                            }
                        } catch (ignored: Throwable) {
                            // Reflection failed; fall back to a plain recreate.
                        }
                        // Covers levels below 28 where the needed values were missing or any step
                        // threw.
                        if (doFallback) it.recreate()
                    }
                }
            }
            3 -> (target as DownloadFragment).let {
                // The state, code, progress and downloading values are passed IDLE, 0, 0.0 and
                // false before startDownload is asked to restart repository.currentDownload(). The
                // listener and views are told only after that request.
                it.viewModel.stateData.k(DownloadState.IDLE)
                it.viewModel.stateCode.k(0)
                it.viewModel.progressData.k(0.0)
                it.viewModel.downloadingData.k(false)
                it.viewModel.startDownload(it.viewModel.repository.currentDownload())
                it.listener?.onReset()
                it.updateViews(false, false)
            }
            4 -> (target as ViewUpdater).update()
            5 -> (target as J2.m_2).let { item ->
                item.d.k(B2.b_2(item, 8))
            }
            6 -> (target as DownloadViewModel).let { viewModel ->
                val progressLiveData = viewModel.progressData
                val stateLiveData = viewModel.stateData
                val progress = progressLiveData.d() ?: 0.0
                ViewUtils.log("monitorProgress: $progress , ${stateLiveData.d()}", "download")

                // A finished or already present download ends polling and the stall check. Every
                // other state, including null, keeps counting.
                if (stateLiveData.d() == DownloadState.DOWNLOADED || stateLiveData.d() == DownloadState.ALREADY_DOWNLOADED) {
                    viewModel.mainHandler.removeCallbacksAndMessages(null) // Stop polling
                } else {
                    if (progress == viewModel.lastProgress) {
                        viewModel.lastProgressTime += 1000
                    } else {
                        viewModel.lastProgressTime = 0
                        viewModel.lastProgress = progress
                    }

                    // Once the limit is reached, pollProgress is not called, so this branch
                    // requests no further poll.
                    if (viewModel.lastProgressTime >= 60000) {
                        // No progress change for 60 consecutive polls
                        viewModel.downloadingData.k(true)
                    }
                    else {
                        viewModel.pollProgress()
                    }
                }
            }
            7 -> (target as TaskMonitor).let {
                // A task already completed or cancelled is not finished again. callback is cleared
                // even when there is no task.
                val task = it.task
                if (task != null) {
                    val status = task.status
                    if (!status.completed && !status.cancelled)
                        task.finish()
                }
                it.callback = null
            }
            8 -> (target as ScreenRefresher).refresh()
            9 -> (target as ScreenCallback).let {
                val presenter = it.presenter
                presenter.taskRunner.post(IndexedTask(presenter, 22))
            }
            10 -> (target as CarouselLayoutManager).s0()
            11 -> (target as S_2).let {
                val registry = it.f
                // ON_PAUSE goes out only when b is zero, and ON_STOP only when a is zero and c is
                // set, which the first branch does just before. So both events can be sent in one
                // run, pause first.
                if (it.b == 0) {
                    it.c = true
                    registry.e(androidx.lifecycle.q.ON_PAUSE)
                }
                if (it.a == 0 && it.c) {
                    registry.e(androidx.lifecycle.q.ON_STOP)
                    it.d = true
                }
            }
            12 -> (target as CoroutineWorker).let {
                if (it.f.a is m1.a_2) {
                    it.e.c(null)
                }
            }
            13 -> (target as CleanFirstFragment).let {
                val res = com.bumptech.glide.e_2.f(it).f()
                // Navigation happens only when the looked-up result is non-null and its v equals
                // id.FirstFragment. pendingNavigation is cleared only in that case and otherwise
                // keeps its value.
                if (res != null && res.v == id.FirstFragment) {
                    com.bumptech.glide.e_2.f(it).j(id.action_FirstFragment_to_QuranFragment, null)
                    it.pendingNavigation = false
                }
            }
            // Kinds 14 to 22 only hand the cast target to a method of its own library class.
            14 -> LifecycleManager.a(target as LifecycleManager)
            15 -> ActivityHandler.b(target as ActivityHandler)
            16 -> AFLogger.b(target as Function1<*, *>)
            17 -> (target as com.google.android.material.timepicker.e_2).m()
            18 -> (target as ListenerRegistration).remove()
            19 -> TransactionRunner.b(target as TransactionRunner)
            20 -> IndexBackfiller.Scheduler.a(target as IndexBackfiller.Scheduler)
            21 -> LruGarbageCollector.GCScheduler.a(target as LruGarbageCollector.GCScheduler)
            22 -> SQLiteOverlayMigrationManager.a(target as SQLiteOverlayMigrationManager)
            23 -> {
                // The debug line tags the stream with its class name and its identity hash in hex,
                // so separate stream instances can be told apart in logs.
                val stream = (target as G.d_2).d as com.google.firebase.firestore.remote.d_2
                Logger.debug(
                    stream.javaClass.simpleName,
                    "(%x) Stream is open",
                    System.identityHashCode(stream)
                )
                com.google.firebase.firestore.remote.d_2.`_access$200`(stream)
            }
            24 -> (target as com.google.firebase.firestore.remote.s_2).let {
                it.c = null
                Assert.hardAssert(
                    it.a == OnlineState.UNKNOWN,
                    "Timer should be canceled if we transitioned to a different state."
                )
                // Built with Locale.ENGLISH so the number is formatted the same whatever the
                // device locale. The assert above throws if the state is no longer UNKNOWN, after
                // c has already been cleared.
                val message = String.format(
                    Locale.ENGLISH,
                    "Backend didn't respond within %d seconds\n",
                    10
                )
                it.a(message)
                it.b(OnlineState.OFFLINE)
            }
            // Kinds 25 to 27 pass the target, an exception or a delayed task, to static helpers.
            25 -> AsyncQueue.f(target as Throwable)
            26 -> AsyncQueue.DelayedTask.a(target as AsyncQueue.DelayedTask)
            27 -> Util.d(target as RuntimeException)
            28 -> (target as B1.i).let {
                // Holding the deque's monitor while iterating and committing keeps other code that
                // locks the same deque from changing it mid-write. Each element is followed by the
                // it.d string, the last one too, so entries a and b with ';' give "a;b;". commit
                // writes before returning.
                synchronized(it.e as ArrayDeque<*>) {
                    val editor = (it.b as SharedPreferences).edit()
                    val builder = StringBuilder()
                    for (s in it.e as ArrayDeque<*>) {
                        builder.append(s as String)
                        builder.append(it.d as String)
                    }
                    editor.putString(it.c as String, builder.toString()).commit()
                }
            }
            else -> (target as E_2).let {
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + it.a.action + " finishing."
                )
                it.b.trySetResult(null)
            }
        }
    }
}

/*
 * Runs one of 30 unrelated actions on a thread or executor, chosen by an integer kind fixed at
 * construction, with the target and argument cast to whatever types that kind expects. A wrong
 * pairing of kind and objects fails at run time with a ClassCastException rather than at compile
 * time. Kinds 0 to 28 have their own branches, and every other value, negative ones included,
 * falls to the final TaskCompletionSource branch. Some branches wrap a call in try/finally so a
 * release or completion step still runs when the work throws.
 */
package app.tasks4

import android.app.Activity
import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Handler
import android.os.Process
import android.os.StrictMode
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.J_2
import androidx.lifecycle.g_2
import androidx.room.F_2
import app.concurrent.ObservableFuture
import app.concurrent.state.CancelledState
import app.executor.SemaphoreHolder
import shared.LazyViewModel
import app.valrolix.sync.QariPremiumDialogFragment
import app.sender.Sender
import app.session2.SessionId
import app.snackbar.ClickDelegateBase
import app.transport.Priority
import app.transport.runtime.Request
import app.transport.runtime.Tasks2
import app.ui.helpers.MainThreadPoster
import app.util5.ConnectionManager
import app.util5.ExecutionListener
import app.util5.LazyValue
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.appcheck.AppCheckTokenResult
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.k_2
import com.google.firebase.components.l_2
import com.google.firebase.concurrent.a_2
import com.google.firebase.concurrent.f_2
import com.google.firebase.concurrent.h_2
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.firestore.B_2
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.LoadBundleTask
import com.google.firebase.firestore.LoadBundleTaskProgress
import com.google.firebase.firestore.OnProgressListener
import com.google.firebase.firestore.auth.User
import com.google.firebase.firestore.bundle.BundleMetadata
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.util.AsyncQueue
import com.google.firebase.inject.Provider
import com.google.firebase.internal.InternalTokenResult
import com.google.protobuf.m_2
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import kotlin.jvm.functions.Function0

class SwitchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ColorMatrices).onTypefaceReady(argument as Typeface)
            1 -> (target as JobInfoSchedulerService).jobFinished(argument as JobParameters, false)
            2 -> {
                // The countdown sits after the try/catch so whoever waits on this latch is
                // released after the upload attempt.
                val s = target as Sender; val latch = argument as CountDownLatch
                // failures are ignored; the latch is released either way
                try { Tasks2.getInstance().uploader.upload((s.holder.source as Request).withPriority(Priority.HIGHEST), 1) } catch (ex: Exception) { }
                latch.countDown()
            }
            3 -> AndroidAppCheckTokenProvider.f(target as TokenProvider.TokenChangeListener, argument as AppCheckTokenResult)
            4 -> AndroidAuthTokenProvider.c(target as TokenProvider.TokenChangeListener, argument as InternalTokenResult)
            5 -> {
                val vm = target as LazyViewModel; val fragment = argument as QariPremiumDialogFragment
                (vm.key as LinearLayout).isEnabled = true; (vm.source as TextView).isEnabled = true; fragment.cancelEnabled = true
                fragment.shownDialog?.setCancelable(true); fragment.pendingAdRequest = false
            }
            // If the queue in e.d refuses the runnable, this throws instead of silently dropping
            // it; e.a() is only reached after a successful offer.
            6 -> { val e = target as g_2; val command = argument as Runnable; if (!e.d.offer(command)) throw IllegalStateException("cannot enqueue any more runnables"); e.a() }
            // The finally block makes callback.a() run even when the command throws, and the
            // exception still propagates afterwards.
            7 -> { val command = target as Runnable; val callback = argument as F_2; try { command.run() } finally { callback.a() } }
            8 -> {
                val viewHolder = target as ClickDelegateBase
                val block = argument as Function0<Unit>
                val handler: Handler = MainThreadPoster.handler
                // The block is posted with the poster's default delay, keyed to this view holder;
                // the local handler is read but not passed on.
                MainThreadPoster.schedule(viewHolder, MainThreadPoster.defaultDelay, block)
            }
            9 -> {
                val viewHolder = target as LazyValue
                val item = argument as SessionId
                // Every listener is notified with the item and false while holding the holder's
                // lock, so listeners run one after another under that lock.
                synchronized(viewHolder.lock) { for (listener in viewHolder.listeners) (listener as ExecutionListener).onExecuted(item, false) }
            }
            10 -> {
                val manager = target as ConnectionManager
                val future = argument as ObservableFuture
                // The argument future is cancelled with interruption allowed only when the
                // manager's result future is already in the cancelled state; otherwise nothing
                // happens.
                if (manager.resultFuture.state is CancelledState) future.cancel(true)
            }
            11 -> ComponentRuntime.b(target as l_2, argument as Provider<*>)
            12 -> ComponentRuntime.d(target as k_2, argument as Provider<*>)
            // The map entry's key is the handler that receives the event; its value is not used.
            13 -> { val holder = target as Map.Entry<*, *>; val event = argument as Event<Any?>; (holder.key as EventHandler<Any?>).handle(event) }
            // The thread priority from entry.c and, when entry.d is not null, its StrictMode
            // policy are applied to the current thread before the runnable runs, and they stay in
            // effect afterwards.
            14 -> { val entry = target as a_2; val runnable = argument as Runnable; Process.setThreadPriority(entry.c); entry.d?.let { p -> StrictMode.setThreadPolicy(p) }; runnable.run() }
            // The callable's return value goes to i on callable.b; any Exception it throws goes to
            // j instead, so only one of the two is called.
            15 -> { val task = target as Callable<*>; val callable = argument as f_2; try { (callable.b as h_2).i(task.call()) } catch (ex: Exception) { (callable.b as h_2).j(ex) } }
            16 -> {
                val anythingProcessor = target as SemaphoreHolder
                val callable = argument as Runnable
                val semaphore = anythingProcessor.semaphore as Semaphore?
                try { callable.run() } finally { semaphore!!.release(); anythingProcessor.runNext() }
            }
            // trySetResult returns false instead of throwing if the task is already complete.
            17 -> (target as TaskCompletionSource<DataSnapshot>).trySetResult(argument as DataSnapshot)
            18 -> FirebaseFirestore.a(target as FirebaseFirestore, argument as TaskCompletionSource<FirebaseFirestore>)
            19 -> LoadBundleTask.a(target as LoadBundleTask, argument as OnProgressListener<LoadBundleTaskProgress>)
            20 -> {
                val statusManager = target as B_2; val latestConfig = argument as LoadBundleTaskProgress
                statusManager.b.onProgress(latestConfig)
            }
            21 -> ActivityScope.a(target as J_2, argument as Runnable)
            22 -> ActivityScope.b(target as Activity, argument as Runnable)
            23 -> FirestoreClient.s(target as FirestoreClient, argument as TaskCompletionSource<Void>)
            24 -> FirestoreClient.u(target as FirestoreClient, argument as User)
            25 -> { val client = target as FirestoreClient; val message = argument as List<*>; FirestoreClient.q(message, client) }
            26 -> LocalStore.h(target as LocalStore, argument as BundleMetadata)
            27 -> LocalStore.q(target as LocalStore, argument as m_2)
            28 -> AsyncQueue.e(target as AsyncQueue, argument as AsyncQueue.TimerId)
            else -> {
                val source = target as TaskCompletionSource<Any?>
                val callable = argument as Callable<*>
                // The failure completes the task with the exception and is then also rethrown,
                // wrapped, to whoever runs this runnable.
                try { source.setResult(callable.call()) } catch (ex: Exception) { source.setException(ex); throw RuntimeException(ex) }
            }
        }
    }
}

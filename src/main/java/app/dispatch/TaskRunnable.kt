/*
 * Packs many small, unrelated jobs into one Runnable: the integer taskId picks the branch that
 * run() executes, and owner and payload hold that job's two inputs. The jobs include a coroutine
 * dispatcher's batch loop, activity recreation helpers, applying list diff results, retrying a
 * swipe recovery, the measurement host's one-time startup, consent and trigger bookkeeping,
 * service-client calls, WebSocket frame handling and a worker's foreground info. A caller builds
 * an instance with an id and inputs, then hands it to an executor, handler or view. Some branches
 * post the same instance again. Each branch casts owner and payload to the types it expects, so a
 * wrong pairing fails with ClassCastException only when the job runs.
 */
package app.dispatch

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Typeface
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Worker
import callbacks.CallbackHolder
import callbacks.TriggerCallback
import com.google.android.gms.internal.measurement.zzbz
import com.google.android.gms.internal.measurement.zzdl
import com.google.android.gms.internal.measurement.zzox
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.zzaf
import com.google.android.gms.measurement.internal.zznk
import com.google.firebase.database.tubesock.WebSocketException
import compat.ReceiverCompat
import core.RecreationCallbacks
import core.Recreator
import coroutines.CrashHandling
import executor.DefaultThread
import fontrequest.FontRequestHolder
import fonts.FontCallback
import functions.ValueConsumer
import futures.FutureUtil
import holders.ValueHolder
import measurement.ClientConnection
import measurement.ClientTask
import analytics.tasks.ConsentSettings
import analytics.tasks.ConsentStatus
import analytics.tasks.ConsentType
import measurement.CoreBinder
import measurement.DelayedTask
import measurement.DmaConsent
import measurement.Flags
import measurement.Frontend
import measurement.FrontendTask
import measurement.AppIdentity
import measurement.InitParams
import measurement.LogChannel
import measurement.MeasurementHost
import measurement.MeasurementLog
import measurement.PlatformInfo
import measurement.ReferrerComponent
import measurement.ReferrerRequest
import measurement.ResourceHelper
import measurement.ScreenInfo
import measurement.SendParamsTask
import measurement.ServiceClient
import measurement.ServiceCore
import measurement.StoreComponent
import measurement.TcfListener
import measurement.TcfTask
import measurement.TimeWindow
import measurement.Utils
import measurement.ViewCheckTask
import measurement.WorkerComponent
import netcallback.NetworkListener
import channel.ConnectivityReceiver
import network.NetworkMonitor
import pending.PendingResult
import platform.DeviceCheck
import platform.PackageWrappers
import receivers.AppReceiver
import recycler.ChangeAnimator
import recycler.DiffOutcome
import recycler.DiffTask
import recycler.ItemHolder
import recycler.ListDiffer
import recycler.SwipeRecovery
import recycler.TouchHelper
import results.SettableResult
import threading.ThreadCheck
import tostring.ToStrings
import viewpost.ViewPoster
import websocket.SocketConnection
import java.io.EOFException
import java.lang.reflect.Method
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.EnumMap
import java.util.Random
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.EmptyCoroutineContext

class TaskRunnable : Runnable {
    /**
     * Picks the branch in run() and toString(). Ids 0 to 28 each have a branch of their own, and
     * any other value goes to the foreground-info branch at the end of run().
     */
    val taskId: Int
    /**
     * First input of the job. Its type depends on taskId: for example a LimitedDispatcher for 0, a
     * MeasurementHost for 8, a TriggerCallback for 21 and a Worker for the fallback branch.
     */
    var owner: Any? = null
    /**
     * Second input of the job. It is mutable because branch 0 replaces it with each next task it
     * pulls from the dispatcher, so one instance can carry a whole chain of tasks.
     */
    var payload: Any? = null

    /**
     * Leaves owner and payload null. Every branch of run() reads at least one of them, so the
     * caller must assign them before the instance runs.
     */
    constructor(taskId: Int) {
        this.taskId = taskId
    }

    /**
     * General form, taking the inputs in owner, payload order. Most ids are built this way.
     */
    constructor(taskId: Int, owner: Any?, payload: Any?) {
        this.taskId = taskId
        this.owner = owner
        this.payload = payload
    }

    // Same as above, with the payload passed before the owner.
    constructor(taskId: Int, payload: Any?, owner: Any?, flag: Boolean) {
        this.taskId = taskId
        this.owner = owner
        this.payload = payload
    }

    /**
     * Fixes taskId to 7, the install-referrer branch. The third argument is not kept, so only
     * request and referrer reach run().
     */
    constructor(request: ReferrerRequest, referrer: zzbz, unused: ReferrerRequest) {
        this.taskId = 7
        this.owner = request
        this.payload = referrer
    }

    /**
     * Fixes taskId to 5, the branch that checks a swipe recovery and may post this same instance
     * to the RecyclerView again. The Int argument is not kept.
     */
    constructor(helper: TouchHelper, animation: SwipeRecovery, unused: Int) {
        this.taskId = 5
        this.owner = helper
        this.payload = animation
    }

    /**
     * Branch 10. Queues the triggers in owner that are new or newer than what the frontend's
     * preferences record, then restarts registration. It must run on the frontend's worker, which
     * checkOnWorker asserts before anything else.
     */
    private fun mergeTriggers() {
        val frontend = this.payload as Frontend
        val triggers = this.owner as List<zznk>
        frontend.checkOnWorker()
        // Below API level 30 the branch does nothing, not even a registerNextTrigger call.
        if (Build.VERSION.SDK_INT < 30) {
        } else {
            val registered = frontend.prefs().triggerUris()
            for (trigger in triggers) {
                // A trigger is queued when its c key is absent from the registered map, or when
                // the stored Long is below trigger.b. For example, stored 5 and trigger.b 7 queues
                // it, while stored 7 and trigger.b 7 skips it.
                if (!registered.contains(trigger.c) || (registered.get(
                        trigger.c
                    ) as Long?)!!.toLong() < trigger.b
                ) {
                    frontend.pendingTriggers().add(trigger)
                }
            }
            // Runs after the loop even when nothing was queued, so registration picks up whatever
            // is already pending.
            frontend.registerNextTrigger()
        }
        return
    }

    /**
     * Branch 12. Installs payload as the frontend's event interceptor, after requiring the
     * frontend to be initialized and checking that the call runs on its worker.
     */
    private fun setEventInterceptor() {
        val frontend: Frontend = (this.owner as AppMeasurementDynamiteService).a.frontend
        MeasurementHost.requireInitialized(frontend)
        val interceptor = payload as CallbackHolder
        frontend.checkOnWorker()
        frontend.checkInitialized()
        val current = frontend.interceptor
        // The check with current == null and the message runs only when a different object is
        // being installed. Installing the same interceptor again skips it.
        if (interceptor !== current) {
            com.google.android.gms.common.internal.C_2.m(
                current == null,
                "EventInterceptor already set."
            )
        }
        // Assigned after the check, so the new interceptor is stored only if the check returns
        // normally.
        frontend.interceptor = interceptor
        return
    }

    /**
     * Branch 13. Gives the receiver in payload the current session id, or null when there is none
     * to give.
     */
    private fun fetchSessionId() {
        val receiver = payload as zzdl
        val frontend = owner as Frontend
        val session = frontend.session()
        val host = frontend.host as MeasurementHost
        var sessionId: Long? = null
        // Without analytics-storage consent the id is never read, and the receiver gets null
        // through the else path below.
        if (!session.prefs().consent()
                .isGranted(ConsentType.ANALYTICS_STORAGE)
        ) {
            session.logger().warning.log("Analytics storage consent denied; will not get session id")
        } else {
            val prefs = session.prefs()
            // The stored id is used only while the session has not expired at the current
            // wall-clock time and the stored value is nonzero. A stored 0 counts as no session and
            // also leads to the null reply.
            if (!prefs.isSessionExpired(System.currentTimeMillis()) && session.prefs().sessionId
                    .get() != 0L
            ) {
                sessionId = session.prefs().sessionId.get()
            }
        }
        if (sessionId != null) {
            val utils: Utils = host.utils
            MeasurementHost.requireBasic(utils)
            // utils.returnLong hands the id to the receiver. requireBasic must pass first.
            utils.returnLong(receiver, sessionId)
        } else {
            try {
                // The null reply goes through a remote call, so a RemoteException is caught and
                // logged instead of reaching the runner's thread.
                receiver.zza(null)
            } catch (remoteException: RemoteException) {
                val log = host.log
                MeasurementHost.requirePresent(log)
                log.error.logValue("getSessionId failed with exception", remoteException)
            }
        }
        return
    }

    /**
     * Branch 15. Stores a proposed DMA consent only if its source may override the stored one. It
     * then asks the service client to pick up the change, either through a ClientTask or directly.
     */
    private fun applyDmaConsent() {
        val frontend = owner as Frontend
        val host = frontend.host as MeasurementHost
        val prefs = frontend.prefs()
        val consent = payload as DmaConsent
        prefs.checkOnWorker()
        prefs.checkOnWorker()
        // The stored settings are parsed from preferences on each call, and a missing key is
        // parsed from null, so precedence is judged against the persisted value.
        val stored = DmaConsent.parse(prefs.preferences().getString("dma_consent_settings", null))
        val source = consent.source
        // canOverride(proposed, stored) decides precedence. When it refuses, nothing is written
        // and only an info line with the proposed source is logged.
        if (ConsentSettings.canOverride(source, stored.source)) {
            val editor = prefs.preferences().edit()
            editor.putString("dma_consent_settings", consent.serialized)
            editor.apply()
            frontend.logger().verbose.logValue("Setting DMA consent(FE)", consent)
            val client: ServiceClient = host.client()
            client.checkOnWorker()
            client.checkInitialized()
            // A non-local client, or a local one whose clientVersion() is at least 241200, gets
            // ClientTask(1) queued until connected. For example, a local client at 241199 falls
            // through to sendConsent(false).
            if (!client.isLocal() || client.utils().clientVersion() >= 241200) {
                val serviceClient = host.client()
                serviceClient.checkOnWorker()
                serviceClient.checkInitialized()
                // ClientTask(1) is queued with runWhenConnected, so it runs only once the client
                // has a connection.
                val task: ClientTask = ClientTask(1)
                task.client = serviceClient
                serviceClient.runWhenConnected(task)
                return
            }
            // Reached only for a local client below the version threshold.
            host.client().sendConsent(false)
        } else {
            frontend.logger().info.logValue(
                "Lower precedence consent source ignored, proposed source",
                source
            )
        }
        return
    }

    /**
     * Branch 16. Forwards the screen in payload to the bound measurement service together with
     * this app's package name.
     */
    private fun sendCurrentScreen() {
        val client = owner as ServiceClient
        val service = client.service
        // Without a bound service the screen is dropped and an error is logged. Nothing is queued
        // for later.
        if (service == null) {
            client.logger().error.log("Failed to send current screen to service")
            return
        }
        try {
            // A null payload is sent as null name and class with id 0, which differs from sending
            // a screen.
            val screen = payload as ScreenInfo?
            if (screen == null) {
                service.setCurrentScreen(null, null, 0L, (client.host as MeasurementHost).context.getPackageName())
            } else {
                val id = screen.id
                service.setCurrentScreen(screen.name, screen.className, id, (client.host as MeasurementHost).context.getPackageName())
            }
            // onServiceUsed is called only after the remote call succeeds, not when it throws.
            client.onServiceUsed()
        } catch (remoteException: RemoteException) {
            client.logger().error.logValue("Failed to send current screen to the service", remoteException)
        }
        return
    }

    /**
     * Branch 17. Reacts to a disconnect notice from the measurement service for the ComponentName
     * in payload.
     */
    private fun handleDisconnect() {
        val connection = owner as ClientConnection
        val client = connection.client
        val name = payload as ComponentName
        client.checkOnWorker()
        // Only the first notice while a service is bound clears it and tries to reconnect. A
        // repeated notice finds service already null and does nothing.
        if (client.service != null) {
            client.service = null
            client.logger().verbose.logValue("Disconnected from device MeasurementService", name)
            client.checkOnWorker()
            client.connectIfNeeded()
        }
        return
    }

    /**
     * Branch 18. Adds the Runnable in payload to the core's pending list and processes the list at
     * once, on the scheduler's worker.
     */
    private fun enqueueRunnable() {
        val core = owner as ServiceCore
        core.checkInitialized()
        val task = payload as Runnable
        core.scheduler().checkOnWorker()
        // The pending list is created lazily here. A core that never received a task keeps
        // pendingTasks null.
        if (core.pendingTasks == null) {
            core.pendingTasks = ArrayList()
        }
        core.pendingTasks.add(task)
        // Processing runs right after the add, so the new task may execute within this same call,
        // before enqueueRunnable returns.
        core.processPending()
        return
    }

    /**
     * Branch 19. Hands the typeface in owner to the holder's FontCallback. If the holder has no
     * callback, the typeface is dropped without notice.
     */
    private fun applyTypeface() {
        val holder = payload as FontRequestHolder
        val typeface = owner as Typeface
        val callback = holder.callback as FontCallback?
        if (callback != null) {
            callback.onTypefaceRetrieved(typeface)
        }
        return
    }

    /**
     * Branch 20. Passes owner, which may be null, to the ValueConsumer held in payload.
     */
    private fun acceptValue() {
        (payload as ValueConsumer).accept(owner)
        return
    }

    /**
     * Branch 21. Runs after the registration future in payload completes, and reports failure or
     * records success for the callback's trigger.
     */
    private fun registerTriggerAsync() {
        val callback = owner as TriggerCallback
        val frontend = callback.frontend as Frontend
        val trigger = callback.trigger as zznk
        val result = payload as PendingResult
        try {
            // FutureUtil.awaitDone is called on a future that has already completed. Any failure
            // of the future is routed to the callback, and each catch returns before the frontend
            // is touched.
            FutureUtil.awaitDone(result)
        } catch (executionException: ExecutionException) {
            // The ExecutionException wrapper is removed, so the callback receives the underlying
            // cause.
            callback.onFailure(executionException.cause)
            return
        } catch (runtimeException: RuntimeException) {
            callback.onFailure(runtimeException)
            return
        } catch (error: Error) {
            callback.onFailure(error)
            return
        }
        val uri = trigger.a
        frontend.checkOnWorker()
        // With the registerTriggers flag on, success is written to the registered-URI map:
        // trigger.b is stored under trigger.c. A later branch 10 compares against that value and
        // skips the trigger.
        if ((frontend.host as MeasurementHost).config.isEnabled(
                null,
                Flags.registerTriggers
            )
        ) {
            val registered = frontend.prefs().triggerUris()
            registered.put(trigger.c, trigger.b)
            frontend.prefs().saveTriggerUris(registered)
            // registering is cleared before registerNextTrigger, so the next pending trigger can
            // start.
            frontend.registering = false
            frontend.triggerState = 1
            frontend.logger().debug.logValue("Successfully registered trigger URI", uri)
            frontend.registerNextTrigger()
        } else {
            // With the flag off, nothing is persisted, but registering is still cleared and the
            // queue still advances. The trigger chain goes on either way.
            frontend.registering = false
            frontend.registerNextTrigger()
            frontend.logger().debug.logValue("registerTriggerAsync ran. uri", uri)
        }
        return
    }

    /**
     * Branch 22. Removes the NetworkListener in payload from the monitor's connectivity service.
     */
    private fun unregisterNetwork() {
        (this.owner as NetworkMonitor).connectivity.unregisterNetworkCallback(payload as NetworkListener)
    }

    /**
     * Branch 23. Unregisters the ConnectivityReceiver in payload from the monitor's context.
     */
    private fun unregisterReceiver() {
        (this.owner as NetworkMonitor).context.unregisterReceiver(payload as ConnectivityReceiver)
    }

    /**
     * Branch 24. Throws on whatever thread runs this instance, with payload as the message and
     * owner as the cause, so both casts must succeed first.
     */
    private fun throwError() {
        throw RuntimeException(payload as String, owner as Throwable)
    }

    /**
     * Branch 25. Feeds one incoming text message to the socket connection. It either adds the
     * message to a frame buffer or reads it as an announced frame count.
     */
    private fun applyParsedValue() {
        val connection = (this.owner as CallbackHolder).target as SocketConnection
        val message = payload as String
        var remaining: String? = message
        // Messages arriving after the connection closed are ignored entirely, and the idle timeout
        // is not reset.
        if (!connection.closed) {
            connection.resetTimeout()
            // When a frame buffer is already open, the message is always added as a frame, even if
            // it looks numeric.
            if (connection.frameBuffer != null) {
                connection.appendFrame(message)
                return
            }
            // A short numeric message announces how many frames follow.
            frames@ run {
                // Only messages of 6 characters or fewer are tried as a count. "3" sets 3 expected
                // frames and adds nothing; "0" or "-2" add nothing and set no count; "hello" fails
                // to parse and is treated as a single frame.
                if (message.length <= 6) {
                    try {
                        val count = Integer.parseInt(message)
                        if (count > 0) {
                            connection.setExpectedFrames(count)
                        }
                        remaining = null
                        return@frames
                    } catch (e: NumberFormatException) {
                    }
                }
                // Anything that is not a short number, including long messages, becomes a single
                // expected frame that holds the message itself.
                connection.setExpectedFrames(1)
            }
            // remaining is null only after a successful parse, so a numeric announcement is never
            // stored as frame content.
            remaining?.let { connection.appendFrame(it) }
        }
        return
    }

    /**
     * Branch 26. Logs a WebSocket failure at debug level and then closes the connection's state.
     */
    private fun logSocketError() {
        val holder = owner as CallbackHolder
        val error: Throwable = payload as WebSocketException
        // An EOFException cause is logged without the stack trace, while every other error is
        // logged with the exception attached.
        if (error.cause != null && error.cause is EOFException) {
            (holder.target as SocketConnection).logger.debug("WebSocket reached EOF.")
        } else {
            (holder.target as SocketConnection).logger.debug("WebSocket error.", error)
        }
        // onClosed runs for both kinds of error, after the log line.
        SocketConnection.onClosed(holder.target as SocketConnection)
        return
    }

    /**
     * Branch 27. Runs the Runnable in payload on a DefaultThread and keeps any Throwable from
     * escaping into the executor.
     */
    private fun runSafely() {
        val thread = this.owner as DefaultThread
        // When the thread forbids network work, a StrictMode policy with penaltyDeath is set, so
        // network access on this thread crashes the process. The policy stays on the thread after
        // the task ends.
        if (thread.preventNetworkOperations) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build()
            )
        }
        try {
            (this.payload as Runnable).run()
        } catch (th: Throwable) {
            // Level 6 is Log.ERROR. Failures are logged only if that tag allows it, and are
            // swallowed otherwise.
            if (Log.isLoggable("GlideExecutor", 6)) {
                Log.e("GlideExecutor", "Request threw uncaught throwable", th)
            }
        }
        return
    }

    /**
     * Branch 28. Posts a ViewCheckTask to the view in owner when the ViewPoster in payload allows
     * it.
     */
    private fun postWhenVisible() {
        val poster = payload as ViewPoster
        // The view is kept in a one-element array that is passed to ViewCheckTask, so that task
        // can read or replace the slot.
        val views = arrayOfNulls<View>(1)
        val anchor = owner as View
        views[0] = anchor
        val view = views[0]!!
        // When canPost refuses, nothing is posted and no retry is arranged.
        if (poster.canPost(view)) {
            view.post(ViewCheckTask(poster, view, views, poster, anchor))
        }
    }

    /**
     * Dispatches on taskId. Branches 12 to 19 return the value of their Unit helper, and the other
     * branches fall out of the when.
     */
    override fun run() {
        when (this.taskId) {
            // Branch 0 drains the dispatcher's queue on one thread. It runs the current task,
            // takes the next one, and returns as soon as the queue is empty.
            0 -> {
                val dispatcher = owner as LimitedDispatcher
                val target = dispatcher.dispatcher
                var count = 0
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (th: Throwable) {
                        CrashHandling.handle(th, EmptyCoroutineContext)
                    }
                    // payload is replaced before the loop test, so after the loop payload holds a
                    // task that has not run yet.
                    val next = dispatcher.nextTask() ?: return
                    payload = next
                } while (++count < 16 || !target.needsDispatch(dispatcher))
                // Yield the thread after a batch so other work can run.
                target.dispatch(dispatcher, this)
            }
            // Branch 1. Records owner, which may be any object or null, as the callbacks' current
            // activity.
            1 -> {
                (this.payload as RecreationCallbacks).currentActivity = this.owner
            }
            // Branch 2. Detaches the RecreationCallbacks in owner from the Application in payload.
            2 -> {
                (this.payload as Application).unregisterActivityLifecycleCallbacks(this.owner as RecreationCallbacks)
            }
            // Branch 3. Stops the activity in owner through reflection on the thread object in
            // payload, passing false for the flag argument.
            3 -> {
                val activity = this.owner
                val thread = this.payload
                try {
                    // The method that takes a reason is preferred and receives "AppCompat
                    // recreation". Only when it is null is the older performStop invoked without a
                    // reason.
                    val method: Method? = Recreator.performStopWithReason
                    if (method != null) {
                        method.invoke(
                            thread,
                            activity,
                            java.lang.Boolean.FALSE,
                            "AppCompat recreation"
                        )
                    } else {
                        Recreator.performStop.invoke(
                            thread, activity, java.lang.Boolean.FALSE
                        )
                    }
                } catch (runtimeException: RuntimeException) {
                    // Only a RuntimeException of exactly that class whose message starts with
                    // "Unable to stop" is rethrown. Other RuntimeExceptions, subclasses included,
                    // are dropped without a log.
                    if (runtimeException.javaClass == RuntimeException::class.java && runtimeException.message != null && runtimeException.message!!.startsWith(
                            "Unable to stop"
                        )
                    ) {
                        throw runtimeException
                    }
                } catch (th: Throwable) {
                    // Throwables that are not RuntimeExceptions, such as reflection errors, are
                    // logged and not rethrown.
                    Log.e(
                        "ActivityRecreator",
                        "Exception while invoking performStopActivity",
                        th
                    )
                }
            }
            // Branch 4. Publishes a finished diff only if no newer list was submitted meanwhile.
            // For example, a result for generation 3 is dropped once maxGeneration has reached 4.
            4 -> {
                val task = owner as DiffTask
                val differ = task.differ as ListDiffer
                if (differ.maxGeneration == task.generation) {
                    val newList = task.newList as MutableList<Any?>
                    val result = payload as DiffOutcome
                    val callback = task.callback as Runnable
                    // The list and its read-only view are replaced before the diff is dispatched,
                    // so update callbacks already see the new contents.
                    differ.list = newList
                    differ.readOnlyList = Collections.unmodifiableList(newList)
                    // Dispatching before onCurrentListChanged means list observers and the
                    // completion callback run after the updates are delivered.
                    result.dispatchTo(differ.updateCallback)
                    differ.onCurrentListChanged(callback)
                }
            }
            // Branch 5. Checks a swipe recovery until the RecyclerView is ready, and posts this
            // instance back to the view while work is still pending.
            5 -> {
                val animation = payload as SwipeRecovery
                val holder: ItemHolder = animation.viewHolder
                val helper = owner as TouchHelper
                val recyclerView: RecyclerView? = helper.recyclerView
                // Nothing happens, and nothing is posted again, when the view is gone, its H field
                // is false, the recovery was overridden, or the holder's position is -1.
                if (recyclerView != null && recyclerView.H && !animation.overridden && holder.position() != -1) {
                    val itemAnimator: ChangeAnimator? = helper.recyclerView.itemAnimator
                    // With no item animator, or one not running, the helper's animation list is
                    // scanned for a recovery that has not ended.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        val animations = helper.animations
                        var index = 0
                        val size = animations.size
                        while (index < size) {
                            if (!(animations.get(index) as SwipeRecovery).ended) {
                                break
                            }
                            index++
                        }
                        // The scan ran to the end, so every recovery has ended and the branch
                        // stops without posting again. An empty list also ends here.
                        if (index >= size) {
                            return
                        }
                    }
                    // Reached when the animator is running or some recovery is unfinished, so the
                    // same instance runs again on a later frame.
                    helper.recyclerView.post(this)
                }
            }
            // Branch 6. Fires a delayed task off the main thread. prepare() runs first on whatever
            // thread started the branch.
            6 -> {
                (this.payload as WorkerComponent).prepare()
                // On the main thread the instance posts itself to the component's scheduler and
                // returns. The next run passes this test and prepare() is called again.
                if (ThreadCheck.isMainThread()) {
                    (this.payload as WorkerComponent).scheduler().post(this)
                    return
                }
                // scheduledAt is read and cleared before fire, so a second run of the same
                // instance finds 0 and does not fire again. A task whose scheduledAt was already 0
                // never fires.
                val wasScheduled: Boolean = (this.owner as DelayedTask).scheduledAt != 0L
                (this.owner as DelayedTask).scheduledAt = 0L
                if (wasScheduled) {
                    (this.owner as DelayedTask).fire()
                }
            }
            // Branch 7. Calls referrer.zza with a bundle that holds only this package's name. It
            // must run on the host scheduler's worker, which checkOnWorker asserts.
            7 -> {
                val request = owner as ReferrerRequest
                val component = request.component as ReferrerComponent
                val packageName = request.packageName as String
                val referrer = payload as zzbz
                val host = component.host
                val scheduler = host.scheduler
                val log = host.log
                MeasurementHost.requirePresent(scheduler)
                scheduler.checkOnWorker()
                val bundle = Bundle()
                bundle.putString("package_name", packageName)
                try {
                    // A null return is logged as an error, and any Exception from the call is
                    // logged with its message. Neither stops the branch.
                    if (referrer.zza(bundle) == null) {
                        MeasurementHost.requirePresent(log)
                        log.error.log("Install Referrer Service returned a null response")
                    }
                } catch (exception: Exception) {
                    MeasurementHost.requirePresent(log)
                    log.error.logValue(
                        "Exception occurred while retrieving the Install Referrer",
                        exception.message
                    )
                }
                val scheduler2 = host.scheduler
                MeasurementHost.requirePresent(scheduler2)
                scheduler2.checkOnWorker()
                throw IllegalStateException("Unexpected call on client side")
            }
            // Branch 8. Performs the measurement host's one-time startup on the scheduler's
            // worker. It builds and initializes the core components, resolves app identity and
            // default consent, registers listeners, reacts to changed app ids and starts
            // collection.
            8 -> {
                val unset = ConsentStatus.UNINITIALIZED
                val host = owner as MeasurementHost
                val config = host.config
                val state = host.state
                val params = payload as InitParams
                val scheduler = host.scheduler
                // initCount is the same counter each component increments when it finishes
                // initializing. It is compared with expectedComponents further down.
                val initCount = host.initializedCount
                val log = host.log
                MeasurementHost.requirePresent(scheduler)
                scheduler.checkOnWorker()
                // PlatformInfo, AppIdentity, StoreComponent and ServiceClient are created and
                // initialized in this order and attached to the host. Identity starts with
                // lastRefresh 0, no instance tag and the version from the init params.
                val platformInfo = PlatformInfo(host)
                platformInfo.initialize()
                host.platformInfo = platformInfo
                val version = params.version
                val identity = AppIdentity(host)
                identity.lastRefresh = 0L
                identity.instanceTag = null
                identity.version = version
                identity.initialize()
                host.identity = identity
                val store = StoreComponent(host)
                store.initialize()
                host.store = store
                val client = ServiceClient(host)
                client.initialize()
                host.serviceClient = client
                val utils: Utils = host.utils
                // utils, state and identity each refuse a second initialization by throwing, so
                // this branch must run only once per host.
                if (utils.initialized) {
                    throw IllegalStateException("Can't initialize twice")
                }
                utils.checkOnWorker()
                val random: Random = SecureRandom()
                // A zero draw is retried once. If the second draw is also 0, only an alert is
                // logged and the zero is still stored as the seed.
                var nextLong: Long = random.nextLong()
                if (nextLong == 0L) {
                    nextLong = random.nextLong()
                    if (nextLong == 0L) {
                        utils.logger().alert.log("Utils falling back to Random for random id")
                    }
                }
                // Setting the seed, incrementing the host's counter and setting the initialized
                // flag finish utils' initialization, in that order.
                utils.randomSeed.set(nextLong)
                (utils.host as MeasurementHost).initializedCount.incrementAndGet()
                utils.initialized = true
                if (state.initialized) {
                    throw IllegalStateException("Can't initialize twice")
                }
                // The preferences file name is fixed and private to the app. has_been_opened is
                // true from the second start on, and written as true on the first.
                state.sharedPrefs =
                    (state.host as MeasurementHost).context.getSharedPreferences(
                        "com.google.android.gms.measurement.prefs",
                        0
                    )
                state.hasBeenOpened = state.sharedPrefs.getBoolean("has_been_opened", false)
                if (!state.hasBeenOpened) {
                    val editor: SharedPreferences.Editor = state.sharedPrefs.edit()
                    editor.putBoolean("has_been_opened", true)
                    editor.apply()
                }
                // A negative interval flag is clamped to 0. For example, -5 becomes a 0-ms window
                // and 60000 stays 60000.
                state.window = TimeWindow(state, Math.max(
                    0L,
                    (Flags.intervalMs.get(null) as Long).toLong()
                ))
                (state.host as MeasurementHost).initializedCount.incrementAndGet()
                state.initialized = true
                val appIdentity: AppIdentity = host.identity
                // The identity's own flag is checked here, after identity.initialize() above. A
                // true flag stops startup with the same exception.
                val alreadyInitialized: Boolean = appIdentity.initialized
                val identityHost = appIdentity.host as MeasurementHost
                if (alreadyInitialized) {
                    throw IllegalStateException("Can't initialize twice")
                }
                val context = identityHost.context
                val packageOverride = identityHost.packageOverride
                val providedAppId = identityHost.providedAppId
                val packageName: String = context.getPackageName()
                val appContext = identityHost.context
                val packageManager: PackageManager? = appContext.getPackageManager()
                val emptyId = ""
                // These defaults stay when there is no PackageManager, and versionCode stays
                // Int.MIN_VALUE when the package info can't be read.
                var installer: String? = "unknown"
                var versionName: String? = "Unknown"
                var versionCode: Int = Int.MIN_VALUE
                if (packageManager == null) {
                    appIdentity.logger().error
                        .logValue(
                            "PackageManager is null, app identity information might be inaccurate. appId",
                            MeasurementLog.safeId(packageName)
                        )
                } else {
                    try {
                        // If the installer lookup throws, installer keeps the value "unknown" and
                        // only an error is logged.
                        installer = packageManager.getInstallerPackageName(packageName)
                    } catch (illegalArgumentException: IllegalArgumentException) {
                        appIdentity.logger().error
                            .logValue(
                                "Error retrieving app installer package name. appId",
                                MeasurementLog.safeId(packageName)
                            )
                    }
                    // A null installer becomes "manual_install", and "com.android.vending" becomes
                    // an empty string. Any other installer name is kept as is.
                    if (installer == null) {
                        installer = "manual_install"
                    } else if ("com.android.vending" == installer) {
                        installer = ""
                    }
                    var appName = "Unknown"
                    try {
                        // appName is used only in the error log below. The label falls back to
                        // "Unknown" when it is empty.
                        val packageInfo: PackageInfo? =
                            packageManager.getPackageInfo(appContext.getPackageName(), 0)
                        if (packageInfo != null) {
                            val applicationLabel: CharSequence? =
                                packageManager.getApplicationLabel(packageInfo.applicationInfo)
                            appName = if (!TextUtils.isEmpty(applicationLabel)) applicationLabel.toString() else "Unknown"
                            versionName = packageInfo.versionName
                            versionCode = packageInfo.versionCode
                        }
                    } catch (nameNotFoundException: PackageManager.NameNotFoundException) {
                        appIdentity.logger().error
                            .logPair(
                                MeasurementLog.safeId(packageName),
                                "Error retrieving package info. appId, appName",
                                appName
                            )
                    }
                }
                appIdentity.packageName = packageName
                appIdentity.installerPackage = installer
                appIdentity.versionName = versionName
                appIdentity.versionCode = versionCode
                appIdentity.timestamp = 0L
                // The provided app id is used only when it is non-empty and the host origin is
                // exactly "am".
                val useProvidedId = !TextUtils.isEmpty(providedAppId) && "am" == identityHost.origin
                val collectionState: Int = identityHost.collectionState()
                // States 0 to 8 each log their own message, and any other value logs a fatal line.
                // Only state 0 counts as enabled below.
                when (collectionState) {
                    0 -> appIdentity.logger().verbose.log("App measurement collection enabled")
                    1 -> appIdentity.logger().info.log("App measurement deactivated via the manifest")
                    2 -> appIdentity.logger().verbose.log("App measurement deactivated via the init parameters")
                    3 -> appIdentity.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)")
                    4 -> appIdentity.logger().info.log("App measurement disabled via the manifest")
                    5 -> appIdentity.logger().verbose.log("App measurement disabled via the init parameters")
                    6 -> appIdentity.logger().warning.log(
                        "App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics"
                    )
                    7 -> appIdentity.logger().info.log("App measurement disabled via the global data collection setting")
                    8 -> appIdentity.logger().info.log("App measurement disabled due to denied storage consent")
                    else -> {
                        appIdentity.logger().info.log("App measurement disabled")
                        appIdentity.logger().fatal.log("Invalid scion state in identity")
                    }
                }
                val collectionEnabled: Boolean = collectionState == 0
                // Both ids start empty. The provided id may be set first, but any non-empty
                // google_app_id resource replaces the admob id with the admob_app_id resource.
                appIdentity.gmpAppId = ""
                appIdentity.admobAppId = ""
                if (useProvidedId) {
                    appIdentity.admobAppId = providedAppId
                }
                try {
                    val resources: Resources = appContext.getResources()
                    // A non-empty packageOverride picks the package whose resources are searched,
                    // and otherwise ResourceHelper.resourcePackage chooses it. getIdentifier
                    // returns 0 when the name is missing, which leads to a null id.
                    val identifier: Int = resources.getIdentifier(
                        "google_app_id",
                        "string",
                        if (!TextUtils.isEmpty(packageOverride)) packageOverride else ResourceHelper.resourcePackage(appContext)
                    )
                    val gmpAppId: String?
                    if (identifier != 0) {
                        gmpAppId = try {
                            resources.getString(identifier)
                        } catch (e: Resources.NotFoundException) {
                            null
                        }
                    } else {
                        gmpAppId = null
                    }
                    // A missing or empty google_app_id leaves gmpAppId as the empty string, never
                    // null.
                    appIdentity.gmpAppId = if (!TextUtils.isEmpty(gmpAppId)) gmpAppId else emptyId
                    if (!TextUtils.isEmpty(gmpAppId)) {
                        val resources1: Resources = appContext.getResources()
                        val identifier1: Int = resources1.getIdentifier(
                            "admob_app_id",
                            "string",
                            if (!TextUtils.isEmpty(packageOverride)) packageOverride else ResourceHelper.resourcePackage(appContext)
                        )
                        val admobAppId: String?
                        if (identifier1 != 0) {
                            admobAppId = try {
                                resources1.getString(identifier1)
                            } catch (e: Resources.NotFoundException) {
                                null
                            }
                        } else {
                            admobAppId = null
                        }
                        // This may store null when admob_app_id is missing, replacing any provided
                        // id set earlier.
                        appIdentity.admobAppId = admobAppId
                    }
                    // The enabled log shows the gmp id, or the admob id when the gmp id is empty.
                    if (collectionEnabled) {
                        appIdentity.logger().verbose.logPair(
                            appIdentity.packageName,
                            "App measurement enabled for app package, google app id",
                            if (TextUtils.isEmpty(appIdentity.gmpAppId)) appIdentity.admobAppId else appIdentity.gmpAppId
                        )
                    }
                } catch (illegalStateException: IllegalStateException) {
                    appIdentity.logger().error
                        .logPair(
                            MeasurementLog.safeId(packageName),
                            "Fetching Google App Id failed with exception. appId",
                            illegalStateException
                        )
                }
                appIdentity.safelistedEvents = null
                val identityConfig = identityHost.config
                com.google.android.gms.common.internal.C_2.f("analytics.safelisted_events")
                // The metadata value for analytics.safelisted_events is a resource id of a string
                // array. A missing key or a null bundle means no safelist.
                val metadata: BaseBundle? = identityConfig.metadata()
                val resourceId: Int?
                if (metadata == null) {
                    identityConfig.logger().error.log("Failed to load metadata: Metadata bundle is null")
                    resourceId = null
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    resourceId = metadata.getInt("analytics.safelisted_events")
                } else {
                    resourceId = null
                }
                var safelisted: List<String>?
                if (resourceId != null) {
                    try {
                        val stringArray: Array<String>? =
                            (identityConfig.host as MeasurementHost).context.getResources().getStringArray(resourceId)
                        if (stringArray != null) {
                            safelisted = Arrays.asList(*stringArray)
                        } else {
                            safelisted = null
                        }
                    } catch (notFound: Resources.NotFoundException) {
                        // A stale resource id is logged, and the safelist is treated as absent
                        // instead of failing startup.
                        identityConfig.logger().error
                            .logValue(
                                "Failed to load string array from metadata: resource not found",
                                notFound
                            )
                        safelisted = null
                    }
                } else {
                    safelisted = null
                }
                // The list is only kept when every entry is a valid event name.
                safelist@ run {
                    // An empty list leaves safelistedEvents null with a warning. One invalid name
                    // also leaves it null, for example ["a", ""] if isValidName rejects "". A null
                    // list is stored as null.
                    if (safelisted != null) {
                        if (safelisted.isEmpty()) {
                            appIdentity.logger().warning.log("Safelisted event list is empty. Ignoring")
                            return@safelist
                        }
                        val iterator = safelisted.iterator()
                        while (iterator.hasNext()) {
                            val eventName = iterator.next()
                            if (!appIdentity.utils().isValidName("safelisted event", eventName)) {
                                return@safelist
                            }
                        }
                    }
                    appIdentity.safelistedEvents = safelisted
                }
                // instantApp is 1 only when a PackageManager exists and DeviceCheck.hasFeature is
                // true. It is 0 otherwise.
                if (packageManager != null) {
                    appIdentity.instantApp = if (DeviceCheck.hasFeature(appContext)) 1 else 0
                } else {
                    appIdentity.instantApp = 0
                }
                // The counter is incremented before the initialized flag is set, as the other
                // components do above.
                identityHost.initializedCount.incrementAndGet()
                appIdentity.initialized = true
                MeasurementHost.requirePresent(log)
                val info: LogChannel = log.info
                info.logValue("App measurement initialized, version", 102001L)
                MeasurementHost.requirePresent(log)
                info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
                // The debug hint appears only when the host has no provided app id. It says how to
                // turn faster debug logging on or off, depending on whether this package is the
                // configured debug app.
                val debugPackage: String = identity.debugPackageName()
                if (TextUtils.isEmpty(host.providedAppId)) {
                    if (utils.isDebugTarget(debugPackage, config.debugApp)) {
                        MeasurementHost.requirePresent(log)
                        info.log(
                            "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none."
                        )
                    } else {
                        MeasurementHost.requirePresent(log)
                        info.log(
                            "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                                + debugPackage
                        )
                    }
                }
                MeasurementHost.requirePresent(log)
                log.debug.log("Debug-level message logging enabled")
                // Each finished component adds 1 to initCount. For example, with 4 expected and
                // only utils, state and identity counted, the pair 4 and 3 is logged. Startup
                // continues either way.
                if (host.expectedComponents != initCount.get()) {
                    MeasurementHost.requirePresent(log)
                    log.error.logPair(
                        host.expectedComponents,
                        "Not all components initialized",
                        initCount.get()
                    )
                }
                // started is set before consent and collection setup, so anything that checks it
                // treats the host as running from here on.
                host.started = true
                val initData = params.initData
                val analyticsStorage = ConsentType.ANALYTICS_STORAGE
                val hostContext = host.context
                val startTime: Long = host.startTime
                val frontend: Frontend = host.frontend
                MeasurementHost.requirePresent(scheduler)
                scheduler.checkOnWorker()
                // The trigger receiver is registered only when zzrl.zza() is true, the
                // triggerReceiver flag is on and triggerSupport() returns 1.
                if (zzrl.zza() && config.isEnabled(null, Flags.triggerReceiver)) {
                    MeasurementHost.requireBasic(utils)
                    utils.checkOnWorker()
                    if (utils.triggerSupport() == 1L) {
                        val receiverHost = utils.host as MeasurementHost
                        utils.checkOnWorker()
                        val filter = IntentFilter()
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")
                        val receiver = AppReceiver(1, receiverHost, false)
                        // The flag value 2 is passed through to ReceiverCompat together with the
                        // filter for the triggers-available action.
                        ReceiverCompat.registerReceiver(receiverHost.context, receiver, filter, 2)
                        utils.logger().debug.log("Registered app receiver")
                    }
                }
                MeasurementHost.requireBasic(state)
                val rollouts = state.rollouts
                val appInstanceId = state.appInstanceId
                val firstOpen = state.firstOpen
                // The stored consent is read once and kept as the fallback that is applied when no
                // default below is chosen.
                val storedConsent: ConsentSettings = state.consent()
                val consentSource: Int = storedConsent.source
                val manifestConsent = zzox.zza()
                var defaultConsent: ConsentSettings?
                if (manifestConsent && config.isEnabled(null, Flags.manifestConsent)) {
                    // Manifest defaults are read as three-valued statuses. Either one being set
                    // produces settings with source -10, if the state allows that source.
                    val adStorage: ConsentStatus = config.consentStatus("google_analytics_default_allow_ad_storage", false)
                    val analyticsStatus: ConsentStatus = config.consentStatus("google_analytics_default_allow_analytics_storage", false)
                    if ((adStorage != unset || analyticsStatus != unset) && state.canSetConsentSource(-10)) {
                        val map = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
                        map[ConsentType.AD_STORAGE] = adStorage
                        map[analyticsStorage] = analyticsStatus
                        // The map always holds both keys, so an unset status for one type is
                        // carried along with the set one.
                        defaultConsent = ConsentSettings(map, -10)
                    } else if (!TextUtils.isEmpty(host.appIdentity().currentGmpAppId())
                        && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)
                    ) {
                        // With a gmp app id and a stored source in the listed set, empty settings
                        // with source -10 are applied directly, and no default is kept.
                        MeasurementHost.requireInitialized(frontend)
                        frontend.applyConsent(ConsentSettings(null, null, -10), startTime, false)
                        defaultConsent = null
                    } else {
                        // Reached when neither manifest defaults nor the stored-source rule
                        // applied. The init data string is parsed only when there is no gmp app id
                        // and source 30 is allowed.
                        defaultConsent = null
                        if (TextUtils.isEmpty(host.appIdentity().currentGmpAppId()) && initData != null && initData.zzg != null && state.canSetConsentSource(30)) {
                            val parsed = ConsentSettings.fromString(30, initData.zzg)
                            if (parsed.hasSettings()) {
                                // The parsed settings are kept only if hasSettings() is true, so
                                // an init string without consent entries changes nothing.
                                defaultConsent = parsed
                            }
                        }
                    }
                } else {
                    // Without the manifestConsent flag path, the same metadata keys are read as
                    // nullable Booleans. A missing key is null and does not count as a default.
                    val adStorage: Boolean? = config.metaBoolean("google_analytics_default_allow_ad_storage")
                    val analyticsStatus: Boolean? = config.metaBoolean("google_analytics_default_allow_analytics_storage")
                    if ((adStorage != null || analyticsStatus != null) && state.canSetConsentSource(-10)) {
                        defaultConsent = ConsentSettings(adStorage, analyticsStatus, -10)
                    } else if (!TextUtils.isEmpty(host.appIdentity().currentGmpAppId())
                        && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)
                    ) {
                        MeasurementHost.requireInitialized(frontend)
                        frontend.applyConsent(ConsentSettings(null, null, -10), startTime, false)
                        defaultConsent = null
                    } else {
                        defaultConsent = null
                        if (TextUtils.isEmpty(host.appIdentity().currentGmpAppId()) && initData != null && initData.zzg != null && state.canSetConsentSource(30)) {
                            val parsed = ConsentSettings.fromString(30, initData.zzg)
                            if (parsed.hasSettings()) {
                                defaultConsent = parsed
                            }
                        }
                    }
                }
                // A chosen default is applied with the consentDefaults flag. Without one, the
                // stored consent becomes the value passed to setConsent.
                if (defaultConsent != null) {
                    MeasurementHost.requireInitialized(frontend)
                    frontend.applyConsent(defaultConsent, startTime, config.isEnabled(null, Flags.consentDefaults))
                } else {
                    defaultConsent = storedConsent
                }
                MeasurementHost.requireInitialized(frontend)
                // setConsent always runs, with either the new default or the stored consent.
                frontend.setConsent(defaultConsent)
                state.checkOnWorker()
                // The stored DMA source is read after general consent is settled. Each branch
                // below compares its source against it.
                val dmaSource: Int = DmaConsent.parse(state.preferences().getString("dma_consent_settings", null)).source
                dma@ run {
                    // The ad-personalization status from the manifest is only logged here. Only
                    // the ad-user-data status can set a DMA default in this path.
                    if (zzox.zza() && config.isEnabled(null, Flags.manifestConsent)) {
                        val personalization: ConsentStatus =
                            config.consentStatus("google_analytics_default_allow_ad_personalization_signals", true)
                        if (personalization != unset) {
                            MeasurementHost.requirePresent(log)
                            log.verbose.logValue("Default ad personalization consent from Manifest", personalization)
                        }
                        val adUserData: ConsentStatus = config.consentStatus("google_analytics_default_allow_ad_user_data", true)
                        // A set ad-user-data status with an overridable stored source is applied
                        // as source -10, and return@dma skips the remaining fallbacks.
                        if (adUserData != unset && ConsentSettings.canOverride(-10, dmaSource)) {
                            MeasurementHost.requireInitialized(frontend)
                            val map = EnumMap<ConsentType, ConsentStatus>(ConsentType::class.java)
                            map[ConsentType.AD_USER_DATA] = adUserData
                            frontend.applyDmaConsent(DmaConsent(map, -10, null, null), config.isEnabled(null, Flags.consentDefaults))
                            return@dma
                        }
                    } else {
                        val adUserData: Boolean? = config.metaBoolean("google_analytics_default_allow_ad_user_data")
                        if (adUserData != null && ConsentSettings.canOverride(-10, dmaSource)) {
                            MeasurementHost.requireInitialized(frontend)
                            frontend.applyDmaConsent(DmaConsent(-10, null, adUserData, null), config.isEnabled(null, Flags.consentDefaults))
                            return@dma
                        }
                    }
                    // Without a manifest default, an app with a gmp id whose stored DMA source is
                    // 0 or 30 gets empty DMA settings at source -10.
                    if (!TextUtils.isEmpty(host.appIdentity().currentGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                        MeasurementHost.requireInitialized(frontend)
                        frontend.applyDmaConsent(DmaConsent(-10, null, null, null), config.isEnabled(null, Flags.consentDefaults))
                    } else {
                        // An app without a gmp id takes DMA consent from the init data string at
                        // source 30.
                        if (TextUtils.isEmpty(host.appIdentity().currentGmpAppId()) && initData != null && initData.zzg != null && ConsentSettings.canOverride(30, dmaSource)) {
                            val dmaConsent: DmaConsent = DmaConsent.fromString(30, initData.zzg)
                            // The parsed consent is applied at most once, and only if at least one
                            // status in it is set. The loop breaks at the first set status.
                            val iterator = dmaConsent.statuses.values.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next() as ConsentStatus != unset) {
                                    MeasurementHost.requireInitialized(frontend)
                                    frontend.applyDmaConsent(dmaConsent, config.isEnabled(null, Flags.consentDefaults))
                                    break
                                }
                            }
                        }
                        // allow_personalized_ads is written only when no ad-personalization value
                        // is stored yet and the init data yields a non-null Boolean.
                        if (TextUtils.isEmpty(host.appIdentity().currentGmpAppId()) && initData != null && initData.zzg != null && state.adPersonalization.get() == null) {
                            val personalized: Boolean? = DmaConsent.adPersonalization(initData.zzg)
                            if (personalized != null) {
                                MeasurementHost.requireInitialized(frontend)
                                frontend.setUserProperty(initData.zze, "allow_personalized_ads", personalized.toString(), false)
                            }
                        }
                    }
                }
                val tcfEnabled: Boolean? = config.metaBoolean("google_analytics_tcf_data_enabled")
                // A missing metadata key leaves TCF enabled. Only an explicit false turns it off.
                if (tcfEnabled == null || tcfEnabled) {
                    MeasurementHost.requirePresent(log)
                    log.debug.log("TCF client enabled.")
                    MeasurementHost.requireInitialized(frontend)
                    frontend.checkOnWorker()
                    frontend.logger().debug.log("Register tcfPrefChangeListener.")
                    // The task and listener are created once per frontend. On a later run the
                    // existing listener is registered again.
                    if (frontend.tcfListener == null) {
                        frontend.tcfTask = TcfTask(frontend, frontend.host as MeasurementHost, 1)
                        val listener = TcfListener()
                        listener.frontend = frontend
                        frontend.tcfListener = listener
                    }
                    // The listener is registered on the TCF preferences before refreshTcf, so
                    // changes made after the initial read are still seen.
                    frontend.prefs().tcfPreferences().registerOnSharedPreferenceChangeListener(frontend.tcfListener)
                    MeasurementHost.requireInitialized(frontend)
                    frontend.refreshTcf()
                }
                // First open is persisted only while its stored value is 0, so later starts keep
                // the first time.
                if (firstOpen.get() == 0L) {
                    MeasurementHost.requirePresent(log)
                    log.verbose.logValue("Persisting first open", startTime)
                    firstOpen.set(startTime)
                }
                MeasurementHost.requireInitialized(frontend)
                val referrer: ReferrerComponent = frontend.referrer
                // When the referrer component is ready and has something pending, the state's
                // pending signals are cleared.
                if (referrer.isReady() && referrer.hasPending()) {
                    val referrerState = referrer.host.state
                    MeasurementHost.requireBasic(referrerState)
                    referrerState.pendingSignals.set(null)
                }
                // An enabled host does the app-id bookkeeping and starts collection. Otherwise, if
                // collection is enabled, the host only logs what keeps uploading from working.
                if (host.isEnabled()) {
                    collection@ run {
                        appIds@ run {
                            // With neither a gmp id nor an admob id there is nothing to compare,
                            // so return@appIds skips the id check and the write-back.
                            if (TextUtils.isEmpty(host.appIdentity().currentGmpAppId())) {
                                val current = host.appIdentity()
                                current.checkInitialized()
                                if (TextUtils.isEmpty(current.admobAppId)) {
                                    return@appIds
                                }
                            }
                            host.checkIdentity()
                            val currentGmpAppId: String? = host.appIdentity().currentGmpAppId()
                            state.checkOnWorker()
                            val storedGmpAppId: String? = state.preferences().getString("gmp_app_id", null)
                            val current = host.appIdentity()
                            current.checkInitialized()
                            val currentAdmobAppId: String? = current.admobAppId
                            state.checkOnWorker()
                            // When either stored id differs from the current one, the stored data
                            // is tied to another app id and is reset.
                            if (Utils.appIdsChanged(
                                    currentGmpAppId,
                                    storedGmpAppId,
                                    currentAdmobAppId,
                                    state.preferences().getString("admob_app_id", null)
                                )
                            ) {
                                MeasurementHost.requirePresent(log)
                                log.info.log("Rechecking which service to use due to a GMP App Id change")
                                state.checkOnWorker()
                                state.checkOnWorker()
                                // measurement_enabled is read before clear() so it survives the
                                // wipe. If it was never stored, it stays absent afterwards.
                                val measurementEnabled: Boolean? =
                                    if (state.preferences().contains("measurement_enabled")) state.preferences().getBoolean("measurement_enabled", true) else null
                                val editor: SharedPreferences.Editor = state.preferences().edit()
                                editor.clear()
                                editor.apply()
                                if (measurementEnabled != null) {
                                    state.checkOnWorker()
                                    val editor2: SharedPreferences.Editor = state.preferences().edit()
                                    editor2.putBoolean("measurement_enabled", measurementEnabled)
                                    editor2.apply()
                                }
                                // The reset goes on with the local store, a service reconnect, a
                                // new first-open time and a cleared app instance id.
                                host.localStore().resetData()
                                host.serviceClient.disconnect()
                                host.serviceClient.connectIfNeeded()
                                firstOpen.set(startTime)
                                appInstanceId.set(null)
                            }
                            // The current ids are written back even when they did not change, so
                            // the next start compares against them.
                            val newGmpAppId: String? = host.appIdentity().currentGmpAppId()
                            state.checkOnWorker()
                            val editor: SharedPreferences.Editor = state.preferences().edit()
                            editor.putString("gmp_app_id", newGmpAppId)
                            editor.apply()
                            val latest = host.appIdentity()
                            latest.checkInitialized()
                            val newAdmobAppId: String? = latest.admobAppId
                            state.checkOnWorker()
                            val editor2: SharedPreferences.Editor = state.preferences().edit()
                            editor2.putString("admob_app_id", newAdmobAppId)
                            editor2.apply()
                        }
                        // Without analytics-storage consent the app instance id is cleared before
                        // it reaches the frontend.
                        if (!state.consent().isGranted(analyticsStorage)) {
                            appInstanceId.set(null)
                        }
                        MeasurementHost.requireInitialized(frontend)
                        frontend.setAppInstanceId(appInstanceId.get())
                        MeasurementHost.requireBasic(utils)
                        var hasRemoteConfig = false
                        // The remote config class is looked up by name. ClassNotFoundException
                        // only means it is absent.
                        try {
                            (utils.host as MeasurementHost).context.getClassLoader()
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
                            hasRemoteConfig = true
                        } catch (e: ClassNotFoundException) {
                        }
                        // Stored rollouts are cleared only when the remote config class is absent
                        // and a non-empty rollout string is stored.
                        if (!hasRemoteConfig && !TextUtils.isEmpty(rollouts.get())) {
                            MeasurementHost.requirePresent(log)
                            log.alert.log("Remote config removed with active feature rollouts")
                            rollouts.set(null)
                        }
                        // With neither app id, return@collection stops here, so collection never
                        // starts and the app info is never sent.
                        if (TextUtils.isEmpty(host.appIdentity().currentGmpAppId())) {
                            val current = host.appIdentity()
                            current.checkInitialized()
                            if (TextUtils.isEmpty(current.admobAppId)) {
                                return@collection
                            }
                        }
                        val collectionOn: Boolean = host.isCollectionEnabled()
                        val sharedPrefs: SharedPreferences? = state.sharedPrefs
                        // The deferred-collection flag is written only once, when not yet stored,
                        // and not when the manifest explicitly deactivates collection.
                        if (sharedPrefs == null || !sharedPrefs.contains("deferred_analytics_collection")) {
                            val deactivated: Boolean? = config.metaBoolean("firebase_analytics_collection_deactivated")
                            if (!(deactivated != null && deactivated)) {
                                state.setDeferredCollection(!collectionOn)
                            }
                        }
                        // Collection starts only when host.isCollectionEnabled() is true, but the
                        // session reset and the service calls below run either way.
                        if (collectionOn) {
                            MeasurementHost.requireInitialized(frontend)
                            frontend.startCollection()
                        }
                        val sessionTimer = host.sessionTimer
                        MeasurementHost.requireInitialized(sessionTimer)
                        sessionTimer.monitor.reset()
                        host.client().fetchAppInstanceId(AtomicReference())
                        val serviceClient: ServiceClient = host.client()
                        val defaultParams: Bundle? = state.defaultParams.read()
                        serviceClient.checkOnWorker()
                        serviceClient.checkInitialized()
                        // buildAppInfo(false) is sent with the stored default params through a
                        // SendParamsTask that waits for the service connection.
                        val appInfo = serviceClient.buildAppInfo(false)
                        serviceClient.runWhenConnected(SendParamsTask(serviceClient, appInfo, defaultParams, 0))
                    }
                } else if (host.isCollectionEnabled()) {
                    // This path only logs. Each missing permission or component gets its own error
                    // line, then the final line always states that uploading is not possible.
                    MeasurementHost.requireBasic(utils)
                    if (!utils.hasPermission("android.permission.INTERNET")) {
                        MeasurementHost.requirePresent(log)
                        log.error.log("App is missing INTERNET permission")
                    }
                    if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementHost.requirePresent(log)
                        log.error.log("App is missing ACCESS_NETWORK_STATE permission")
                    }
                    // Receiver and service checks are skipped for instant apps and when the config
                    // skips service checks.
                    if (!PackageWrappers.wrap(hostContext).isInstant() && !config.skipsServiceChecks()) {
                        if (!Utils.isReceiverEnabled(hostContext)) {
                            MeasurementHost.requirePresent(log)
                            log.error.log("AppMeasurementReceiver not registered/enabled")
                        }
                        var serviceEnabled: Boolean
                        try {
                            val hostPackageManager: PackageManager? = hostContext.getPackageManager()
                            if (hostPackageManager != null) {
                                val serviceInfo = hostPackageManager.getServiceInfo(
                                    ComponentName(
                                        hostContext,
                                        "com.google.android.gms.measurement.AppMeasurementJobService"
                                    ),
                                    0
                                )
                                // The job service counts only when it is found and enabled. A
                                // missing PackageManager or NameNotFoundException counts as not
                                // enabled.
                                serviceEnabled = serviceInfo != null && serviceInfo.enabled
                            } else {
                                serviceEnabled = false
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            serviceEnabled = false
                        }
                        if (!serviceEnabled) {
                            MeasurementHost.requirePresent(log)
                            log.error.log("AppMeasurementService not registered/enabled")
                        }
                    }
                    MeasurementHost.requirePresent(log)
                    log.error.log("Uploading is not possible. App measurement disabled")
                }
                // The trigger thread starts only under the same three conditions that registered
                // the trigger receiver above.
                if (zzrl.zza() && config.isEnabled(null, Flags.triggerReceiver)) {
                    MeasurementHost.requireBasic(utils)
                    utils.checkOnWorker()
                    if (utils.triggerSupport() == 1L) {
                        MeasurementHost.requireInitialized(frontend)
                        val task = FrontendTask(0)
                        task.frontend = frontend
                        Thread(task).start()
                    }
                }
                // initDone is set last, after every step of startup that did not throw.
                state.initDone.set(true)
            }
            // Branch 9. Sets or removes a conditional property for its app, on a core that must be
            // initialized.
            9 -> {
                val core: ServiceCore = (owner as CoreBinder).core
                core.checkInitialized()
                val property = payload as zzaf
                // When property.c.g() returns null the conditional is removed, and otherwise it is
                // set. Both paths do nothing if core.appInfo finds no info for property.a.
                if (property.c.g() == null) {
                    val appId = property.a
                    com.google.android.gms.common.internal.C_2.j(appId)
                    val appInfo = core.appInfo(appId)
                    if (appInfo != null) {
                        core.removeConditional(property, appInfo)
                    }
                } else {
                    val appId = property.a
                    com.google.android.gms.common.internal.C_2.j(appId)
                    val appInfo = core.appInfo(appId)
                    if (appInfo != null) {
                        core.setConditional(property, appInfo)
                    }
                }
                return
            }
            10 -> {
                this.mergeTriggers()
            }
            // Branch 11. Stores owner as the identity's instance tag and resets the identity when
            // a known tag changed.
            11 -> {
                val frontend = payload as Frontend
                val instanceTag = owner as String?
                val host = frontend.host as MeasurementHost
                val identity: AppIdentity = host.appIdentity()
                val previous: String? = identity.instanceTag
                // Only a change from a non-null tag triggers a reset. For example, null to "x"
                // does not reset, "x" to "y" does, and "x" to "x" does not.
                val changed: Boolean = previous != null && previous != instanceTag
                identity.instanceTag = instanceTag
                if (changed) {
                    host.appIdentity().reset()
                }
            }
            12 -> {
                return setEventInterceptor()
            }
            13 -> {
                return fetchSessionId()
            }
            14 -> {
                // Branch 14. Passes payload, possibly null, to setMeasurementEnabled with true as
                // the second argument.
                return (owner as Frontend).setMeasurementEnabled(payload as Boolean?, true)
            }
            15 -> {
                return applyDmaConsent()
            }
            16 -> {
                return sendCurrentScreen()
            }
            17 -> {
                return handleDisconnect()
            }
            18 -> {
                return enqueueRunnable()
            }
            19 -> {
                return applyTypeface()
            }
            20 -> {
                acceptValue()
            }
            21 -> {
                registerTriggerAsync()
            }
            22 -> unregisterNetwork()
            23 -> unregisterReceiver()
            24 -> {
                throwError()
            }
            25 -> applyParsedValue()
            26 -> logSocketError()
            27 -> runSafely()
            28 -> postWhenVisible()
            else -> {
                // Fallback for every id outside 0 to 28. It fills the SettableResult with the
                // worker's foreground info.
                val result = payload as SettableResult
                try {
                    // Any Throwable, including a ClassCastException from the owner cast, is stored
                    // in the result instead of being thrown.
                    result.set((owner as Worker).getForegroundInfo())
                } catch (th: Throwable) {
                    result.setException(th)
                }
                return
            }
        }
    }

    /**
     * Only id 21 gets a custom text, built from the TriggerCallback in owner. Every other id uses
     * Object's default toString.
     */
    override fun toString(): String {
        return when (this.taskId) {
            21 -> {
                val helper = ToStrings.helperFor(this)
                val callback = this.owner as TriggerCallback
                // A new ValueHolder holding the callback is linked after the helper's current tail
                // and becomes the new tail before the helper builds its text.
                val holder = ValueHolder(16)
                (helper.tail as ValueHolder).next = holder
                helper.tail = holder
                holder.value = callback
                helper.toString()
            }
            else -> super.toString()
        }
    }
}

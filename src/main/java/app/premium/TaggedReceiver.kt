/*
 * Routes every broadcast to one behaviour chosen by tag, casting target to the type that behaviour
 * needs, so a tag paired with the wrong target type throws on its first broadcast. The behaviours
 * are: refresh the calendar fragment's selected date, schedule measurement work, or forward to
 * receivers whose filters match. Others track screen state, stop playback on a pause command,
 * refresh location or prayer view-model data, or start a one-shot sync once connected. The rest
 * pass airplane and connectivity changes to a dispatcher's handler, feed constraint trackers, or
 * fan install-state updates out to listeners. Tags above 11 hand the intent to an IntentHandler.
 */
package app.premium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.util.Log
import androidx.lifecycle.viewModelScope
import analytics.tasks.MeasurementFlags
import analytics.tasks.MeasurementService
import app.ui.scroll.TaggedRunnable
import app.prayer.ui.RefreshEvent
import broadcast.BroadcastListener
import com.google.android.gms.ads.internal.util.zzci
import com.google.android.gms.ads.internal.util.zzs
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.play.core.install.zza
import com.google.firebase.messaging.FirebaseMessaging
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.architecture.presentation.features.home.CleanFirstFragment
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import imageloader.RequestDispatcher
import install.InstallStateListener
import intents.IntentHandler
import kotlinx.coroutines.launch
import sync.ConnectivitySyncTask
import trackers.BatteryChargingTracker
import trackers.BatteryNotLowTracker
import trackers.ConstraintTracker
import trackers.StorageNotLowTracker
import updates.ListenerRegistry
import widget.CursorUtil
import worklog.Logger
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.Objects

/**
 * One receiver class whose behaviour is picked by [tag]; [target] holds the object it works on.
 */
class TaggedReceiver(val tag: Int, var target: Any?, overload: Boolean) :
    BroadcastReceiver() {
    /**
     * The no-argument form is tag 6 with no target; tag 6 does nothing until a target is assigned.
     */
    constructor() : this(6, null, false)
    /**
     * Takes target first and tag second, the reverse of the primary constructor.
     */
    constructor(target: Any?, tag: Int) : this(tag, target, false)

    /**
     * Registers for connectivity changes on the messaging object's application context; tag 6
     * unregisters this receiver after the first broadcast that finds the task connected. Log level
     * 3 is Log.DEBUG.
     */
    fun register() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered")
        }
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        ((target as ConnectivitySyncTask).messaging as FirebaseMessaging).applicationContext
            .registerReceiver(this, intentFilter)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        when (tag) {
            0 -> {
                val calendar = Calendar.getInstance()
                // calendarController must already be set on the fragment; a null one throws here.
                val calendarController = (target as RamadanCalendarFragment).calendarController!!
                // Calendar field 5 is DAY_OF_MONTH and field 2 is the zero-based MONTH, so day 15
                // of the third month gives selectedDay 15 and selectedMonth 2 before the
                // controller refreshes.
                val day = calendar.get(5)
                val month = calendar.get(2)
                calendarController.selectedDay = day
                calendarController.selectedMonth = month
                calendarController.refresh()
            }
            1 -> {
                val service = target as MeasurementService
                // Null intents, null actions and actions other than TRIGGERS_AVAILABLE are each
                // logged as failures. A TRIGGERS_AVAILABLE broadcast is acted on only when
                // zzrl.zza() and the TRIGGER_NOTIFICATIONS flag both hold, and is otherwise
                // dropped without logging.
                if (intent == null) {
                    val logger = service.logger
                    MeasurementService.checkInitialized(logger)
                    logger.failureLog.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = service.logger
                        MeasurementService.checkInitialized(logger)
                        logger.failureLog.log("App receiver called with null action")
                    } else if (action != "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                        val logger = service.logger
                        MeasurementService.checkInitialized(logger)
                        logger.failureLog.log("App receiver called with unknown action")
                    } else if (zzrl.zza() && service.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                        val logger = service.logger
                        MeasurementService.checkInitialized(logger)
                        logger.statusLog.log("App receiver notified triggers are available")
                        val scheduler = service.scheduler
                        MeasurementService.checkInitialized(scheduler)
                        // The follow-up is posted to the service's scheduler as a TaggedRunnable
                        // with tag 6 whose target is the service.
                        val runnable = TaggedRunnable(6)
                        runnable.target = service
                        scheduler.post(runnable)
                    }
                }
            }
            2 -> {
                val receiverHost = target as zzci
                // Holding the host's lock keeps b unchanged while it is read. Receivers whose
                // IntentFilter has the intent's action are collected first, and each then gets
                // onReceive with the same context and intent, still under the lock.
                synchronized(receiverHost) {
                    val arrayList = ArrayList<BroadcastReceiver>()
                    for (entry in receiverHost.b.entries) {
                        if ((entry.value as IntentFilter).hasAction(intent!!.action)) {
                            arrayList.add(entry.key as BroadcastReceiver)
                        }
                    }
                    val size = arrayList.size
                    var i = 0
                    while (i < size) {
                        arrayList[i].onReceive(context, intent)
                        i++
                    }
                }
            }
            3 -> {
                val screenState = target as zzs
                // Only USER_PRESENT and SCREEN_OFF change e, to true and false; any other action
                // leaves it as it was.
                if (Objects.equals(intent!!.action, "android.intent.action.USER_PRESENT")) {
                    screenState.e = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    screenState.e = false
                }
            }
            4 -> {
                val activity = target as CounterActivtiy
                // Acts only on an ALQuranMusicService broadcast whose command extra is pause while
                // ignoreNextPause is false; it then clears the playing, preparing and looping
                // flags and calls stopAzan(true).
                if (intent?.action == "ALQuranMusicService" && !activity.ignoreNextPause &&
                    intent?.getStringExtra("command") == "pause"
                ) {
                    activity.isPlaying = false
                    activity.isPreparing = false
                    activity.isLooping = false
                    activity.stopAzan(true)
                }
                // Cleared on every broadcast whatever its action, so a set flag covers only the
                // next one received; e.g. with the flag true a pause is skipped and a following
                // pause is acted on.
                activity.ignoreNextPause = false
            }
            5 -> {
                Log.e("CHECK_WIDGET", "onReceive: ")
                CursorUtil.update(context)
                val viewModel = (target as CleanFirstFragment).getPrayerViewModel()
                // getCurrentLocation runs in viewModelScope, so it is cancelled if the view model
                // is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.getCurrentLocation()
                }
            }
            6 -> {
                // One-shot: once the task reports a connection, sync is enqueued with zero delay,
                // this receiver unregisters itself and target is cleared. Any later call then
                // finds null and does nothing.
                val syncTask = target as ConnectivitySyncTask?
                if (syncTask != null && syncTask.isConnected()) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.")
                    }
                    val task = target as ConnectivitySyncTask
                    (task.messaging as FirebaseMessaging).enqueueTaskWithDelaySeconds(task, 0L)
                    ((target as ConnectivitySyncTask).messaging as FirebaseMessaging).applicationContext
                        .unregisterReceiver(this)
                    target = null
                }
            }
            7 -> {
                (target as CleanPrayerTimesMain).getMainViewModel().handleEvent(RefreshEvent)
            }
            8 -> {
                val dispatcher = target as RequestDispatcher
                if (intent != null) {
                    val action = intent.action
                    // Airplane-mode broadcasts without a state extra are ignored; the boolean
                    // becomes arg1 of message 10, 1 for on and 0 for off.
                    if ("android.intent.action.AIRPLANE_MODE" == action) {
                        if (intent.hasExtra("state")) {
                            val airplaneMode = if (intent.getBooleanExtra("state", false)) 1 else 0
                            val handler: Handler = dispatcher.handler
                            handler.sendMessage(handler.obtainMessage(10, airplaneMode, 0))
                        }
                    } else if ("android.net.conn.CONNECTIVITY_CHANGE" == action) {
                        // Connectivity changes send the active NetworkInfo as obj of message 9; it
                        // may be null when no network is active. Any other action is ignored.
                        val activeNetworkInfo: NetworkInfo? =
                            (context!!.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                        val handler: Handler = dispatcher.handler
                        handler.sendMessage(handler.obtainMessage(9, activeNetworkInfo))
                    }
                }
            }
            // Only notifies the listener; the intent is not passed on.
            9 -> {
                (target as BroadcastListener).onBroadcast()
            }
            10 -> {
                val tracker = target as ConstraintTracker
                // kind picks which actions matter: 0 is power and charging, 1 is battery low or
                // okay, and any other value is storage low or ok. Each action is logged first, and
                // unlisted actions change nothing.
                when (tracker.kind) {
                    0 -> {
                        val action = intent!!.action
                        if (action != null) {
                            Logger.get().debug(BatteryChargingTracker.TAG, "Received " + action)
                            when (action) {
                                "android.intent.action.ACTION_POWER_DISCONNECTED" -> {
                                    // Disconnected and discharging both mean false; connected and
                                    // charging both mean true.
                                    tracker.setState(false)
                                }
                                "android.os.action.DISCHARGING" -> {
                                    tracker.setState(false)
                                }
                                "android.os.action.CHARGING" -> {
                                    tracker.setState(true)
                                }
                                "android.intent.action.ACTION_POWER_CONNECTED" -> {
                                    tracker.setState(true)
                                }
                            }
                        }
                    }
                    1 -> {
                        if (intent!!.action != null) {
                            Logger.get().debug(BatteryNotLowTracker.TAG, "Received " + intent.action)
                            val action = intent.action
                            if (action != null) {
                                when (action) {
                                    "android.intent.action.BATTERY_LOW" -> {
                                        tracker.setState(false)
                                    }
                                    "android.intent.action.BATTERY_OKAY" -> {
                                        tracker.setState(true)
                                    }
                                }
                            }
                        }
                    }
                    else -> if (intent!!.action != null) {
                        Logger.get().debug(StorageNotLowTracker.TAG, "Received " + intent.action)
                        val action = intent.action
                        if (action != null) {
                            when (action) {
                                "android.intent.action.DEVICE_STORAGE_LOW" -> {
                                    tracker.setState(false)
                                }
                                "android.intent.action.DEVICE_STORAGE_OK" -> {
                                    tracker.setState(true)
                                }
                            }
                        }
                    }
                }
            }
            11 -> {
                val registry = target as ListenerRegistry
                // Broadcasts naming another package are only logged; for this app, every extra is
                // logged before the state is built.
                if (context!!.packageName != intent!!.getStringExtra("package.name")) {
                    registry.logger.info(
                        "ListenerRegistryBroadcastReceiver received broadcast for third party app: %s",
                        intent.getStringExtra("package.name")
                    )
                } else {
                    registry.logger.info("List of extras in received intent:")
                    // extras!! throws if the intent carries no extras bundle.
                    val it = intent.extras!!.keySet().iterator()
                    while (it.hasNext()) {
                        val next = it.next()
                        registry.logger.info("Key: %s; value: %s", next, intent.extras!!.get(next))
                    }
                    val logger = registry.logger
                    logger.info("List of extras in received intent needed by fromUpdateIntent:")
                    logger.info("Key: %s; value: %s", "install.status",
                        intent.getIntExtra("install.status", 0))
                    logger.info("Key: %s; value: %s", "error.code",
                        intent.getIntExtra("error.code", 0))
                    // Missing extras default to 0. zza receives status, error code, bytes
                    // downloaded, total bytes and package name, in that order.
                    val intExtra = intent.getIntExtra("install.status", 0)
                    val longExtra = intent.getLongExtra("bytes.downloaded", 0L)
                    val longExtra2 = intent.getLongExtra("total.bytes.to.download", 0L)
                    val intExtra2 = intent.getIntExtra("error.code", 0)
                    val stringExtra = intent.getStringExtra("package.name")
                    val installState = zza(intExtra, intExtra2, longExtra, longExtra2, stringExtra)
                    registry.logger.info("ListenerRegistryBroadcastReceiver.onReceive: %s", installState)
                    synchronized(registry) {
                        // Listeners are copied into a HashSet before the loop, so a listener that
                        // changes registry.listeners during onStateUpdate does not disturb the
                        // iteration, and an equal listener listed twice is notified once.
                        for (listener in HashSet<Any?>(registry.listeners)) {
                            (listener as InstallStateListener).onStateUpdate(installState)
                        }
                    }
                }
            }
            else -> {
                (target as IntentHandler).handleIntent(intent)
            }
        }
    }
}

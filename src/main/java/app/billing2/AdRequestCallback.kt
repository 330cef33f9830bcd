/*
 * Bundles several callback interfaces into one class that holds three untyped captured values and
 * an integer mode. Each override casts target, argument and extra to the types it expects, then
 * either does the work itself or passes them to a static helper. The purchase acknowledgement path
 * writes purchase flags and updates the wrapper's flows. The apply path stores an event in SQLite
 * tables, reads events back, or builds dropped-event statistics. b() creates a mode-2 instance and
 * hands it to the event store before calling the scheduler, and mode picks the helper wherever an
 * interface has more than one.
 */
package app.billing2

import analytics.AdAnalytics
import app.ads.AdPlacement
import app.ads.AdUtils
import app.ads.NativeAdHolder
import app.ads.NativeAdTracker
import events.AdEventsManager
import logging.LoggerInstance

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Base64
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.database.collection.ImmutableSortedMap
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.local.TargetData
import com.google.firebase.firestore.model.SnapshotVersion
import com.google.firebase.firestore.remote.FirestoreChannel
import com.google.firebase.firestore.remote.RemoteEvent
import com.google.firebase.firestore.util.Logger
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.internal.api.FirebaseNoSignedInUserException
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.hm.admanagerx.AdConfig

import java.util.Collections

import kotlin.math.ceil
import kotlin.math.min

// Shared callback object; `mode` selects which of the implemented callbacks is in use
// and how the captured values are interpreted.
class AdRequestCallback(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val mode: Int,
) : AcknowledgePurchaseResponseListener,
    L2.b_2<Any?>,
    K2.g_2<Any?, Any?>,
    NativeAd.OnNativeAdLoadedListener,
    Supplier<Any?>,
    OnCompleteListener<Any?>,
    SuccessContinuation<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?> {

    /**
     * Runs only when the acknowledgement returned OK and target's purchase is in the PURCHASED
     * state; any other result leaves preferences and flows untouched. target and argument are both
     * cast to Purchase: target supplies the state check, and argument supplies the product list
     * and the entry appended to productDetailsListFlow.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val query = target as Purchase
        val originalJson = argument as Purchase
        val base = extra as BillingClientWrapper
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && query.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.d("BillingClientWrapperCopy", "completePurchase $originalJson")
            Log.d("cvrrr", "completePurchase ")
            LoggerInstance.log("-555- completePurchase")
            base.purchasePendingFlow.i(null, true)
            for (productId in originalJson.products) {
                val ctx = base.context
                val prefs = base.prefs
                // The subscription id list is rebuilt on every pass from
                // ProductEnum.subscriptionProducts. An id found in it sets inapp_subscription, any
                // other id sets purchased, and both branches mark AdUtils as purchased.
                val subsProducts = ProductEnum.subscriptionProducts.map { it.productId }
                if (productId in subsProducts) {
                    prefs.putBoolean("inapp_subscription", true)
                    AdUtils.setPurchased(ctx, true)
                } else {
                    prefs.putBoolean("purchased", true)
                    AdUtils.setPurchased(ctx, true)
                }
                // This call sits inside the loop, so it repeats once per product on the purchase,
                // for example twice for a purchase listing two products.
                base.newPurchaseAcknowledgedFlow.i(null, true)
            }
            val details = base.productDetailsListFlow
            // Builds a new value from the current one with the purchase appended, instead of
            // changing the held list in place.
            details.h(details.value + listOf(originalJson))
        }
    }

    /**
     * Dispatches on mode. Mode 2 writes one event through the SQLiteDatabase passed as input and
     * returns its row id or -1. Mode 3 reads events from the Cursor input into the list in
     * argument and returns null. Any other mode groups dropped-event rows from the Cursor and
     * returns a summary object. target is cast to K2.i in every mode.
     */
    override fun apply(input: Any?): Any? {
        val currentMode = mode
        // Taken before the dispatch but used only in mode 2, as the CACHE_FULL value passed when
        // the database is over its size limit.
        val cacheFull = G2.c_2.CACHE_FULL
        val store = target as K2.i
        when (currentMode) {
            2 -> {
                val session = argument as D2.j
                val met = session.c
                val tx = session.a
                val query = session.b
                val row = extra as D2.k_2
                val transactionId = input as SQLiteDatabase
                val l: Long
                // Database size is page_count times page_size. When it reaches store.d.a, no rows
                // are written, store.i is called with 1 and CACHE_FULL, and -1 is returned instead
                // of a row id. For example, 2,000 pages of 4,096 bytes give 8,192,000 bytes, which
                // triggers this branch for any limit up to that value.
                if (store.a()
                        .compileStatement(("PRAGMA page_count").trim { it <= ' ' }).simpleQueryForLong()
                    *
                    store.a().compileStatement(
                        ("PRAGMA page_size").trim { it <= ' ' }
                    ).simpleQueryForLong() >= store.d.a
                ) {
                    store.i(1L, cacheFull, tx)
                    l = -1L
                } else {
                    // Reuses the context id that K2.i.c finds for this row. Only when that returns
                    // null is a new transport_contexts row inserted, and insert's return value
                    // then becomes the id.
                    val contextId = K2.i.c(transactionId, row)
                        ?: run {
                            val values = ContentValues()
                            values.put("backend_name", row.a)
                            values.put(
                                "priority",
                                N2.a_2.a(
                                    row.c
                                )
                            )
                            values.put("next_request_ms", 0)
                            // extras is written only when row.b is non-null, as Base64 text with
                            // flag 0, the default encoding with line breaks.
                            if (row.b != null) {
                                values.put(
                                    "extras",
                                    Base64.encodeToString(
                                        row.b,
                                        0
                                    )
                                )
                            }
                            transactionId.insert("transport_contexts", null, values)
                        }
                    val codingOptions = store.d
                    val i = codingOptions.e
                    val name = met.b
                    // The payload goes inline in the events row when its size is at most
                    // codingOptions.e bytes. Otherwise the events row gets an empty payload and
                    // the bytes go to event_payloads.
                    val a = name.size <= i
                    val values = ContentValues()
                    values.put("context_id", contextId)
                    values.put("transport_name", tx)
                    values.put("timestamp_ms", session.d)
                    values.put("uptime_ms", session.e)
                    values.put("payload_encoding", met.a.a)
                    values.put("code", query)
                    values.put("num_attempts", 0)
                    values.put("inline", a)
                    values.put("payload", if (a) name else ByteArray(0))
                    values.put("product_id", session.g)
                    values.put("pseudonymous_id", session.h)
                    values.put("experiment_ids_clear_blob", session.i)
                    values.put("experiment_ids_encrypted_blob", session.j)
                    // The row id returned here links the chunk and metadata rows to this event,
                    // and it is also the value mode 2 returns.
                    val insert = transactionId.insert("events", null, values)
                    if (!a) {
                        // Payloads larger than the inline limit are stored in chunks.
                        val inspectionChunks = ceil(
                            (name.size.toDouble() / i.toDouble()).toDouble()
                        ).toInt()
                        for (i2 in 1..inspectionChunks) {
                            // Chunk k covers bytes (k-1)*limit up to k*limit, clipped to the
                            // payload end. In that example the chunks hold 4,096, 4,096 and 1,808
                            // bytes, and sequence_num counts from 1.
                            val dataChunk = name.copyOfRange((i2 - 1) * i, min(i2 * i, name.size))
                            val contentValues = ContentValues()
                            contentValues.put("event_id", insert)
                            contentValues.put("sequence_num", i2)
                            contentValues.put("bytes", dataChunk)
                            transactionId.insert("event_payloads", null, contentValues)
                        }
                    }
                    // Each metadata entry becomes one event_metadata row; keys and values must be
                    // Strings for these casts.
                    for (entry in Collections.unmodifiableMap(session.f).entries) {
                        val metadata = ContentValues()
                        metadata.put("event_id", insert)
                        metadata.put("name", entry.key as String)
                        metadata.put("value", entry.value as String)
                        transactionId.insert("event_metadata", null, metadata)
                    }
                    l = insert
                }
                return l
            }

            // Walks every cursor row, fills a D2.i from columns 0 to 11, and appends a K2.b_2
            // holding the row id, the extra context and the built value to argument. The list is
            // filled in place.
            3 -> {
                val items = argument as ArrayList<K2.b_2>
                val einspection = extra as D2.k_2
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val l = cursor.getLong(0)
                    // A nonzero column 7 means the payload is inline in column 5; zero means it is
                    // rebuilt from event_payloads.
                    val a = cursor.getInt(7) != 0
                    val withName = D2.i()
                    withName.v = HashMap<String, String>()
                    val string = cursor.getString(1)
                    // A null column 1 aborts the whole read with an exception, and rows already
                    // added stay in items.
                    if (string == null) {
                        throw NullPointerException("Null transportName")
                    }
                    withName.a = string
                    withName.f = cursor.getLong(2)
                    withName.i = cursor.getLong(3)
                    withName.e =
                        if (a) {
                            val str = cursor.getString(4)
                            // A null column 4 falls back to K2.i.f; otherwise the string is
                            // wrapped in A2.c_2.
                            val id = if (str == null) K2.i.f else A2.c_2(str)
                            val b = cursor.getBlob(5)
                            D2.o_2(id, b)
                        } else {
                            val str2 = cursor.getString(4)
                            val f2 = if (str2 == null) K2.i.f else A2.c_2(str2)
                            // Chunks for this event id are ordered by sequence_num, so joining
                            // them restores the order in which mode 2 wrote them.
                            val cursor2 = store.a().query(
                                "event_payloads",
                                arrayOf("bytes"),
                                "event_id = ?",
                                arrayOf(l.toString()),
                                null,
                                null,
                                "sequence_num"
                            )
                            try {
                                val arrayList = ArrayList<ByteArray>()
                                // The first pass collects chunks and sums their sizes so the
                                // result array is allocated once; the second pass copies them end
                                // to end. Chunks of 4,096, 4,096 and 1,808 bytes rebuild a
                                // 10,000-byte payload, and no chunks give an empty array.
                                var str3 = 0
                                while (cursor2.moveToNext()) {
                                    val blob = cursor2.getBlob(0)
                                    arrayList.add(blob)
                                    str3 += blob.size
                                }
                                val bArr = ByteArray(str3)
                                var i4 = 0
                                for (i3 in 0 until arrayList.size) {
                                    val bArr2 = arrayList[i3]
                                    System.arraycopy(bArr2, 0, bArr, i4, bArr2.size)
                                    i4 += bArr2.size
                                }
                                D2.o_2(f2, bArr)
                            } finally {
                                // The chunk cursor is closed even when reading a blob throws.
                                cursor2.close()
                            }
                        }
                    // Columns 6 and 8 to 11 are optional: a NULL leaves the matching field of
                    // withName unset.
                    if (!cursor.isNull(6)) {
                        withName.c = cursor.getInt(6)
                    }
                    if (!cursor.isNull(8)) {
                        withName.d = cursor.getInt(8)
                    }
                    if (!cursor.isNull(9)) {
                        withName.b = cursor.getString(9)
                    }
                    if (!cursor.isNull(10)) {
                        withName.w = cursor.getBlob(10)
                    }
                    if (!cursor.isNull(11)) {
                        withName.y = cursor.getBlob(11)
                    }
                    items.add(K2.b_2(l, einspection, withName.c()))
                }
                return null
            }

            else -> {
                // Rows are grouped by column 0 into argument's map, and each row adds a G2.d_2 of
                // column 2 and a reason mapped from column 1. result is then filled field by field
                // and copied into the returned G2.a_2.
                val cursor = input as Cursor
                val droppedEventMap = argument as HashMap<String, MutableList<G2.d_2>>
                val result = extra as k1.i
                while (cursor.moveToNext()) {
                    val string = cursor.getString(0)
                    val a = cursor.getInt(1)
                    var level = G2.c_2.REASON_UNKNOWN
                    // Codes 1 to 6 map to named values and 0 maps to REASON_UNKNOWN. Any other
                    // code is passed with a message to f_2.l and stays REASON_UNKNOWN. For
                    // example, code 3 gives PAYLOAD_TOO_BIG and code 9 gives REASON_UNKNOWN.
                    level =
                        if (a != 0) {
                            if (a == 1) {
                                G2.c_2.MESSAGE_TOO_OLD
                            } else if (a == 2) {
                                G2.c_2.CACHE_FULL
                            } else if (a == 3) {
                                G2.c_2.PAYLOAD_TOO_BIG
                            } else if (a == 4) {
                                G2.c_2.MAX_RETRIES_REACHED
                            } else if (a == 5) {
                                G2.c_2.INVALID_PAYLOD
                            } else if (a != 6) {
                                com.bumptech.glide.f_2.l(
                                    "SQLiteEventStore",
                                    "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                    a
                                )
                                level
                            } else {
                                G2.c_2.SERVER_ERROR
                            }
                        } else {
                            G2.c_2.REASON_UNKNOWN
                        }
                    val l = cursor.getLong(2)
                    // A missing key first gets an empty list, so each key ends with one list
                    // holding its rows in cursor order.
                    if (!droppedEventMap.containsKey(string)) {
                        droppedEventMap[string] = mutableListOf()
                    }
                    val eventGroup = droppedEventMap[string]
                    eventGroup?.add(G2.d_2(l, level))
                }
                // One G2.e_2 per key is added to result.c, wrapping that key's list in an
                // unmodifiable view. The order of these entries follows HashMap iteration order,
                // not cursor order.
                for (data in droppedEventMap.entries) {
                    val testEngine = ArrayList<G2.d_2>()
                    val pc = G2.e_2(data.key, Collections.unmodifiableList(data.value))
                    (result.c as ArrayList<G2.e_2>).add(pc)
                }

                val d2 = store.b.d()
                val database: SQLiteDatabase = store.a()
                // The last_metrics_upload_ms read runs in its own transaction.
                // setTransactionSuccessful is reached only if the query and the G2.g_2 build
                // succeed, and endTransaction runs either way.
                database.beginTransaction()
                result.b =
                    try {
                        val queryResult = database.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            arrayOf()
                        )
                        val state = try {
                            queryResult.moveToNext()
                            G2.g_2(
                                queryResult.getLong(0),
                                d2,
                            )
                        } finally {
                            queryResult.close()
                        }
                        database.setTransactionSuccessful()
                        state
                    } finally {
                        database.endTransaction()
                    }
                // Current database size is computed as in mode 2, page_count times page_size, and
                // paired with K2.a_2.f.a in G2.f_2.
                val currentCacheSize: Long = store.a().compileStatement(("PRAGMA page_count").trim { it <= ' ' })
                    .simpleQueryForLong() *
                        store.a().compileStatement(
                            ("PRAGMA page_size").trim { it <= ' ' }
                        ).simpleQueryForLong()
                result.d =
                    G2.b_2(
                        G2.f_2(
                            currentCacheSize,
                            K2.a_2.f.a,
                        )
                    )
                result.e = store.e.get() as String
                // Built from result's fields after they are all set above, with the per-key list
                // exposed as an unmodifiable view.
                return G2.a_2(
                    result.b as G2.g_2,
                    Collections.unmodifiableList(result.c as ArrayList<G2.e_2>),
                    result.d as G2.b_2,
                    result.e as String
                )
            }
        }
    }

    /**
     * Logs the event when the tag from f_2.t("SQLiteEventStore") is loggable at level 3, which is
     * Log.DEBUG. It then stores the event by passing a new mode-2 instance to eventStore.d and
     * calls scheduler.a.a with the context, 1 and false. The stored value is cast to Long and
     * dropped, and null is returned.
     */
    override fun b(): Any? {
        val scheduler = target as I2.b_2
        val transportContext = argument as D2.k_2
        val event = extra as D2.j
        val eventStore = scheduler.d as K2.i
        val priority = transportContext.c
        val transportName = event.a
        val destination = transportContext.a
        val tag = com.bumptech.glide.f_2.t("SQLiteEventStore")
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, "Storing event with priority=$priority, name=$transportName for destination $destination")
        }
        // The captured values follow what mode 2 of apply expects: the store as target, the event
        // as argument and the context as extra.
        eventStore.d(AdRequestCallback(eventStore, event, transportContext, 2)) as Long
        scheduler.a.a(transportContext, 1, false)
        return null
    }

    /**
     * Logs the load, shows a message, records an analytics event and notifies
     * AdEventsManager.adLoadListener if one is set. It then replaces the holder's ad: the new ad
     * is stored, tracked and posted to adLiveData, and the holder's tracker records the load last.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val adPlacement = target as AdPlacement
        val nativeAdHolder = argument as NativeAdHolder
        val adConfig = extra as AdConfig
        val ad2 = ad
        val placementName = adPlacement.name
        val placementConfig = adPlacement.adConfig
        val message = placementName + "_" + placementConfig.adType + " Ad loaded"
        AdUtils.log(message, "AdLogs")
        val context = nativeAdHolder.context
        AdUtils.showMessage(context, adPlacement.name + " loaded")
        AdAnalytics.logEvent(context, adPlacement.name, "_", "_loaded", placementConfig.adType)
        Log.i("AdEventsManager", "TAG triggerAdLoad: " + AdEventsManager.adLoadListener)
        val listener = AdEventsManager.adLoadListener
        if (listener != null) {
            listener.invoke(adPlacement)
        }
        // The previous ad is destroyed before the field is overwritten, since after that no
        // reference to it remains here.
        val previousAd = nativeAdHolder.nativeAd
        if (previousAd != null) {
            previousAd.destroy()
        }
        nativeAdHolder.nativeAd = ad2
        if (ad2 != null) {
            NativeAdTracker.track(ad2, AdUtils.resolveAdId(context, adConfig.adId), "Native", adConfig.adName)
        }
        val liveData = nativeAdHolder.adLiveData
        if (liveData != null) {
            liveData.k(ad2)
        }
        nativeAdHolder.tracker().trackAdLoaded()
    }

    /**
     * Mode 6 passes a RemoteEvent and a SnapshotVersion to LocalStore.g; any other mode passes a
     * sorted map and TargetData to LocalStore.j.
     */
    override fun get(): Any? {
        when (mode) {
            6 -> return LocalStore.g(target as LocalStore, argument as RemoteEvent, extra as SnapshotVersion)
            else -> return LocalStore.j(
                target as LocalStore,
                argument as ImmutableSortedMap<Any?, Any?>,
                extra as TargetData
            )
        }
    }

    /**
     * The continuation's result must be a String. It is passed with the captured messaging
     * instance, string and dependency to FirebaseMessaging.b, and the task that call returns is
     * returned.
     */
    override fun then(result: Any?): Task<Any?> {
        val messaging = target as FirebaseMessaging
        val text = argument as String
        val dependency = extra as com.google.firebase.messaging.u_2
        return FirebaseMessaging.b(
            messaging, text, dependency, result as String
        ) as Task<Any?>
    }

    /**
     * Mode 8 ignores task and instead reads the captured auth and AppCheck tasks to build request
     * metadata. Modes 9, 10 and any other pass the completed task to a FirestoreChannel helper.
     */
    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            8 -> {
                val authTask = target as Task<Any?>
                val callback = argument as S8.c1_2
                val appCheckTask = extra as Task<Any?>
                val metadata = Q8.b0_2()
                // A successful auth task adds a Bearer header only when its token is non-null.
                if (authTask.isSuccessful) {
                    val token = authTask.result as String?
                    Logger.debug("FirestoreCallCredentials", "Successfully fetched auth token.")
                    if (token != null) {
                        metadata.f(
                            com.google.firebase.firestore.remote.l_2.c, "Bearer $token"
                        )
                    }
                } else {
                    // Failures split three ways. An unavailable API or no signed-in user continues
                    // without auth. Any other exception goes to callback.a and ends the method
                    // before AppCheck is read.
                    val exception = authTask.exception
                    if (exception is FirebaseApiNotAvailableException) {
                        Logger.debug(
                            "FirestoreCallCredentials",
                            "Firebase Auth API not available, not using authentication."
                        )
                    } else {
                        if (exception !is FirebaseNoSignedInUserException) {
                            Logger.warn(
                                "FirestoreCallCredentials", "Failed to get auth token: %s.", exception
                            )
                            callback.a(
                                Q8.o0.j.f(
                                    exception
                                )
                            )
                            return
                        }
                        Logger.debug(
                            "FirestoreCallCredentials", "No user signed in, not using authentication."
                        )
                    }
                }

                // The AppCheck token is added only when it is non-null and non-empty. An
                // unavailable AppCheck API continues, and any other failure goes to callback.a and
                // returns.
                if (appCheckTask.isSuccessful) {
                    val token = appCheckTask.result as String?
                    if (token != null && !token.isEmpty()) {
                        Logger.debug("FirestoreCallCredentials", "Successfully fetched AppCheck token.")
                        metadata.f(
                            com.google.firebase.firestore.remote.l_2.d, token
                        )
                    }
                } else {
                    val exception = appCheckTask.exception
                    if (exception !is FirebaseApiNotAvailableException) {
                        Logger.warn(
                            "FirestoreCallCredentials", "Failed to get AppCheck token: %s.", exception
                        )
                        callback.a(Q8.o0.j.f(exception))
                        return
                    }
                    Logger.debug("FirestoreCallCredentials", "Firebase AppCheck API not available.")
                }

                // Reached only when neither task failed in a way that returned early.
                c1.s_2.l(!callback.j, "apply() or fail() already called")
                val headers = callback.c
                headers.d(metadata)
                val callContext = callback.e
                // The value saved from callContext.a() is passed back to callContext.c in finally,
                // so it is handed back even when callback.a.c throws; callback.b then receives the
                // result.
                val previous = callContext.a()
                val stream = try {
                    callback.a.c(callback.b, headers, callback.d, callback.g)
                } finally {
                    callContext.c(previous)
                }
                callback.b(stream)
                return
            }

            // Modes 9, 10 and the rest each call a different static FirestoreChannel helper with
            // the completed task; in mode 10 and the rest, extra is passed uncast.
            9 -> {
                FirestoreChannel.c(
                    target as FirestoreChannel,
                    argument as Array<Q8.f_2<Any?, Any?>>,
                    extra as com.google.firebase.firestore.remote.r_2,
                    task
                )
                return
            }

            10 -> {
                FirestoreChannel.b(target as FirestoreChannel, argument as TaskCompletionSource<Any?>, extra, task)
                return
            }

            else -> {
                FirestoreChannel.a(
                    target as FirestoreChannel,
                    argument as FirestoreChannel.StreamingListener<Any?>,
                    extra,
                    task
                )
                return
            }
        }
    }

    /**
     * Passes the ConfigContainer result, with the captured handler, task and subscriber, to
     * RolloutsStateSubscriptionsHandler.a.
     */
    override fun onSuccess(result: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            target as RolloutsStateSubscriptionsHandler,
            argument as Task<Any?>,
            extra as RolloutsStateSubscriber,
            result as ConfigContainer
        )
    }

    /**
     * Mode 13 calls FirebaseRemoteConfig.h and any other mode calls ConfigRealtimeHttpClient.b.
     * Each gets two captured tasks and the completed task, and the helper's result is returned.
     */
    override fun then(task: Task<Any?>): Any? {
        when (mode) {
            13 -> return FirebaseRemoteConfig.h(
                target as FirebaseRemoteConfig,
                argument as Task<Any?>,
                extra as Task<Any?>,
                task
            )
            else -> return ConfigRealtimeHttpClient.b(
                target as ConfigRealtimeHttpClient,
                argument as Task<Any?>,
                extra as Task<Any?>,
                task
            )
        }
    }
}

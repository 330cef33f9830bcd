/*
 * Bundles unrelated callbacks into one class: each instance implements every interface listed in
 * its header, and the caller must pair the constructor's kind with the types that each branch
 * casts first and second to. A wrong pairing fails with ClassCastException only when the callback
 * fires. The then, get, onComplete and runGuarded methods switch on kind, and each ends in an else
 * branch that takes any unlisted value. The other entry points ignore kind. Most branches forward
 * to a static helper of the owning class, while the review, asset-pack, purchase, consent and
 * event-store branches hold their own logic.
 */
package app.billing2

import app.ads.AdUtils
import app.ads.ConsentCallback
import app.consent.ConsentInfoUpdateListener
import app.core.ReviewHandle
import app.counter.BaseActivity2
import app.events.DatabaseFunction
import app.events.EventMetadata
import app.events.EventRecord
import app.events.EventStore
import app.events.errors.ErrorCodes
import app.events.model.EventSpec
import app.events.priority.EventPriority
import app.events.sync.GuardedBlock
import app.signal.CancelCallback
import app.tasks2.TaskWorker
import app.ui.CalcDialog
import app.ui.ConsentFailureListener
import app.util.DownloadProgress
import app.util.ExceptionLogger
import app.util.FailureLogger
import app.session2.AssetDownloader
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.fragment.app.x0_2

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.internal.consent_sdk.zza
import com.google.android.gms.internal.consent_sdk.zzbm
import com.google.android.gms.internal.consent_sdk.zzbn
import com.google.android.gms.internal.consent_sdk.zzcs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.assetpacks.AssetPackStates
import com.google.firebase.database.connection.ConnectionTokenProvider
import com.google.firebase.database.core.Context
import com.google.firebase.database.core.TokenProvider
import com.google.firebase.firestore.AggregateQuery
import com.google.firebase.firestore.bundle.BundleMetadata
import com.google.firebase.firestore.core.Transaction
import com.google.firebase.firestore.core.TransactionRunner
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.local.LruGarbageCollector
import com.google.firebase.firestore.model.mutation.MutationBatchResult
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient

import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ScheduledExecutorService

// Shared callback object; [kind] selects which behaviour an entry point runs.
class SwitchingCallback (
    val kind: Int, val first: Any, val second: Any
) : Supplier<Any?>,
    ConnectionTokenProvider,
    Deferred.DeferredHandler<Any>,
    ConsentInfoUpdateListener,
    CancelCallback,
    PurchasesResponseListener,
    GuardedBlock<Any?>,
    DatabaseFunction<SQLiteDatabase, Any>,
    OnCompleteListener<Any>,
    Continuation<Any, Any> {

    /**
     * Picks a task continuation by kind. Kinds 19, 20 and 10 forward the pair and the finished
     * task to static helpers. Any kind not matched here, including kinds meant for other entry
     * points, reaches the ConfigRealtimeHttpClient helper.
     */
    override fun then(task: Task<Any>): Any? {
        return when (kind) {
            19 -> ConfigFetchHandler.c(
                first as ConfigFetchHandler, second as Date, task
            )

            20 -> ConfigFetchHandler.d(
                first as ConfigFetchHandler, second as HashMap<*, *>, task
            )

            18 -> {
                val tokenStore = first as com.google.firebase.messaging.t_2
                val token = second as String
                // Removes the token entry while holding the store's monitor, so the removal cannot
                // interleave with other code that locks the same object. It then returns the
                // incoming task unchanged as the continuation result.
                synchronized(tokenStore) {
                    tokenStore.b.remove(token)
                    task
                }
            }

            10 -> AggregateQuery.a(
                first as AggregateQuery, second as TaskCompletionSource<Any?>, task
            )

            else -> ConfigRealtimeHttpClient.a(
                first as ConfigRealtimeHttpClient, second as Task<Any?>, task
            )
        }
    }

    /**
     * Supplier entry point: kinds 13 to 15 pick a LocalStore helper and its argument type, and
     * every other kind is treated as the BundleMetadata case.
     */
    override fun get(): Any? {
        return when (kind) {
            13 -> LocalStore.m(first as LocalStore, second as String)
            14 -> LocalStore.l(first as LocalStore, second as MutationBatchResult)
            15 -> LocalStore.s(first as LocalStore, second as LruGarbageCollector)
            else -> LocalStore.f(first as LocalStore, second as BundleMetadata)
        }
    }

    /**
     * Ignores kind and passes the token request, its force-refresh flag and its callback straight
     * to the static helper, with first as the provider and second as the executor.
     */
    override fun getToken(
        forceRefresh: Boolean,
        callback: ConnectionTokenProvider.GetTokenCallback
    ) {
        Context.a(
            first as TokenProvider,
            second as ScheduledExecutorService,
            forceRefresh,
            callback
        )
    }

    /**
     * Fans one provider out to two handlers, first before second. If the first handler throws, the
     * second one is not called.
     */
    override fun handle(provider: Provider<Any>) {
        (first as Deferred.DeferredHandler<Any>).handle(provider)
        (second as Deferred.DeferredHandler<Any>).handle(provider)
    }

    /**
     * Calls the callback's a() before checking anything. If the activity's consent information
     * already allows ad requests, the listener runs at once and no form is loaded. Otherwise the
     * form loader gets success and failure wrappers around the same listener.
     */
    override fun onConsentInfoUpdateSuccess() {
        val callback = first as ConsentCallback
        val activityCtx = second as Activity
        callback.a()
        val listener = app.ads.ConsentListener(callback)
        if (com.google.android.gms.internal.consent_sdk.zza.zza(activityCtx).zzb().canRequestAds()) {
            listener.a()
            return
        }
        val formLoader = com.google.android.gms.internal.consent_sdk.zza.zza(activityCtx).zzc()
        zzcs.zza()
        formLoader.zzb(
            zzbm(activityCtx, listener),
            zzbn(listener)
        )
    }

    /**
     * Calls the canceller's d() before running the cancellation runnable, so that order is fixed
     * for every cancel.
     */
    override fun onCancel() {
        val listener = first as app.util.Canceller
        val onCancelled = second as x0_2
        listener.d()
        onCancelled.run()
    }

    /**
     * Acts only on an OK response code. Any other code does nothing: no message is shown and the
     * stored flag stays as it was.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        val wrapper = first as BillingClientWrapper
        val showMsg = second as (String) -> Unit
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // A non-empty list shows the restored message, stores true under "inapp_subscription",
            // calls AdUtils.n with true and refreshes wrapper.d. An empty list shows the not-found
            // message and stores false.
            if (purchases.isNotEmpty()) {
                showMsg(wrapper.a.getString(R.string.restored_successfully))
                wrapper.b.f("inapp_subscription", true)
                AdUtils.n(wrapper.a, true)
                // Builds a new list from the current value followed by the returned purchases.
                // Earlier entries are kept, and duplicates are not filtered out.
                wrapper.f.h(wrapper.f.value + purchases)
                wrapper.d.i(null, true)
            } else {
                showMsg(wrapper.a.getString(R.string.no_purchase_found))
                wrapper.b.f("inapp_subscription", false)
                AdUtils.n(wrapper.a, false)
            }
        }
    }

    /**
     * Picks a completion handler by kind. Kinds 6 and the final else both run the review flow and
     * differ only in activity type and listeners.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            6 -> {
                val manager = first as CalcDialog
                val activity = second as CounterActivtiy
                if (task.isSuccessful) {
                    Log.d("RatingDialog", "requestReviewFlow() successful")
                    // The result is cast as nullable, so a successful task with no review handle
                    // only logs and does not launch anything.
                    val reviewInfo = task.result as ReviewHandle?
                    if (reviewInfo != null) {
                        Log.d("RatingDialog", "ReviewInfo obtained, launching review flow")
                        val launchTask = manager.m(activity, reviewInfo)
                        launchTask.addOnCompleteListener(ConsentFailureListener(activity, 17))
                        launchTask.addOnFailureListener(ExceptionLogger(1))
                    } else {
                        Log.d("RatingDialog", "requestReviewFlow() returned null reviewInfo")
                    }
                } else {
                    Log.e("RatingDialog", "requestReviewFlow() failed: ${task.exception?.message}")
                    task.exception?.printStackTrace()
                }
            }

            // Kind 7 totals the download size in MiB of the listed asset packs. For example, packs
            // of 5,242,880 and 1,048,576 bytes give h = 5.0 + 1.0 = 6.0.
            7 -> {
                val downloader = first as DownloadProgress
                val packList = second as ArrayList<String>
                try {
                    if (task.isSuccessful) {
                        val assetPackStates = task.result as AssetPackStates
                        // h is reset only when the task succeeded. After a failed task, the check
                        // below sees whatever h already held.
                        downloader.h = 0.0
                        for (pack in packList) {
                            val packState = assetPackStates.packStates()[pack]
                            // Names missing from the state map are skipped. Packs with zero or
                            // negative size are logged but add nothing to the total.
                            if (packState != null) {
                                val size = packState.totalBytesToDownload()
                                if (size > 0) {
                                    downloader.h += size.toDouble() / (1024 * 1024)
                                }
                                Log.d(
                                    "AssetsUpdateManager",
                                    "status: ${packState.status()}, name: ${packState.name()}, errorCode: ${packState.errorCode()}, bytesDownloaded: ${packState.bytesDownloaded()}, totalBytesToDownload: $size, transferProgressPercentage: ${packState.transferProgressPercentage()}"
                                )
                            }
                        }
                    }
                    // A positive total is passed to c when c is non-null, and is stored as text
                    // under "updatesize" either way.
                    if (downloader.h > 0.0) {
                        downloader.c?.d(downloader.h)
                        downloader.b.i("updatesize", downloader.h.toString())
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                }
            }

            // Kinds 11, 12 and 17 forward the pair and the task to static helpers.
            11 -> TransactionRunner.c(
                first as TransactionRunner, second as Task<*>, task
            )

            12 -> TransactionRunner.a(
                first as TransactionRunner, second as Transaction, task
            )

            17 -> EnhancedIntentService.b(
                first as EnhancedIntentService,
                second as Intent,
                task
            )

            // Kind 22 reads the state of one named pack. task.result is read without checking
            // isSuccessful, so a failed task goes to the catch below.
            22 -> {
                val packName = first as String
                val binding = second as AssetDownloader
                try {
                    val assetPackStates = task.result as AssetPackStates
                    val packState = assetPackStates.packStates()[packName]
                    if (packState != null) {
                        val size = packState.totalBytesToDownload()
                        val status = packState.status()
                        if (status == 7 && size > 0) {
                            val progress = size / (1024 * 1024)
                        }
                        // Requests state updates whenever the pack is present, whatever its status
                        // or size.
                        binding.requestStateUpdates()
                        Log.d(
                            "OnDemandAssetsManager isLogDownloading",
                            "status: $status, name: ${packState.name()}, errorCode: ${packState.errorCode()}, bytesDownloaded: ${packState.bytesDownloaded()}, totalBytesToDownload: $size, transferProgressPercentage: ${packState.transferProgressPercentage()}"
                        )
                    }
                } catch (e: Exception) {
                    Log.d("MainActivity", e.message!!)
                }
            }

            else -> {
                val manager = first as CalcDialog
                val activity = second as BaseActivity
                if (task.isSuccessful) {
                    Log.d("RatingDialog", "requestReviewFlow() successful")
                    val reviewInfo = task.result as ReviewHandle?
                    if (reviewInfo != null) {
                        Log.d("RatingDialog", "ReviewInfo obtained, launching review flow")
                        val launchTask = manager.m(activity, reviewInfo)
                        launchTask.addOnCompleteListener(com.google.firebase.firestore.remote.i(activity, 27))
                        launchTask.addOnFailureListener(FailureLogger(4))
                    } else {
                        Log.d("RatingDialog", "requestReviewFlow() returned null reviewInfo")
                    }
                } else {
                    Log.e("RatingDialog", "requestReviewFlow() failed: ${task.exception?.message}")
                    task.exception?.printStackTrace()
                }
            }
        }
    }

    /**
     * Both branches use the store reached through the worker and return null.
     */
    override fun runGuarded(): Any? {
        when (kind) {
            1 -> {
                val worker = first as TaskWorker
                val eventIds = second as Iterable<EventRecord>
                val store = worker.c as EventStore
                // Skips the delete when there are no records, so no statement is built with an
                // empty id list. The text of the IN list comes from EventStore.m.
                if (eventIds.iterator().hasNext()) {
                    val sql = "DELETE FROM events WHERE _id in " + EventStore.m(eventIds)
                    store.a().compileStatement(sql).execute()
                }
                return null
            }

            else -> {
                // Any kind other than 1 treats second as a map from name to count. It records each
                // count under that key with ErrorCodes.INVALID_PAYLOD, using worker.i as the store
                // rather than worker.c.
                val worker = first as TaskWorker
                for ((key, value) in second as HashMap<String, Int>) {
                    val store = worker.i
                    val count = value.toLong()
                    (store as EventStore).i(count, ErrorCodes.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    // Loads pending events for the context, topping up from other priorities, then attaches their metadata rows.
    override fun apply(database: SQLiteDatabase): Any {
        val store = first as EventStore
        val context = second as EventSpec
        val options = store.d
        // The first query takes up to options.b events at the context's own priority.
        val events = store.e(database, context, options.b)
        // Other priorities are visited in EventPriority declaration order, each asked only for the
        // shortfall. For example, with a limit of 10 and 4 events found, the next priority is
        // queried for 6, and the loop stops once the count reaches 10.
        for (priority in EventPriority.values()) {
            if (priority != context.c) {
                val remaining = options.b - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(store.e(database, context.b(priority), remaining))
            }
        }
        val metadataById = HashMap<Long, MutableSet<EventMetadata>>()
        // Builds a comma-separated id list, for example ids 3 and 8 give "event_id IN (3,8)".
        val selection = StringBuilder("event_id IN (")
        for (index in 0 until events.size) {
            selection.append((events[index] as EventRecord).a)
            if (index < events.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        val cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), selection.toString(),
            null, null, null, null
        )
        // The cursor is closed in finally, so a failing read does not leave it open.
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups the metadata rows by event id, creating each id's set on its first row.
                var metadata = metadataById[eventId]
                if (metadata == null) {
                    metadata = HashSet()
                    metadataById[eventId] = metadata
                }
                metadata.add(EventMetadata(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            cursor.close()
        }
        // Records with no metadata rows stay as they are. Each other record is rebuilt from its
        // event's builder with every name and value added, then replaced in place, keeping its id
        // and spec.
        val iterator = events.listIterator()
        while (iterator.hasNext()) {
            val record = iterator.next() as EventRecord
            val eventId = record.a
            if (!metadataById.containsKey(eventId)) {
                continue
            }
            val builder = record.c.c()
            for (entry in metadataById[eventId]!!) {
                builder.b(entry.a, entry.b)
            }
            val spec = record.b
            val event = builder.c()
            iterator.set(EventRecord(eventId, spec, event))
        }
        // Returns the same list that was filled above, now holding the rebuilt records.
        return events
    }
}

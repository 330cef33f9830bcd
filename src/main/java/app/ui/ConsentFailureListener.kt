/*
 * Collects many unrelated callback interfaces in one class, and every callback first casts target
 * to the type it needs. Where one method serves several roles, kind picks the branch. Those roles
 * are a language dialog choice, a consent failure, task completions and continuations, a database
 * opener, event-store transactions, an HTTP log upload, reflective object creation, deferred
 * providers, window insets, a supplier and IME content insertion. The only shared state is target
 * and kind, and neither ever changes. A caller must pair each kind with a target of the matching
 * type, or the first cast throws ClassCastException.
 */
package app.ui

import android.Manifest
import android.content.ClipData
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import app.ads.AdUtils
import app.ads.ConsentManager
import app.bridge.ServiceBridge
import app.cct.LogBatch
import app.cct.LogResponse
import app.compat.PermissionCompat
import app.ads.ConsentCallback
import app.consent.FormError
import app.database.DatabaseConfig
import app.database.DatabaseHelper
import app.database.DatabaseOpener
import app.database.Connection
import app.function.CursorReader
import app.input.ContentInfoImpl
import app.location.SettingsResult
import app.mainthread.MetricsRunner
import app.mainthread.SuspendRunner
import app.metrics.DropReason
import app.nav.Resolver
import app.nav.UnsafeAllocator
import app.premium.RamadanCalendarFragment
import app.quran.qari.BoardingBinding
import app.quran.qari.LocaleHelper
import app.reflect.ReflectionUtils
import app.language.viewmodel.LanguageListener
import app.stats.LogEventStats
import app.store.EventStore
import app.sync.TransactionRunner
import app.transport.Request
import app.viewtree.ContentBuilder
import app.viewtree.ContentBuilderImpl
import app.viewtree.ContentInfoHelper
import app.viewtree.ViewTagHolder
import app.viewtree.WindowInsetsHolder
import app.widget.RichEditText
import com.bumptech.glide.f_2
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.CrashlyticsWorker
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.database.android.AndroidAppCheckTokenProvider
import com.google.firebase.database.android.AndroidAuthTokenProvider
import com.google.firebase.encoders.EncodingException
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.local.IndexBackfiller
import com.google.firebase.firestore.util.Supplier
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.intuit.sdp.R
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy
import free.alquran.holyquran.view.DialogFragments.LanguageDialog
import free.alquran.holyquran.view.language.Language
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/** Shared callback object; [kind] selects which behaviour each callback runs on [target]. */
class ConsentFailureListener(
    val target: Any,
    val kind: Int
) : ConsentCallback, OnCompleteListener<Any>,
    OnSuccessListener<Any>, DatabaseOpener, TransactionRunner,
    Continuation<Any, Any?>, Supplier<Any>, Deferred.DeferredHandler<Any>, ViewTagHolder,
    Resolver, LanguageListener {

    /**
     * target must be a LanguageDialog. The chosen code is stored on the dialog, the dialog is
     * dismissed, and the locale is applied through LocaleHelper only while the dialog still has an
     * activity. The listener is notified in every case, even when no activity was attached.
     */
    override fun onLanguageSelected(language: Language) {
        val dialog = target as LanguageDialog
        dialog.selectedLanguage = language.code
        if (dialog.selectedLanguage == "en") {
            dialog.dismiss()
            val activity = dialog.activity
            if (activity != null) {
                LocaleHelper.setLocale(activity, dialog.selectedLanguage, dialog.tinyDB)
            }
            dialog.listener?.onSelected()
        } else {
            dialog.dismiss()
            val activity = dialog.activity
            if (activity != null) {
                LocaleHelper.setLocale(activity, dialog.selectedLanguage, dialog.tinyDB)
            }
            dialog.listener?.onSelected()
        }
    }

    /**
     * target must be a ConsentManager. The form error is only logged, and the consent flow
     * continues anyway, so a failed consent-info update never stops the manager.
     */
    override fun onConsentInfoUpdateFailure(error: FormError) {
        val manager = target as ConsentManager
        AdUtils.logAd("consent form error:" + error.message)
        manager.continueAfterConsent()
    }

    /**
     * kind 17 treats target as CounterActivtiy and handles a review-flow task. Every other kind
     * treats target as BoardingBinding and handles a location-settings check.
     */
    override fun onComplete(task: Task<Any>) {
        when (kind) {
            17 -> {
                val activity = target as CounterActivtiy
                if (task.isSuccessful) {
                    Log.d("RatingDialog", "launchReviewFlow() completed successfully")

                    // Only a successful task saves the current epoch milliseconds under
                    // "lastRatingTime". An unsuccessful task is logged and nothing is saved.
                    val time = System.currentTimeMillis()

                    activity.tinyDB.save(time, "lastRatingTime")
                    // lateinit access: throws if the rating manager was never set
                    activity.ratingManager

                } else {

                    Log.e("RatingDialog", "launchReviewFlow() completed but not successful")
                }
            }

            else -> {
                val handler = target as BoardingBinding
                try {
                    // getResult rethrows a task failure as ApiException when that is its cause,
                    // which routes it to the status handling below. A result of another type makes
                    // the cast throw ClassCastException, which the generic catch prints.
                    val response = task.getResult(ApiException::class.java) as SettingsResult
                    val activity = handler.activity
                    val mLocationCallback = handler.locationProvider
                    // Updates are requested only when coarse location is granted and the request,
                    // callback and settings client are all non-null. Otherwise the method returns
                    // without doing anything.
                    if (PermissionCompat.checkSelfPermission(
                            activity,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        val mLocationRequest = handler.locationRequest
                        if (mLocationRequest != null) {
                            if (mLocationCallback != null) {
                                val settingsClient = handler.settingsClient
                                // The completing thread must have a Looper. If it does not, the !!
                                // throws NullPointerException, which the generic catch prints.
                                settingsClient?.requestLocationUpdates(
                                    mLocationRequest,
                                    mLocationCallback,
                                    Looper.myLooper()!!
                                )
                            }
                        }
                    }
                } catch (ex: ApiException) {
                    when (ex.statusCode) {
                        // The status is resolvable, so the system resolution flow starts on the
                        // activity held by activityRef, using request code 1010. Any exception
                        // while starting it is swallowed.
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                            try {
                                val resolvable = ex as ResolvableApiException
                                val activity = handler.activityRef?.get()
                                if (activity != null) {
                                    resolvable.status.startResolutionForResult(activity, 1010)
                                }
                            } catch (_: Exception) {
                            }
                        }

                        // Status 8502 is only logged. Any other status code falls through and
                        // nothing is done.
                        8502 ->
                            android.util.Log.e("chanel", "8502")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * target must be a one-argument function. The task result is passed to it unchanged.
     */
    override fun onSuccess(result: Any) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any) -> Unit).invoke(result)
    }

    /**
     * target must be a Context. A missing callback is checked first and a null or empty name
     * second, and each throws IllegalArgumentException. The returned Connection gets the context,
     * name, callback and two true flags.
     */
    override fun open(config: DatabaseConfig): DatabaseHelper {
        val context = target as Context
        val name = config.name
        val callback = config.callback
        if (callback == null) {
            throw IllegalArgumentException("Must set a callback to create the configuration.")
        }
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        DatabaseConfig(context, name, callback, true, true)
        return Connection(context, name, callback, true, true)
    }

    /**
     * kind 5 reads dropped-event metrics, 6 purges expired events and 7 clears dropped-event
     * state. Any other kind sends the events a query returns. Each database branch calls
     * setTransactionSuccessful only after its work, so an exception skips it and endTransaction
     * rolls the work back.
     */
    override fun doInTransaction(): Any? {
        when (kind) {
            5 -> {
                val store = target as EventStore
                // The stats object starts with window and global metrics null, an empty source
                // list and an empty namespace. The CursorReader built below then fills counts and
                // stats from each row.
                val stats = LogEventStats(5)
                stats.window = null
                stats.sourceMetrics = ArrayList()
                stats.globalMetrics = null
                stats.namespace = ""
                val counts = HashMap<Any?, Any?>()
                val db = store.openDatabase()
                db.beginTransaction()
                try {
                    val metrics = EventStore.readCursor(
                        db.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            emptyArray()
                        ),
                        CursorReader(store, counts, stats, 4)
                    )
                    // This must run before the finally block's endTransaction. If readCursor
                    // throws, the transaction ends without being marked successful.
                    db.setTransactionSuccessful()
                    return metrics
                } finally {
                    db.endTransaction()
                }
            }

            6 -> {
                val store = target as EventStore
                // The cutoff is now minus the configured time-to-live. For example, now =
                // 1,000,000 ms with a TTL of 600,000 ms gives 400,000, so only events whose
                // timestamp_ms is below 400,000 are counted and deleted.
                val cutoff = store.clock.now() - store.config.eventTimeToLive
                val db = store.openDatabase()
                db.beginTransaction()
                try {
                    val whereArgs = arrayOf(cutoff.toString())
                    val cursor =
                        db.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                            whereArgs
                        )
                    // Each transport's count is recorded as a MESSAGE_TOO_OLD drop before
                    // deletion. The counting and the delete share one cutoff argument inside one
                    // transaction, so the rows counted are the rows removed.
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transport = cursor.getString(1)
                            store.record(count, DropReason.MESSAGE_TOO_OLD, transport)
                        }
                    } finally {
                        cursor.close()
                    }
                    // The number of deleted rows is this branch's result.
                    val deleted = db.delete("events", "timestamp_ms < ?", whereArgs)
                    db.setTransactionSuccessful()
                    return deleted
                } finally {
                    db.endTransaction()
                }
            }

            7 -> {
                // target is a MetricsRunner, and its store must be an EventStore.
                val store = (target as MetricsRunner).store as EventStore
                val db = store.openDatabase()
                db.beginTransaction()
                try {
                    // Clearing every dropped-event row and stamping the upload time are committed
                    // together, so either both persist or neither does. The clock value is
                    // concatenated into the SQL as a number.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()
                    ).execute()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                return null
            }

            else -> {
                // This branch opens no transaction of its own. It queries events with Request(12)
                // and hands each one to the runner's sender with 1 and false, then returns null.
                val runner = target as SuspendRunner
                val events = (runner.store as EventStore).query(Request(12))
                for (event in events) {
                    runner.sender.send(event, 1, false)
                }
                return null
            }
        }
    }

    @Throws(IOException::class)
    fun send(request: BackendRequest): BackendResponse {
        val backend = target as TransportBackend
        val url = request.url as URL
        val tag = f_2.t("CctTransportBackend")
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url))
        }
        // Connecting may take up to 30 s, and the read timeout comes from the backend. Redirects
        // are not followed automatically, so 3xx codes reach the check below.
        val connection = url.openConnection() as HttpURLConnection
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        // The API key header is sent only when the request carries a key.
        val apiKey = request.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The nested use blocks close the gzip stream before the connection's output stream,
            // so the gzip trailer is written before the response is read.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    backend.encoder.encode(
                        request.payload as LogBatch,
                        BufferedWriter(OutputStreamWriter(stream))
                    )
                }
            }
        } catch (e: ConnectException) {
            // ConnectException and UnknownHostException are subclasses of IOException. They must
            // stay ahead of the IOException catch, or they would be reported as 400 instead of
            // 500.
            f_2.n(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            f_2.n(e, "CctTransportBackend", "Couldn't open connection, returning with 500")
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            // Encoding failures, and any other I/O failure while writing the body, return 400
            // without rethrowing.
            f_2.n(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            f_2.n(e, "CctTransportBackend", "Couldn't encode request, returning with 400")
            return BackendResponse(400, null, 0L)
        }

        // Reading the response code can throw IOException. Past this point nothing is caught, so
        // it propagates as declared.
        val responseCode = connection.responseCode
        val statusTag = f_2.t("CctTransportBackend")
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode))
        }
        f_2.l("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        f_2.l("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // For 301, 302 and 307 the Location header becomes the redirect URL and the wait is zero.
        // A missing header makes URL throw MalformedURLException, which propagates.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val location = connection.getHeaderField("Location")
            return BackendResponse(responseCode, URL(location), 0L)
        }
        // Any other non-200 code is returned as is, and no body is read.
        if (responseCode != 200) {
            return BackendResponse(responseCode, null, 0L)
        }
        connection.inputStream.use { inputStream ->
            val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                GZIPInputStream(inputStream)
            } else {
                inputStream
            }
            stream.use {
                // The parsed nextRequestWaitMillis becomes the response's wait value. A parse
                // failure propagates to the caller.
                val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                return BackendResponse(responseCode, null, waitMillis)
            }
        }
    }

    /**
     * kind 1 calls a no-argument Constructor reflectively. Any other kind treats target as a Class
     * and creates it through UnsafeAllocator.
     */
    override fun construct(): Any = when (kind) {
        1 -> {
            val constructor = target as Constructor<*>
            try {
                constructor.newInstance()
            } catch (e: InstantiationException) {
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args",
                    e
                )
            } catch (e: InvocationTargetException) {
                // InvocationTargetException only wraps what the constructor itself threw. Passing
                // its cause on makes that underlying error the one reported.
                throw RuntimeException(
                    "Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args",
                    e.cause
                )
            } catch (e: IllegalAccessException) {
                throw RuntimeException(
                    "Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                    e
                )
            }
        }

        else -> {
            val type = target as Class<*>
            try {
                // Any exception from the allocator is wrapped in a RuntimeException whose message
                // names the type.
                UnsafeAllocator.instance.newInstance(type)
            } catch (e: Exception) {
                throw RuntimeException(
                    "Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                    e
                )
            }
        }
    }

    /**
     * Each kind passes target and the task to a static helper on the target's own class and
     * returns that helper's result. Kinds other than 21 and 23 to 27 use the core firestore
     * Transaction helper.
     */
    override fun then(task: Task<Any>): Any? {
        return when (kind) {
            21 -> CrashlyticsWorker.d(target as Runnable, task)

            23 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)

            24 -> Utils.b(target as CountDownLatch, task)

            25 -> FirebaseFirestore.b(target as FirebaseFirestore, task)

            26 -> Query.c(target as Query, task)

            27 -> Transaction.a(target as Transaction, task)

            else -> {
                val transaction = target as com.google.firebase.firestore.core.Transaction
                com.google.firebase.firestore.core.Transaction
                    .a(transaction, task)
            }
        }
    }

    /**
     * Kinds 11, 12 and 20 each use their own proxy. Every other kind treats target as a
     * CrashlyticsRemoteConfigListener and hands it to RemoteConfigDeferredProxy.
     */
    override fun handle(provider: Provider<Any>) {
        when (kind) {
            11 -> AndroidAppCheckTokenProvider.b(target as AndroidAppCheckTokenProvider, provider)
            12 -> AndroidAuthTokenProvider.d(target as AndroidAuthTokenProvider, provider)
            20 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * The top system-bar inset becomes the image layout's top margin, and the bottom inset is
     * added to a base of _10sdp for the list's bottom padding. For example, a 48 px inset with
     * _10sdp at 26 px gives 74 px. binding!! throws if the binding is already null. The holder
     * received is returned.
     */
    override fun view(view: View, holder: WindowInsetsHolder): WindowInsetsHolder {
        val fragment = target as RamadanCalendarFragment
        // 7 = system bars (status bars, navigation bars and caption bar)
        val navigationInsets = holder.impl.getInsets(7)

        val layout = fragment.binding!!.imageLayout

        // Assigning layoutParams back requests a new layout. Changing the margin field alone would
        // not.
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = navigationInsets.top
        layout.layoutParams = params

        val list = fragment.binding!!.recyclerViewCalender
        // The base dimension is added again on every call instead of growing the current padding,
        // so repeated inset dispatches do not accumulate.
        list.setPadding(
            list.paddingLeft,
            list.paddingTop,
            list.paddingRight,
            fragment.resources.getDimensionPixelSize(R.dimen._10sdp) + navigationInsets.bottom
        )

        return holder
    }

    /**
     * target must be an IndexBackfiller, and the result comes from IndexBackfiller.a.
     */
    override fun get(): Any {
        return IndexBackfiller.a(target as IndexBackfiller)
    }

    /**
     * target must be a RichEditText. The content goes to ContentInfoHelper.apply, and true is
     * returned only when apply returns null. A permission failure returns false before anything is
     * inserted.
     */
    fun commitContent(
        inputContentInfo: ServiceBridge,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        val editText = target as RichEditText

        var opts = opts
        // The permission and extras step runs only on API 25 or higher when bit 1 of flags is set.
        // For example, flags = 3 qualifies and flags = 2 does not.
        if (Build.VERSION.SDK_INT >= 25) {
            if ((flags and 1)
                != 0
            ) {
                try {
                    (inputContentInfo.impl as ContentInfoImpl).requestPermission()
                } catch (e: Exception) {
                    Log.w(
                        "InputConnectionCompat",
                        "Can't insert content from IME; requestPermission() failed",
                        e
                    )
                    return false // Return false to signal that the API failed.
                }
                val contentInfo = (inputContentInfo.impl as ContentInfoImpl).unwrap() as Parcelable?
                if (opts == null) {
                    opts = Bundle()
                } else {
                    // Copying the incoming Bundle leaves the caller's extras unmodified when the
                    // content-info entry is added.
                    opts = Bundle(opts)
                }
                opts.putParcelable(
                    "androidx.core.view.extra.INPUT_CONTENT_INFO",
                    contentInfo
                )
            }
        }
        val deprecatedInputContentInfo = inputContentInfo.impl as ContentInfoImpl
        // The clip has a single item built from the content URI and the description of the wrapped
        // content info.
        val clip = ClipData(
            deprecatedInputContentInfo.description,
            ClipData.Item(deprecatedInputContentInfo.contentUri)
        )
        val builder: ContentBuilder
        // API 31 or higher uses ServiceBridge as the builder, and lower versions set clip and
        // source directly on ContentBuilderImpl. Both get source 2, and both then receive the link
        // URI and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = ServiceBridge(clip, 2)
        } else {
            val compatBuilder = ContentBuilderImpl()
            builder = compatBuilder
            compatBuilder.clip = clip
            compatBuilder.source = 2
        }
        builder.setLinkUri(deprecatedInputContentInfo.linkUri)
        builder.setExtras(opts)
        return ContentInfoHelper.apply(
            editText,
            builder.build()
        ) == null // Return true for a successful operation.
    }
}

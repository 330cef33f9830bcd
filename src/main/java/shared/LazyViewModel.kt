/*
 * Packs many unrelated roles into one class that holds five untyped slots and a kind tag, each
 * role chosen by the constructor that fills the slots. The roles include a view binding, a
 * persisted topic-operation queue, a Room history DAO, a playback toggle, an HTTP request with its
 * builder and text form, transport scheduling, a lazily created ViewModel, a key-value state map
 * with flows, a font request, ad-signal callbacks and Lottie asset setup. Each method casts the
 * slots it needs to fixed types, so calling a method on an instance built for another role throws
 * ClassCastException. Only toString checks kind; only the value getter writes a slot after
 * construction.
 */
package shared

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.utils.Logger
import com.google.android.gms.ads.internal.client.zzbd
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.ads.nonagon.signalgeneration.zzau
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.zzbct
import com.google.android.gms.internal.ads.zzbdc
import com.google.android.gms.internal.ads.zzbev
import com.google.android.gms.internal.ads.zzbyv
import com.google.android.gms.internal.ads.zzbzc
import com.google.android.gms.internal.ads.zzfhb
import com.google.android.gms.internal.ads.zzfhm
import com.google.android.gms.internal.ads.zzgcx
import coroutines.RoomCalls
import dao.QueryCallable
import dao.UpdateCallable
import dao.UpdateStatement
import database.QueryRunner
import free.alquran.holyquran.R
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.room.HistoryDao
import free.alquran.holyquran.room.JuzHistoryItem
import free.alquran.holyquran.room.RoomDb_Impl
import free.alquran.holyquran.room.SurahHistoryItem
import java.util.ArrayDeque
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import media.MediaRepository
import network.NetworkRepository
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import app.media.MusicSessionRepository
import player.PlayerController
import providers.StateProvider
import app.prayer.settings.QariRepository
import qaridata.QariRepositoryImpl
import state.PlaybackState
import support.CursorColumns
import support.InsertionAdapter
import support.RequestBuilder
import analytics.tasks.AddSurahItemsCallable
import w4.J_2
import w4.m0_2
import w4.z0_2

/**
 * Shared holder of five values; what they mean and which members apply depends on [kind].
 */
class LazyViewModel : A2.f_2<Any?>, zzgcx<Any?>, Lazy<Any?>, HistoryDao, x4.f_2<Any?> {
    /**
     * Tag set by every constructor; toString picks its format by it, and every other method
     * depends on the caller using an instance of the matching role.
     */
    @JvmField
    val kind: Int
    @JvmField
    val first: Any?
    @JvmField
    val second: Any?
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    var fifth: Any? = null

    /**
     * Stores the five views and the kind; the layout argument is not kept in any slot.
     */
    constructor(
        layout: ConstraintLayout,
        view: View,
        secondView: View,
        imageView: ImageView,
        fourthView: View,
        fifthView: View,
        kind: Int
    ) {
        this.kind = kind
        first = view
        second = secondView
        third = imageView
        fourth = fourthView
        fifth = fifthView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): LazyViewModel {
            // id always holds the ID being looked up, so when a view is missing the error names
            // that view, e.g. a missing title reports R.id.textViewTitle.
            var id = R.id.radioButton
            val checkBox = ViewBindings.findChildViewById<CheckBox>(view, id)
            if (checkBox != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException once
                // the checkbox has been found.
                val layout = view as ConstraintLayout
                id = R.id.textViewSub
                val subtitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (subtitle != null) {
                    id = R.id.textViewTitle
                    val title = ViewBindings.findChildViewById<TextView>(view, id)
                    if (title != null) {
                        // This is the six-argument constructor, so the slots become root,
                        // checkbox, root, subtitle, title, with kind 4.
                        return LazyViewModel(layout, checkBox, layout, subtitle, title, 4)
                    }
                }
            }
            // Reached only when a lookup returned null.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun create(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor): LazyViewModel {
            // The kind 11 constructor sets the preference key, the "," separator and an empty
            // deque; this method then loads the stored queue into that deque.
            val store = LazyViewModel(preferences, executor)
            // Locks on the deque so the clear-and-reload runs as one step for other code that
            // locks the same deque.
            synchronized(store.fourth as ArrayDeque<String>) {
                (store.fourth as ArrayDeque<String>).clear()
                // A missing key reads as "", which the next check treats as an empty queue.
                val string = (store.first as SharedPreferences).getString(store.second as String, "")
                // Text without the separator loads nothing, so a single stored item "a" gives an
                // empty queue, while "a,b" gives [a, b].
                if (TextUtils.isEmpty(string) || !string!!.contains(store.third as String)) {
                    return store
                }
                // The separator is used as a regular expression; "," has no special meaning there.
                val items = string.split((store.third as String).toRegex())
                if (items.isEmpty()) {
                    Log.e(
                        "FirebaseMessaging",
                        "Corrupted queue. Please check the queue contents and item separator provided"
                    )
                }
                // Empty pieces are skipped, so "a,,b," loads [a, b].
                for (item in items) {
                    if (!TextUtils.isEmpty(item)) {
                        (store.fourth as ArrayDeque<String>).add(item)
                    }
                }
            }
            return store
        }
    }

    override fun a(): Any? {
        // Reads a context through the first slot, then calls a() on the providers in the other
        // four slots on each call and passes all five results to w4.r_2.
        val context: Context = ((first as b2.l_2).b as Y1.f_2).b
        val firstDependency = (second as x4.f_2<*>).a()
        val secondDependency = (third as x4.f_2<*>).a()
        val thirdDependency = (fourth as x4.f_2<*>).a()
        val fourthDependency = (fifth as x4.f_2<*>).a()
        return w4.r_2(
            context,
            firstDependency as w4.v_2,
            secondDependency as z0_2,
            thirdDependency as J_2,
            fourthDependency as m0_2
        )
    }

    override suspend fun addJuzHistoryItem(item: JuzHistoryItem) {
        // Runs the insert through RoomCalls on the database in the first slot;
        // AddSurahItemsCallable gets selector 16 here and 17 for the surah variant.
        RoomCalls.execute(first as RoomDb_Impl, AddSurahItemsCallable(16, this, item))
    }

    override suspend fun addSurahHistoryItem(item: SurahHistoryItem) {
        RoomCalls.execute(first as RoomDb_Impl, AddSurahItemsCallable(17, this, item))
    }

    /**
     * Reads the kind 7 headers; OkHttp's Headers.get matches names case-insensitively and returns
     * the last value, or null when absent.
     */
    fun header(name: String): String? {
        return (third as Headers)[name]
    }

    override suspend fun doesJuzHistoryExists(juzIndex: Int): Boolean {
        // EXISTS yields 0 or 1, read as a Boolean by QueryCallable with selector 0; the juz index
        // is bound to the single placeholder at position 1.
        val query = androidx.room.z_2.c(1, "Select EXISTS(SELECT * FROM JuzHistoryItem WHERE juzIndex=? )")
        query.v(1, juzIndex.toLong())
        val signal = CancellationSignal()
        return RoomCalls.query(first as RoomDb_Impl, signal, QueryCallable(this, query, 0))
    }

    /**
     * Same shape as the juz check but on SurahHistoryItem, with QueryCallable selector 2.
     */
    override suspend fun doesSurahHistoryExists(velroZo: Int): Boolean {
        val query = androidx.room.z_2.c(
            1,
            "Select EXISTS(SELECT * FROM SurahHistoryItem WHERE velroZo=? )"
        )
        query.v(1, velroZo.toLong())
        val signal = CancellationSignal()
        return RoomCalls.query(first as RoomDb_Impl, signal, QueryCallable(this, query, 2))
    }

    /**
     * Toggles the current playback only when the service is playing, the session id equals index
     * and its qari matches the selected qari; otherwise it starts or stops playback.
     */
    suspend fun play(index: Int) {
        val session = (fifth as MusicSessionRepository).currentSession()
        val service = (first as PlayerController).service
        if (service != null && service.controller().player.isPlaying() && session.id == index) {
            val qariName = session.qariName
            val qariRepository = fourth as QariRepository
            // The repository must be QariRepositoryImpl, or this cast throws ClassCastException.
            val repository = qariRepository as QariRepositoryImpl
            val qari = repository.dao.getQariById(repository.selectedQariId())
            // If the qari differs, the code falls through and starts playback of index again.
            if (qariName == (qari as QariNamesNode).name) {
                (first as PlayerController).service?.controller()?.player?.togglePlayback()
                return
            }
        }
        // The media record is looked up only when the toggle branch did not return.
        val media = (third as MediaRepository).find(index)
        // Reads as (downloaded media) or (connected): when connected, playback starts even with no
        // media record, using id 0 in that case.
        if (media != null && media.isDownloaded || (second as NetworkRepository).isConnected()) {
            (first as PlayerController).play(media?.id ?: 0)
        } else {
            (first as PlayerController).stop()
            (fifth as MusicSessionRepository).setState(PlaybackState.STOPPED)
        }
    }

    /**
     * Copies url, method and headers into a fresh RequestBuilder; tags go into a new mutable map
     * so the builder's edits leave this instance's map unchanged.
     */
    fun newBuilder(): RequestBuilder {
        val builder = RequestBuilder(false)
        builder.tags = LinkedHashMap()
        builder.url = first as HttpUrl
        builder.method = second as String
        val tags = fourth as Map<*, *>
        builder.tags = if (tags.isEmpty()) LinkedHashMap() else tags.toMutableMap()
        builder.headers = (third as Headers).newBuilder()
        return builder
    }

    /**
     * Builds an event from the payload and hands it to the scheduler instead of sending it here; a
     * null transport name or transformer throws NullPointerException before any work starts.
     */
    fun schedule(event: A2.a_2, callback: A2.h_2) {
        val runtime = fifth as D2.w_2
        val transportContext = first as D2.k_2
        val transportName = second as String?
        if (transportName == null) {
            throw NullPointerException("Null transportName")
        }
        val transformer = fourth as A2.e_2?
        if (transformer == null) {
            throw NullPointerException("Null transformer")
        }
        val encoding = third as A2.c_2
        val scheduler = runtime.c
        // The transport context is derived from the event's b value before building.
        val prioritizedContext = transportContext.b(event.b)
        val builder = D2.i()
        builder.v = HashMap<String, String>()
        builder.f = runtime.a.d()
        builder.i = runtime.b.d()
        builder.a = transportName
        // The transformer's result must be a ByteArray; it is paired with the encoding from the
        // third slot.
        builder.e = D2.o_2(encoding, transformer.apply(event.a) as ByteArray)
        builder.c = null
        val productData = event.c
        // Product data is optional and copied only when the event has it.
        if (productData != null) {
            builder.d = productData.a
        }
        val internalEvent = builder.c()
        val defaultScheduler = scheduler as I2.b_2
        // Queues delivery on the scheduler's executor with the callback, so completion is reported
        // through the callback rather than a return value.
        defaultScheduler.b.execute(I2.a_2(0, defaultScheduler, prioritizedContext, callback, internalEvent))
    }

    override fun getJuzHistoryItemsFlow(): Flow<List<JuzHistoryItem>> {
        // Returns the 20 newest juz entries by timeStamp; the table name tells RoomCalls which
        // table the flow depends on.
        val query = androidx.room.z_2.c(0, "select * from JuzHistoryItem order by `timeStamp` DESC limit 20")
        return RoomCalls.createFlow(first as RoomDb_Impl, arrayOf("JuzHistoryItem"), QueryCallable(this, query, 3))
    }

    /**
     * Blocking lookup that must not run inside a suspending transaction; it returns the first
     * matching row, or null when none exists.
     */
    override fun getSurahHistoryItem(velroZo: Int): SurahHistoryItem? {
        val query = androidx.room.z_2.c(1, "Select * from SurahHistoryItem where velroZo=?")
        query.v(1, velroZo.toLong())
        val db: androidx.room.x_2 = first as RoomDb_Impl
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = QueryRunner.query(db, query)
        val item: SurahHistoryItem?
        try {
            // Column indexes are resolved by name, and a missing column throws before any row is
            // read.
            val idColumn = CursorColumns.indexOrThrow(cursor, "id")
            val velroZoColumn = CursorColumns.indexOrThrow(cursor, "velroZo")
            val timeStampColumn = CursorColumns.indexOrThrow(cursor, "timeStamp")
            if (cursor.moveToFirst()) {
                val id = cursor.getInt(idColumn)
                val index = cursor.getInt(velroZoColumn)
                val timeStamp = cursor.getLong(timeStampColumn)
                item = SurahHistoryItem(id, index, timeStamp)
            } else {
                item = null
            }
        } finally {
            // Closes the cursor and releases the query on success and on failure alike.
            cursor.close()
            query.e()
        }
        return item
    }

    override fun getSurahHistoryItemsFlow(): Flow<List<SurahHistoryItem>> {
        val query = androidx.room.z_2.c(
            0,
            "select * from SurahHistoryItem order by `timeStamp` DESC limit 20"
        )
        // QueryCallable selector 1 maps rows to SurahHistoryItem; the query limits results to the
        // 20 newest.
        return RoomCalls.createFlow(first as RoomDb_Impl, arrayOf("SurahHistoryItem"), QueryCallable(this, query, 1))
    }

    /**
     * Creates the ViewModel on first read from the store, factory and extras producers, caches it
     * in fifth and returns the cached one afterwards.
     */
    override val value: Any?
        get() {
            val viewModel = fifth as ViewModel?
            if (viewModel == null) {
                val store = (second as () -> Any?).invoke() as ViewModelStore
                val factory = (third as () -> Any?).invoke() as ViewModelProvider.Factory
                val extras = (fourth as () -> Any?).invoke() as CreationExtras
                val provider = RequestBuilder(store, factory, extras)
                val modelClass = first as KClass<*>
                val canonicalName = com.bumptech.glide.d_2.l(modelClass)
                // A null canonical name means a local or anonymous class, which cannot serve as
                // part of the default key.
                if (canonicalName == null) {
                    throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                // Key is the fixed prefix plus the canonical name, so each class gets one instance
                // per store.
                fifth = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(canonicalName))
                return fifth
            }
            return viewModel
        }

    /**
     * Stores the value in the state map, then pushes it to any flow registered for the key in
     * either flow map; keys with no flow are only stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun set(value: Any?, key: String) {
        (first as MutableMap<String, Any?>).put(key, value)
        val flow = (third as LinkedHashMap<*, *>)[key] as MutableStateFlow<Any?>?
        if (flow != null) {
            flow.value = value
        }
        val otherFlow = (fourth as LinkedHashMap<*, *>)[key] as MutableStateFlow<Any?>?
        if (otherFlow != null) {
            otherFlow.value = value
        }
    }

    /**
     * Only kinds 6 and 7 get a custom form; every other kind falls back to the default.
     */
    override fun toString(): String {
        return when (kind) {
            6 -> {
                // Certificates form a list of lists of byte arrays; each inner list prints as [
                // "b64" "b64" ].
                val certificates = fourth as List<*>
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + (first as String) + ", mProviderPackage: " +
                        (second as String) + ", mQuery: " + (third as String?) + ", mCertificates:"
                )
                for (i in 0 until certificates.size) {
                    builder.append(" [")
                    val list = certificates[i] as List<*>
                    for (j in 0 until list.size) {
                        builder.append(" \"")
                        // Flag 0 is Base64.DEFAULT, which adds a line break after each encoded
                        // value.
                        builder.append(Base64.encodeToString(list[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                }
                // The array count is always printed as 0.
                builder.append("}mCertificatesArray: 0").toString()
            }
            7 -> {
                val tags = fourth as Map<*, *>
                val builder = StringBuilder("Request{method=")
                builder.append(second as String)
                builder.append(", url=")
                builder.append(first as HttpUrl)
                val headers = third as Headers
                // The headers part is left out when there are no headers.
                if (headers.size != 0) {
                    builder.append(", headers=[")
                    // Headers iterate as name-value pairs; a separator goes before every pair
                    // except the first.
                    headers.forEachIndexed { index, (name, headerValue) ->
                        if (index > 0) {
                            builder.append(", ")
                        }
                        builder.append(name)
                        builder.append(':')
                        builder.append(headerValue)
                    }
                    builder.append(']')
                }
                // Tags print with the map's own toString only when present.
                if (tags.isNotEmpty()) {
                    builder.append(", tags=")
                    builder.append(tags)
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    override suspend fun updateJuzHistoryItem(timeStamp: Long, juzIndex: Int) {
        // Sets a new timeStamp on the juz row through UpdateCallable selector 0; the surah variant
        // uses selector 1.
        RoomCalls.execute(first as RoomDb_Impl, UpdateCallable(this, juzIndex, 0, timeStamp))
    }

    override suspend fun updateSurahHistoryItem(timeStamp: Long, velroZo: Int) {
        RoomCalls.execute(first as RoomDb_Impl, UpdateCallable(this, velroZo, 1, timeStamp))
    }

    /**
     * Failure path of signal generation: reports the error, records it in tracing when enabled,
     * then forwards a message to the callback if one exists.
     */
    override fun zza(e: Throwable) {
        val message = e.message
        val zzhU: zzbct = zzbdc.zzhU
        // The zzhU flag chooses which of two reporting methods gets the error.
        if (zzbd.zzc().zzb(zzhU) as Boolean) {
            zzv.zzp().zzv(e, "SignalGeneratorImpl.generateSignals")
        } else {
            zzv.zzp().zzw(e, "SignalGeneratorImpl.generateSignals")
        }
        val tracing: zzfhm? = zzau.F0(first as O4.b_2, second as zzbzc)
        // Tracing runs only when the zzbev flag is on and a tracing object was returned for these
        // arguments.
        if (zzbev.zze.zze() as Boolean && tracing != null) {
            val tracker = fourth as zzfhb
            tracker.zzh(e)
            tracker.zzg(false)
            tracing.zza(tracker)
            tracing.zzh()
        }
        val callback = third as zzbyv?
        if (callback == null) {
            return
        }
        try {
            // Messages get an "Internal error. " prefix except the unsupported-format text, so
            // "timeout" becomes "Internal error. timeout" and a null message becomes "Internal
            // error. null".
            callback.zzb(if ("Unknown format is no longer supported." != message) "Internal error. " + message else message)
        } catch (remoteException: RemoteException) {
            // A RemoteException from the callback is logged and not rethrown.
            zze.zza
            zzo.zzh("", remoteException)
        }
    }

    /**
     * Success path: marks the generator's Q flag first, then either reports that generation is
     * disabled or validates the result and passes it to the callback.
     */
    override fun zzb(result: Any?) {
        val callback = third as zzbyv?
        val tracker = fourth as zzfhb
        val wrapper = first as O4.b_2
        val signals = result as zzbk?
        val tracing: zzfhm? = zzau.F0(wrapper, second as zzbzc)
        val generator = fifth as zzau
        generator.Q.set(true)
        val zzhO: zzbct = zzbdc.zzhO
        // When the zzhO flag is off, the callback gets the disabled message and the method returns
        // before the try, so the finally block below does not trace.
        if (!(zzbd.zzc().zzb(zzhO) as Boolean)) {
            if (callback != null) {
                try {
                    callback.zzb("QueryInfo generation has been disabled.")
                } catch (remoteException: RemoteException) {
                    val text = "QueryInfo generation has been disabled.".plus(remoteException.toString())
                    zze.zza
                    zzo.zzg(text)
                }
            }
            if (zzbev.zze.zze() as Boolean && tracing != null) {
                tracker.zzc("QueryInfo generation has been disabled.")
                tracker.zzg(false)
                tracing.zza(tracker)
                tracing.zzh()
            }
            return
        }
        try {
            // A null result still counts as success and sends three nulls to the callback.
            if (signals == null) {
                callback?.zzc(null, null, null)
                tracker.zzg(true)
                return
            }
            val request: JSONObject
            try {
                // The zzc string takes priority over zzb, and the same choice decides which string
                // goes to the callback later.
                request = if (!TextUtils.isEmpty(signals.zzc)) JSONObject(signals.zzc) else JSONObject(signals.zzb)
            } catch (jsonException: JSONException) {
                zze.zza
                zzo.zzj("Failed to create JSON object from the request string.")
                callback?.zzb("Internal error for request JSON: " + jsonException.toString())
                tracker.zzh(jsonException)
                tracker.zzg(false)
                zzv.zzp().zzw(jsonException, "SignalGeneratorImpl.generateSignals.onSuccess")
                return
            }
            // A request without a non-empty request_id fails even though the JSON parsed.
            if (TextUtils.isEmpty(request.optString("request_id", ""))) {
                zze.zza
                zzo.zzj("The request ID is empty in request JSON.")
                callback?.zzb("Internal error: request ID is empty in request JSON.")
                tracker.zzc("Request ID empty")
                tracker.zzg(false)
                return
            }
            val extras: Bundle? = signals.zzf
            val addsCount = generator.E
            val versionKey = generator.F
            val countKey = generator.G
            // -1 is the "absent" default, so the count from H is added only when the key is
            // missing or already holds -1.
            if (addsCount && extras != null && extras.getInt(countKey, -1) == -1) {
                extras.putInt(countKey, generator.H.get())
            }
            if (generator.D && extras != null && TextUtils.isEmpty(extras.getString(versionKey))) {
                // The version string is computed once and cached in the generator's J field for
                // later calls.
                if (TextUtils.isEmpty(generator.J)) {
                    generator.J = zzv.zzr().zzc(generator.b, generator.I.afmaVersion)
                }
                extras.putString(versionKey, generator.J)
            }
            if (callback != null) {
                if (!TextUtils.isEmpty(signals.zzc)) {
                    callback.zzc(signals.zza, signals.zzc, extras)
                } else {
                    callback.zzc(signals.zza, signals.zzb, extras)
                }
            }
            // Reached on the full success path; the early returns above set their own outcome on
            // the tracker.
            tracker.zzg(true)
        } catch (remoteException: RemoteException) {
            tracker.zzh(remoteException)
            tracker.zzg(false)
            zze.zza
            zzo.zzh("", remoteException)
            zzv.zzp().zzw(remoteException, "SignalGeneratorImpl.generateSignals.onSuccess")
        } finally {
            // Runs after every return inside the try, including the JSON and request-ID failures.
            if (zzbev.zze.zze() as Boolean && tracing != null) {
                tracing.zza(tracker)
                tracing.zzh()
            }
        }
    }

    /**
     * Kind 9 holder for the two ad-signal callback methods zza and zzb.
     */
    constructor(generator: zzau, wrapper: O4.b_2, params: zzbzc, callback: zzbyv?, tracker: zzfhb) {
        kind = 9
        first = wrapper
        second = params
        third = callback
        fourth = tracker
        fifth = generator
    }

    /**
     * Generic form that stores all five values in order, used by bind for kind 4.
     */
    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, fourthValue: Any?, fifthValue: Any?, kind: Int) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
        fourth = fourthValue
        fifth = fifthValue
    }

    /**
     * Kind 8 holder for play.
     */
    constructor(
        controller: PlayerController,
        networkRepository: NetworkRepository,
        repository: MediaRepository,
        qariRepository: QariRepository,
        musicSessionRepository: MusicSessionRepository
    ) {
        kind = 8
        first = controller
        second = networkRepository
        third = repository
        fourth = qariRepository
        fifth = musicSessionRepository
    }

    /**
     * Kind 12: copies the initial map so set never writes into the caller's map; the second slot
     * is an empty map that set does not touch.
     */
    constructor(initialState: Map<String, Any?>) {
        kind = 12
        first = initialState.toMutableMap()
        second = LinkedHashMap<String, Any?>()
        third = LinkedHashMap<String, MutableStateFlow<Any?>>()
        fourth = LinkedHashMap<String, MutableStateFlow<Any?>>()
        fifth = StateProvider(this, 1)
    }

    /**
     * Kind 7 request; the body argument is not stored, and fifth stays null.
     */
    constructor(url: HttpUrl, method: String, headers: Headers, body: RequestBody?, tags: Map<*, *>) {
        kind = 7
        first = url
        second = method
        third = headers
        fourth = tags
    }

    /**
     * Kind 14: the assets come from the view's context only when the callback is a View; otherwise
     * assets stay null after a warning, and ".ttf" is kept in the fifth slot.
     */
    constructor(callback: Drawable.Callback?) {
        kind = 14
        first = android.support.v4.media.session.q(24, false)
        second = HashMap<Any?, Any?>()
        third = HashMap<Any?, Any?>()
        fifth = ".ttf"
        if (callback !is View) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.")
            fourth = null
        } else {
            fourth = callback.context.assets
        }
    }

    /**
     * Kind 10: fifth stays null until the value getter first runs.
     */
    constructor(
        viewModelClass: KClass<*>,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
        extrasProducer: () -> Any?
    ) {
        kind = 10
        first = viewModelClass
        second = storeProducer
        third = factoryProducer
        fourth = extrasProducer
    }

    /**
     * Kind 13 DAO: two insertion adapters and two update statements, all bound to the same
     * database.
     */
    constructor(database: RoomDb_Impl) {
        kind = 13
        first = database
        second = InsertionAdapter(database, 14)
        third = InsertionAdapter(database, 15)
        fourth = UpdateStatement(database, 13)
        fifth = UpdateStatement(database, 14)
    }

    /**
     * Kind 6: fifth is the id joined with dashes, so a null query yields e.g. "auth-pkg-null".
     */
    constructor(providerAuthority: String, providerPackage: String, query: String?, certificates: List<*>) {
        kind = 6
        first = providerAuthority
        second = providerPackage
        third = query
        fourth = certificates
        fifth = "$providerAuthority-$providerPackage-$query"
    }

    /**
     * Kind 11: sets the preference key and the "," separator that create uses to load the queue.
     */
    constructor(preferences: SharedPreferences, executor: ScheduledThreadPoolExecutor) {
        kind = 11
        fourth = ArrayDeque<String>()
        first = preferences
        second = "topic_operation_queue"
        third = ","
        fifth = executor
    }

    override fun isInitialized(): Boolean {
        throw NullPointerException()
    }
}

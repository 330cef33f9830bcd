/*
 * Holds four untyped slots whose meaning depends on which constructor built the object, and each
 * method casts those slots back to the types that constructor stored. A method therefore works
 * only on an instance built by the matching constructor. The roles include a view binding for a
 * language row and a timed-message queue driven by a main-thread Handler, reached through the
 * shared instance from getInstance. Others are a key-to-reference map drained by a worker thread,
 * an asset pack download client, and the onboarding offer choice. The rest cover city and qari
 * sync, Bundle persistence as JSON in SharedPreferences, a retrying task continuation, and a
 * provider graph built from a ContextModule.
 */
package app.session2

import analytics.tasks.ConfigFlags
import analytics.tasks.MeasurementPrefs
import analytics.tasks.MeasurementService
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.collection.LongSparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase_Impl
import app.data.AppPrefRepository
import app.data.BookmarkRepository
import app.data.NetworkRepository
import app.data.PremiumConfigRepository
import app.data.RemoteConfigSource
import app.data.SurahRepository
import app.settings.OnboardingOffer
import app.startup2.SyncCitiesAndQariCoroutine
import app.ui.scroll.TaskRunnable
import assembly.ComposedFactory
import assetdelivery.AssetPackClient
import assetdelivery.AssetPackClientImpl
import assetdelivery.AssetPackService
import assetdelivery.ChainFactory
import assetdelivery.ModuleFactory
import assetdelivery.SingleFactory
import assetdelivery.StateProviders
import assetdelivery.StaticProviders
import assetdelivery.TaskFactory
import assetdelivery.TripleFactory
import billing.BillingRepository
import bindings.DeferredFactory
import builders.ManagerFactory
import callbacks.HandlerCallback
import app.cities.CitiesRepository
import com.android.billingclient.api.ProductDetails
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.internal.zzbu
import com.google.firebase.concurrent.f_2
import components.AssetComponent
import components.MergeFactory
import coordination.CoordinatorFactory
import downloads.AssetDownloadListener
import engine.ActiveReference
import engine.HeldResource
import engine.ResourceEngine
import factories.ContextModule
import factories.ScopedFactory
import free.alquran.holyquran.R
import java.lang.ref.ReferenceQueue
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import keys.CacheKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.media.MusicSessionRepository
import app.media.VolumeObserver
import modules.ModuleBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import providers.CachingProvider
import app.prayer.settings.QariRepository
import services.ServiceFactory
import snackbar.BarCallback
import snackbar.BarRecord
import snackbar.TransientBar
import threads.WorkerThreadFactory
import androidx.viewbinding.ViewBindings
import worker.WorkCollections
import worker.WorkDefaults

/**
 * Implements Continuation only so that then() can be used as a task continuation when the slots
 * hold a tenant string, a client, an action and a follow-up continuation; other roles never call
 * it.
 */
class PromotionBinding : Continuation<Any?, Any?> {
    /**
     * Read-only after construction. Depending on the constructor it holds a root view, a lock
     * object, an executor, a preference key, a tenant or a repository.
     */
    @JvmField
    val first: Any?
    @JvmField
    var second: Any? = null
    /**
     * Mutable, because several roles use it as state: the current record of the message queue, a
     * reference queue, or the cached Bundle in loadBundle and saveBundle.
     */
    @JvmField
    var third: Any? = null
    /**
     * Mutable. It holds, for example, the record waiting to become current in flushPending, or the
     * preference store for the Bundle methods.
     */
    @JvmField
    var fourth: Any? = null

    companion object {

        /**
         * Filled lazily by getInstance. Nothing else in this file assigns it.
         */
        @JvmField
        var instance: PromotionBinding? = null

        /**
         * Resolves the three required children of the row layout and returns them with the layout
         * as first. The id variable always holds the last id looked up, so the exception names the
         * first child that was not found. For example, if the radio button exists but the
         * separator does not, id is R.id.separator when the throw is reached.
         */
        @JvmStatic
        fun bind(view: View): PromotionBinding {
            val layout = view as ConstraintLayout
            var id = R.id.radioLangSelecter
            val button = ViewBindings.findChildViewById(view, id) as RadioButton?
            if (button != null) {
                id = R.id.separator
                val separator = ViewBindings.findChildViewById(view, id)
                if (separator != null) {
                    id = R.id.tvLanguageName
                    val languageName = ViewBindings.findChildViewById(view, id) as TextView?
                    if (languageName != null) {
                        return PromotionBinding(layout, button, separator, languageName)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * The instance is built with type 16, so first is a plain lock object and second is a
         * main-looper Handler. cancelTarget, resumeTarget and scheduleMessage depend on exactly
         * that layout.
         */
        @JvmStatic
        fun getInstance(): PromotionBinding {
            if (instance == null) {
                instance = PromotionBinding(16)
            }
            return instance!!
        }
    }

    /**
     * Requires the type-9 layout: second is the key-to-reference HashMap and third is the
     * ReferenceQueue that the new ActiveReference is registered with. Putting a key that is
     * already present replaces the old entry. The old reference then has its resource dropped and
     * is cleared, so it no longer holds the resource.
     */
    @Synchronized
    fun putResource(
        resource: CacheKey?,
        exceptionHandler: HeldResource?
    ) {
        val reference =
            ActiveReference(resource, exceptionHandler, third as ReferenceQueue<in HeldResource?>)
        val previous: ActiveReference? = (second as HashMap<CacheKey?, ActiveReference>).put(resource, reference)
        previous?.resource = null
        previous?.clear()
    }

    /**
     * Stores the four arguments unchanged. bind uses it to keep the layout, radio button,
     * separator and name text in order.
     */
    constructor(
        id_handlerList: Any?,
        target_idsList: Any?,
        target_current: Any?,
        svc: Any?,
    ) {
        this.first = id_handlerList
        this.second = target_idsList
        this.third = target_current
        this.fourth = svc
    }

    /**
     * Returns false, and does nothing, when the record's callback reference no longer yields a
     * callback. Otherwise it first removes any pending timeout messages for the record from the
     * local Handler, so a delayed timeout cannot arrive after this message.
     */
    fun postCallback(target: BarRecord, callbackId: Int): Boolean {
        val messageTarget = target.callback.get() as BarCallback?
        if (messageTarget != null) {
            (second as Handler).removeCallbacksAndMessages(target)
            // Message what is 1 and arg1 carries callbackId; the bar travels as obj to the shared
            // TransientBar handler.
            val m: Message = Message.obtain(TransientBar.handler, 1, callbackId, 0, messageTarget.bar)
            TransientBar.handler.sendMessage(m)
            return true
        }
        return false
    }

    /**
     * Needs both a listener in third and a client in second; if either is null the call is a
     * silent no-op. The client is cast to AssetPackClientImpl, so another AssetPackClient
     * implementation would fail here.
     */
    fun registerDownloadListener() {
        val downloadListener = third as AssetDownloadListener?
        if (downloadListener != null) {
            val manager = second as AssetPackClient?
            if (manager != null) {
                Log.i("OnDemandAssetsManager isLogDownloading", "setting listener")
                (manager as AssetPackClientImpl).registerListener(downloadListener)
            }
        }
    }

    /**
     * Requests exactly one pack by name through the service held by the client's provider, with
     * callbacks on the client's callback executor. The completion listener only logs success or
     * failure; nothing is returned and no retry is made. A null client in second makes the call do
     * nothing.
     */
    fun requestAssetPack(assetPackName: String) {
        val manager = second as AssetPackClient?

        if (manager != null) {
            // singletonList gives a fixed, one-element list, so the fetch can never receive more
            // than the requested name.
            val moduleNames: MutableList<String> = Collections.singletonList(assetPackName)

            val client = manager as AssetPackClientImpl
            val task = (client.serviceProvider.get() as AssetPackService)
                .fetch(moduleNames, f_2(client, 15), client.executors.callbackExecutor())

            // The safe call tolerates the service returning no task, in which case no completion
            // logging happens.
            task?.addOnCompleteListener { completed ->
                Log.i("OnDemandAssetsManager", "isLogDownloading  onComplete")
                if (completed.isSuccessful) {
                    val result = completed.result
                    Log.i("OnDemandAssetsManager", "isLogDownloading  Download started " + result.toString())
                } else {
                    val exception = completed.exception
                    Log.i("OnDemandAssetsManager", "isLogDownloading  Failed to start download" + exception?.message)
                }
            }
        }
    }

    /**
     * Requires the constructor taking prefs, network, premium config and billing repositories, in
     * that slot order. The remote variant selects at most one offer. Variant 0 gives
     * SubscriptionOffer, 1 gives FreeTrialPremium when the annual onboarding product is available,
     * and 2 gives Subscription31Offer when offer31Enabled is set. Each also needs a connected
     * network, a non-premium user and its own "done" preference still false. Any other variant, or
     * any failed condition, yields null.
     */
    fun getOfferType(): OnboardingOffer? {
        val synchronizePremiumUseCase = first as AppPrefRepository
        val isUserSubscribed: Boolean = synchronizePremiumUseCase.isPremium()
        val appPreferences = synchronizePremiumUseCase.preferences
        val userHasActiveSubUseCase = second as NetworkRepository
        val isSynchronized: Boolean = userHasActiveSubUseCase.isConnected()
        val getRemoteConfigUseCase = third as PremiumConfigRepository
        val variant: Long = (getRemoteConfigUseCase.configSource as RemoteConfigSource).remoteConfig
            .getLong("onboarding_premium_variant")
        // toInt keeps only the low 32 bits of the remote long, so 1 stays 1 but 4294967296 would
        // become 0.
        val premiumVariant = variant.toInt()
        AppLogger.tree.debug("onboarding_premium_variant: $premiumVariant")
        if (premiumVariant == 0 && isSynchronized && !isUserSubscribed &&
            !appPreferences.storage.sharedPreferences.getBoolean("premiumSplashOfferDone", false)
        ) {
            return OnboardingOffer.SubscriptionOffer
        }
        if (premiumVariant == 1) {
            val subscribedToAnnualSubUseCase = fourth as BillingRepository
            // A missing "annual_onboarding_sub" key gives null, which is passed straight to
            // isAvailable to decide availability.
            val productDetails = (subscribedToAnnualSubUseCase.billingManager.productDetails.value as Map<*, *>)
                .get("annual_onboarding_sub") as ProductDetails?
            if (subscribedToAnnualSubUseCase.billingManager.isAvailable(productDetails) && isSynchronized &&
                !isUserSubscribed &&
                !appPreferences.storage.sharedPreferences.getBoolean("premiumFreeTrialWorkDone", false)
            ) {
                return OnboardingOffer.FreeTrialPremium
            }
        }
        if (premiumVariant == 2 && getRemoteConfigUseCase.offer31Enabled && isSynchronized && !isUserSubscribed &&
            !appPreferences.storage.sharedPreferences.getBoolean("premiumSplash31OfferDone", false)
        ) {
            return OnboardingOffer.Subscription31Offer
        }
        return null
    }

    /**
     * Requires the constructor taking context, prefs, qari and cities repositories. The stored
     * timestamp flag is passed into SyncCitiesAndQariCoroutine, which runs on the IO dispatcher
     * with this object.
     */
    suspend operator fun invoke() {
        val isTimeStampAdded = (second as AppPrefRepository).preferences.storage.sharedPreferences
            .getBoolean("is_time_stamp_added", false)
        Log.d("cvrrr", "SyncCitiesAndQariDataUseCase $isTimeStampAdded")
        // Any Exception from the sync block is printed and logged here instead of propagating to
        // the caller.
        try {
            withContext(Dispatchers.IO, SyncCitiesAndQariCoroutine(this, isTimeStampAdded, null))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("cvrrr", "SyncCitiesAndQariDataUseCase startWorker Exception $e")
        }
    }

    /**
     * Pauses the current record only when the given callback is the current one. Setting paused
     * and removing its pending messages stops the timeout from firing. A second pause finds paused
     * already true and does nothing.
     */
    fun cancelTarget(callback: BarCallback?) {
        // first is the lock object from the type-16 constructor; resumeTarget takes the same lock
        // so pause and resume cannot interleave.
        synchronized((first as Any)) {
            if (isCurrent(callback)) {
                val current = third as BarRecord
                if (!current.paused) {
                    current.paused = true
                    (second as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * Resuming calls scheduleMessage, which starts a full new timeout rather than the time left
     * when the record was paused.
     */
    fun resumeTarget(callback: BarCallback?) {
        synchronized((first as Any)) {
            if (isCurrent(callback)) {
                val current = third as BarRecord
                if (current.paused) {
                    current.paused = false
                    scheduleMessage(current)
                }
            }
        }
    }

    /**
     * Duration -2 schedules nothing, so the record stays until removed some other way. Other
     * non-positive values map to a delay in milliseconds: -1 becomes 1500 and 0 becomes 2750. A
     * positive duration, say 4000, is used as given.
     */
    fun scheduleMessage(target: BarRecord) {
        val handler = (second as Handler)
        var timeout = target.duration
        if (timeout == -2) return
        if (timeout <= 0) {
            timeout = if (timeout == -1) 1500 else 2750
        }
        // Removing first keeps at most one pending timeout message per record, so rescheduling
        // does not stack delays.
        handler.removeCallbacksAndMessages(target)
        // Message what 0 with the record as obj. The Handler's callback receives it when the delay
        // ends.
        handler.sendMessageDelayed(Message.obtain(handler, 0, target), timeout.toLong())
    }

    /**
     * Matches by identity, not equals, and is false when there is no current record or the
     * callback is null.
     */
    fun isCurrent(callback: BarCallback?): Boolean {
        val target = third as BarRecord?
        return target != null && callback != null && target.callback.get() === callback
    }

    /**
     * Promotes the waiting record in fourth to current in third and clears the waiting slot. If
     * the promoted record's callback is gone, current is reset to null so a dead record is not
     * treated as showing.
     */
    fun flushPending() {
        val pending = this.fourth as BarRecord?
        if (pending != null) {
            third = pending
            this.fourth = null
            val messageTarget = pending.callback.get() as BarCallback?
            if (messageTarget != null) {
                // Message what 0 with the bar as obj, sent to the shared TransientBar handler.
                val m: Message = Message.obtain(TransientBar.handler, 0, messageTarget.bar)
                TransientBar.handler.sendMessage(m)
            } else {
                third = null
            }
        }
    }

    /**
     * Removes the entry for the reference's key under this object's lock, then returns early if
     * the reference is not cacheable or its resource is already null. The synchronized block
     * evaluates to the reference's resource, not the removed map value, so that resource is what
     * the engine receives. The engine is called outside the lock. fourth is expected to hold a
     * ResourceEngine at this point.
     */
    fun onResourceReleased(resource: ActiveReference) {
        val released = synchronized(this) {
            (second as HashMap<Any?, Any?>).remove(resource.key)

            if (!resource.isCacheable) {
                return
            }

            resource.resource ?: return
        }
        val engine = fourth as ResourceEngine
        val engineResource = HeldResource(released, true, false, resource.key, engine)
        engine.onResourceReleased(resource.key, engineResource)
    }

    /**
     * Requires the constructor taking a MeasurementPrefs and a key. The Bundle is cached in third,
     * so only the first call reads the preferences. The stored string is a JSON array of objects
     * with name "n", type "t" and string value "v". For example [{"n":"a","t":"l","v":"5"}] yields
     * a long a = 5.
     */
    fun loadBundle(): Bundle? {
        val store = fourth as MeasurementPrefs
        if (third == null) {
            val string = store.getPreferences().getString(first as String?, null)
            if (string != null) {
                try {
                    val bundle = Bundle()
                    val array = JSONArray(string)
                    for (index in 0 until array.length()) {
                        try {
                            val jsonObject = array.getJSONObject(index)
                            val name = jsonObject.getString("n")
                            val type = jsonObject.getString("t")
                            // The "ia" and "la" cases store nothing, and log nothing, when either
                            // array-support check is false, so those entries are silently dropped.
                            when (type) {
                                "s" -> bundle.putString(name, jsonObject.getString("v"))
                                "d" -> bundle.putDouble(name, jsonObject.getString("v").toDouble())
                                "l" -> bundle.putLong(name, jsonObject.getString("v").toLong())
                                "ia" -> if (zzrl.zza() && (store.service as MeasurementService).config
                                        .isEnabled(null, ConfigFlags.ARRAY_BUNDLE_VALUES)
                                ) {
                                    // The value is itself a JSON array string such as "[1, 2]",
                                    // which is the form saveBundle writes with Arrays.toString.
                                    val values = JSONArray(jsonObject.getString("v"))
                                    val length = values.length()
                                    val ints = IntArray(length)
                                    for (position in 0 until length) {
                                        // optInt turns an element that is not a number into 0
                                        // instead of dropping the whole entry.
                                        ints[position] = values.optInt(position)
                                    }
                                    bundle.putIntArray(name, ints)
                                }
                                "la" -> if (zzrl.zza() && (store.service as MeasurementService).config
                                        .isEnabled(null, ConfigFlags.ARRAY_BUNDLE_VALUES)
                                ) {
                                    val values = JSONArray(jsonObject.getString("v"))
                                    val length = values.length()
                                    val longs = LongArray(length)
                                    for (position in 0 until length) {
                                        longs[position] = values.optLong(position)
                                    }
                                    bundle.putLongArray(name, longs)
                                }
                                else -> store.zzj().warning.log("Unrecognized persisted bundle type. Type", type)
                            }
                        } catch (e: JSONException) {
                            // A bad entry, such as a missing "v" or "5x" for a long, is dropped on
                            // its own and the remaining entries are still read.
                            store.zzj().warning.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            store.zzj().warning.log("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    // Set even when every entry was dropped, so an array of bad entries caches an
                    // empty Bundle rather than the fallback.
                    third = bundle
                } catch (e: JSONException) {
                    // Only a top-level parse failure lands here; third stays null and the fallback
                    // below applies.
                    store.zzj().warning.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            if (third == null) {
                // Falls back to the Bundle placed in second by the constructor, which is empty
                // unless something replaced it.
                third = second as Bundle?
            }
        }
        return third as Bundle?
    }

    /**
     * A null argument is treated as an empty Bundle, and an empty Bundle removes the key instead
     * of writing "[]". Null values are skipped silently. Types with no case, including Int, are
     * logged and skipped, so putInt data is not persisted. Arrays are written only when both
     * array-support checks pass.
     */
    fun saveBundle(bundle: Bundle?) {
        val key = first as String?
        val store = fourth as MeasurementPrefs
        val values: Bundle = bundle ?: Bundle()
        val editor: SharedPreferences.Editor = store.getPreferences().edit()
        if (values.size() == 0) {
            editor.remove(key)
        } else {
            val array = JSONArray()
            for (s in values.keySet()) {
                val o = values.get(s)
                if (o != null) {
                    try {
                        val entry = JSONObject()
                        entry.put("n", s)
                        if (zzrl.zza() && (store.service as MeasurementService).config
                                .isEnabled(null, ConfigFlags.ARRAY_BUNDLE_VALUES)
                        ) {
                            when (o) {
                                is String -> {
                                    entry.put("v", o.toString())
                                    entry.put("t", "s")
                                }
                                is Long -> {
                                    entry.put("v", o.toString())
                                    entry.put("t", "l")
                                }
                                is IntArray -> {
                                    entry.put("v", Arrays.toString(o))
                                    entry.put("t", "ia")
                                }
                                is LongArray -> {
                                    entry.put("v", Arrays.toString(o))
                                    entry.put("t", "la")
                                }
                                is Double -> {
                                    entry.put("v", o.toString())
                                    entry.put("t", "d")
                                }
                                else -> {
                                    store.zzj().warning
                                        .log("Cannot serialize bundle value to SharedPreferences. Type", o.javaClass)
                                    // continue skips array.put, so the half-built entry is
                                    // discarded.
                                    continue
                                }
                            }
                        } else {
                            // Without array support only strings, longs and doubles are stored.
                            entry.put("v", o.toString())
                            // "v" was already set above, but an unsupported type still hits
                            // continue and the entry is never added.
                            when (o) {
                                is String -> entry.put("t", "s")
                                is Long -> entry.put("t", "l")
                                is Double -> entry.put("t", "d")
                                else -> {
                                    store.zzj().warning
                                        .log("Cannot serialize bundle value to SharedPreferences. Type", o.javaClass)
                                    continue
                                }
                            }
                        }
                        array.put(entry)
                    } catch (e: JSONException) {
                        store.zzj().warning.log("Cannot serialize bundle value to SharedPreferences", e)
                    }
                }
            }
            // Written under the same key that loadBundle reads.
            editor.putString(key, array.toString())
        }
        // apply writes asynchronously, so a following loadBundle on this instance relies on the
        // cached value set next.
        editor.apply()
        // Caching the saved Bundle makes loadBundle return it without reparsing. A null argument
        // is cached as the empty Bundle made above.
        third = values
    }

    /**
     * Successful tasks pass through unchanged. For a failed task, when zzach.zzb accepts its
     * exception, a new call is made on second with the tenant, true and the action in third, and
     * continued with the continuation in fourth. That replacement task is returned instead; any
     * other failure returns the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        val tenant = first as String?
        var result: Task<*> = task
        if (!task.isSuccessful) {
            val exception = task.exception
            // A failed task must carry an exception; checkNotNull throws otherwise, before any
            // retry.
            Preconditions.checkNotNull(exception)
            if (zzach.zzb(exception)) {
                // Logging is guarded so the message is only built when the tag is loggable at INFO
                // level.
                if (Log.isLoggable("RecaptchaCallWrapper", 4)) {
                    Log.i(
                        "RecaptchaCallWrapper",
                        "Invalid token - Refreshing Recaptcha Enterprise config and fetching new token for tenant "
                                + tenant
                    )
                }
                result = ((second as zzbu).zza(tenant, true, third as RecaptchaAction) as Task<Any?>)
                    .continueWithTask(fourth as Continuation<Any?, Task<Any?>>)
            }
        }
        return result
    }

    /**
     * Builds the provider graph, with every node wrapped in CachingProvider.of. delegateFactory is
     * created without a target and handed to many factories, then linked at the end to
     * chainedServiceProvider. That provider itself depends on delegateFactory through
     * serviceProvider and assemblyProvider. The four slots end up holding providers: a wrapper
     * over the coordinator, a manager, a triple and the asset component.
     */
    constructor(module: ContextModule?) {
        val contextBinding = ModuleBinding(module, 22)
        val moduleProvider = CachingProvider.of(ModuleFactory(contextBinding, 1))
        val pairProvider = CachingProvider.of(PairFactory(24, contextBinding, moduleProvider))
        val baseProvider = CachingProvider.of(StaticProviders.base)
        val linkedPairProvider = CachingProvider.of(PairFactory(25, pairProvider, moduleProvider))
        val chainProvider = CachingProvider.of(ChainFactory(contextBinding, baseProvider, linkedPairProvider, 0))
        val contextBindingProvider = CachingProvider.of(DeferredFactory(contextBinding, 23))
        val delegateFactory = DeferredFactory(24, false)
        val stateProvider = CachingProvider.of(StateProviders.state)
        val groupProvider = CachingProvider.of(
            GroupFactory(20, pairProvider, delegateFactory, baseProvider, stateProvider)
        )
        val sharedProvider = CachingProvider.of(StaticProviders.shared)
        val taskProvider = CachingProvider.of(
            TaskFactory(pairProvider, delegateFactory, sharedProvider, baseProvider, linkedPairProvider, 0)
        )
        val pairBindingProvider = CachingProvider.of(DeferredFactory(pairProvider, 22))
        val singleProvider = CachingProvider.of(SingleFactory(pairProvider, 0))
        val mergeProvider = CachingProvider.of(
            MergeFactory(pairProvider, delegateFactory, groupProvider, stateProvider, baseProvider, linkedPairProvider)
        )
        val boundProvider = CachingProvider.of(BoundFactory(25, pairProvider, delegateFactory))
        val groupTaskProvider = CachingProvider.of(
            TaskFactory(pairProvider, delegateFactory, groupProvider, stateProvider, baseProvider, 1)
        )
        val scopedDelegateProvider = CachingProvider.of(ScopedFactory(delegateFactory, 25))
        val tripleProvider = CachingProvider.of(TripleFactory(groupProvider, pairProvider, scopedDelegateProvider, 1))
        val composedProvider = CachingProvider.of(
            ComposedFactory(
                groupProvider, delegateFactory, taskProvider, pairBindingProvider, singleProvider,
                mergeProvider, boundProvider, groupTaskProvider, tripleProvider, 3
            )
        )
        val statusProvider = CachingProvider.of(StateProviders.status)
        val extraProvider = CachingProvider.of(StaticProviders.extra)
        val assemblyProvider = CachingProvider.of(
            ComposedFactory(
                contextBinding, groupProvider, composedProvider, delegateFactory, baseProvider,
                statusProvider, stateProvider, extraProvider, linkedPairProvider, 2
            )
        )
        val serviceProvider = CachingProvider.of(
            ServiceFactory(
                contextBindingProvider, assemblyProvider, baseProvider, contextBinding,
                moduleProvider, stateProvider, linkedPairProvider
            )
        )
        val chainedServiceProvider = CachingProvider.of(ChainFactory(contextBinding, chainProvider, serviceProvider, 1))
        // The deferred factory may only be linked once.
        if (delegateFactory.target != null) {
            throw IllegalStateException()
        }
        // The link can only be made here, after the provider it points to exists. The chain from
        // chainedServiceProvider back to delegateFactory forms a loop that this assignment closes.
        delegateFactory.target = chainedServiceProvider
        val packModuleProvider = CachingProvider.of(ModuleFactory(contextBinding, 2))
        val coordinatorProvider = CachingProvider.of(
            CoordinatorFactory(
                pairProvider, delegateFactory, assemblyProvider, sharedProvider, packModuleProvider,
                groupProvider, baseProvider, statusProvider, stateProvider, linkedPairProvider
            )
        )
        first = CachingProvider.of(WrapperFactory(25, coordinatorProvider, contextBinding))
        val rootModuleProvider = CachingProvider.of(ModuleFactory(contextBinding, 0))
        val scopedContextProvider = CachingProvider.of(ScopedFactory(contextBinding, 26))
        second = CachingProvider.of(
            ManagerFactory(contextBinding, pairProvider, coordinatorProvider, rootModuleProvider, scopedContextProvider, 15)
        )
        third = CachingProvider.of(TripleFactory(groupProvider, composedProvider, scopedContextProvider, 0))
        val concurrentProvider = CachingProvider.of(f_2(contextBinding, 16))
        // The component receives several shared nodes of the graph, including the same
        // delegateFactory, before being wrapped as the fourth provider.
        val component = AssetComponent()
        component.sessions = groupProvider
        component.base = baseProvider
        component.links = linkedPairProvider
        component.status = statusProvider
        component.concurrency = concurrentProvider
        component.deferred = delegateFactory
        component.shared = sharedProvider
        component.extra = extraProvider
        fourth = CachingProvider.of(component)
    }

    /**
     * The slot order here is the order getOfferType casts: prefs, network, premium config,
     * billing.
     */
    constructor(
        prefs: AppPrefRepository,
        networkRepository: NetworkRepository,
        premiumConfigRepository: PremiumConfigRepository,
        billingRepository: BillingRepository
    ) {
        first = prefs
        second = networkRepository
        third = premiumConfigRepository
        fourth = billingRepository
    }

    /**
     * Type 14 keeps only the context. Any other type also fetches the AudioManager ("audio" is the
     * value of Context.AUDIO_SERVICE). It then creates a VolumeObserver that is given this object
     * and a main-looper Handler.
     */
    constructor(context: Context, type: Int) {
        when (type) {
            14 -> first = context
            else -> {
                first = context
                second = context.getSystemService("audio") as AudioManager
                val handler = Handler(Looper.getMainLooper())
                fourth = VolumeObserver(this, handler)
            }
        }
    }

    /**
     * The slot order matches invoke, which reads prefs from second; the other slots are passed
     * along through this object to the sync coroutine.
     */
    constructor(
        context: Context,
        appPrefRepo: AppPrefRepository,
        qariRepository: QariRepository,
        citiesRepository: CitiesRepository
    ) {
        first = context
        second = appPrefRepo
        third = qariRepository
        fourth = citiesRepository
    }

    constructor(
        musicSessionRepository: MusicSessionRepository,
        qariRepository: QariRepository,
        bookmarkRepository: BookmarkRepository,
        surahRepository: SurahRepository
    ) {
        first = musicSessionRepository
        second = qariRepository
        third = bookmarkRepository
        fourth = surahRepository
    }

    /**
     * Chooses a slot layout by type; any unlisted type gets four empty collections.
     */
    constructor(type: Int) {
        when (type) {
            8 -> {
                second = WorkCollections.create()
                third = WorkCollections.create()
                fourth = WorkCollections.create()
                first = WorkDefaults.DEFAULT
            }
            9 -> {
                // A single-thread executor, so the task started below runs on one dedicated worker
                // thread.
                val executor: Executor = Executors.newSingleThreadExecutor(WorkerThreadFactory(1))
                second = HashMap<Any?, Any?>()
                third = ReferenceQueue<Any?>()
                first = executor
                // All three slots the task may read are assigned before execute, so the started
                // TaskRunnable sees the map, the queue and the executor.
                executor.execute(TaskRunnable(this, 27))
            }
            16 -> {
                first = Any()
                // The main-looper Handler routes its messages to HandlerCallback with this object,
                // which pairs with the delayed messages from scheduleMessage.
                second = Handler(Looper.getMainLooper(), HandlerCallback(this, 2))
            }
            else -> {
                first = ArrayMap<Any?, Any?>(0)
                second = SparseArray<Any?>()
                third = LongSparseArray<Any?>()
                fourth = ArrayMap<Any?, Any?>(0)
            }
        }
    }

    /**
     * Keeps the database with one insert adapter and two statements built on it.
     */
    constructor(database: WorkDatabase_Impl) {
        first = database
        second = RoomInsertAdapter(database, 4)
        third = RoomStatement(database, 2)
        fourth = RoomStatement(database, 3)
    }

    /**
     * The layout argument is not stored; only the four child views fill the slots.
     */
    constructor(
        layout: RelativeLayout?,
        image: ImageView?,
        card: CardView?,
        primaryText: TextView?,
        secondaryText: TextView?
    ) {
        first = image
        second = card
        third = primaryText
        fourth = secondaryText
    }

    constructor(store: MeasurementPrefs?, key: String?) {
        fourth = store
        // Throws for a null or empty key before anything else is assigned, so loadBundle and
        // saveBundle always have a usable preference key.
        Preconditions.checkNotEmpty(key)
        first = key
        // This empty Bundle is the fallback loadBundle returns when nothing usable is stored.
        second = Bundle()
    }
}

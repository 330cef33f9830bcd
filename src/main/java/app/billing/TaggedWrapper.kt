/*
 * Holds one arbitrary object in target, tagged by an integer kind, and implements many unrelated
 * listener, factory and serializer interfaces by casting that object to whatever type each method
 * needs. Each constructor fixes the pairing of kind and target, so callers must build the wrapper
 * with the object that later calls expect. A mismatched cast fails with ClassCastException only
 * when the method runs. Only perform reads kind to choose its behavior; every other method trusts
 * the target's type. The session methods share state through the tracker's preferences, and the
 * billing callbacks drive a BillingClientWrapper through setup, queries and delayed reconnects.
 */
package app.billing

import accessibility.ViewCommand
import actions.ActionHandler
import analytics.AnalyticsHost
import analytics.ConsentCodes
import analytics.ConsentState
import analytics.SessionTracker
import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.q
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import animation.CompositionFactory
import animation.CompositionResult
import binding.HijriDialogBinding
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.ads.nonagon.signalgeneration.zzbk
import com.google.android.gms.internal.ads.zzdel
import com.google.android.gms.internal.ads.zzgcx
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import config.FetchConfig
import connections.ConnectionPoolCore
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode
import free.alquran.holyquran.room.AzanDao
import gesture.SwipeGestureListener
import gsonadapter.AdLogger
import holder.ServiceInputs
import inject.ComposedService
import inject.LazyModule
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.OnQariClickListener
import loader.DataLoader
import loader.DataLoaderFactory
import loader.LoaderCache
import loader.LoaderRegistry
import loader.ResourceUriLoader
import loader.Translation
import logging.DebugLog
import model.SavedItem
import prefs.AppPrefRepo
import provision.DependencyProvider
import providers.InstanceProvider
import app.billing2.BillingClientWrapper
import purchases.InAppProductEnum
import purchases.ProductDetailsCallback
import app.billing2.ProductEnum
import purchases.ReconnectTask
import qari.QariFragment
import repository.MainRepository
import repository.RecordRepository
import settings.ServiceSettings
import tasks.TaskScheduler

/**
 * One instance serves one role at a time: every interface is declared, but only the methods
 * matching the wrapped target can run without a cast failure.
 */
class TaggedWrapper :
    BillingClientStateListener,
    JsonSerializationContext,
    JsonDeserializationContext,
    ViewCommand,
    OnQariClickListener,
    DependencyProvider,
    zzgcx<Any?>, DataLoaderFactory {

    /**
     * Set once by the constructor; perform uses 17 to select swipe-dismiss handling and treats any
     * other value as the pager case.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object; it is nullable, so a method called while it is still null fails on its
     * cast.
     */
    @JvmField
    var target: Any? = null

    /**
     * Leaves target null until it is assigned later.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * General form, also used by forConsent, which passes the consent state with kind 9.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(actionHandler: ActionHandler) {
        this.kind = 16
        this.target = actionHandler
    }

    constructor(repo: q) {
        this.kind = 12
        this.target = repo
    }

    constructor(azanDao: AzanDao) {
        this.kind = 27
        this.target = azanDao
    }

    constructor(appPrefRepo: AppPrefRepo) {
        this.kind = 28
        this.target = appPrefRepo
    }

    constructor(repository: MainRepository) {
        this.kind = 5
        this.target = repository
    }

    constructor(repository: RecordRepository) {
        this.kind = 13
        this.target = repository
    }

    /**
     * Only the cache becomes the target; loadAnimation later casts target back to this type.
     */
    constructor(cache: AutoScrollDialogBinding, config: FetchConfig) {
        this.kind = 0
        this.target = cache
    }

    /**
     * Creates its own target from the kind: 25 and 29 get fresh objects of their own types, and
     * every other value falls through to a ConnectionPoolCore on the shared scheduler.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            25 -> this.target = LoaderCache(500L)
            29 -> this.target = Bundle()
            else -> this.target = ConnectionPoolCore(TaskScheduler.shared)
        }
    }

    constructor(layout: ConstraintLayout, textView: TextView) {
        this.kind = 2
        this.target = textView
    }

    /**
     * The detector is built with a null Handler argument.
     */
    constructor(context: Context, listener: SwipeGestureListener) {
        this.kind = 15
        this.target = GestureDetector(context, listener, null)
    }

    /**
     * Chooses zip or JSON parsing, may copy the stream to a temp file first, and on success
     * renames that temp file into the cache.
     */
    @Throws(IOException::class)
    fun loadAnimation(
        context: Context,
        rawJson: String,
        animation: InputStream,
        mimeType: String?,
        fileName: String?
    ): CompositionResult {
        val t = this.target as AutoScrollDialogBinding
        val loadingType: AdLoadCount
        val res: CompositionResult
        // Zip is chosen when the MIME type names any zip variant, or when the URL cut at its first
        // "?" ends in ".lottie". For example, "a/b.lottie?v=2" becomes "a/b.lottie" and takes the
        // zip path even with a null MIME type.
        if (mimeType != null && mimeType.contains("application/zip") || mimeType != null && mimeType.contains(
                "application/x-zip"
            ) || mimeType != null && mimeType.contains("application/x-zip-compressed") || (rawJson.split(
                "?"
            )[0].endsWith(".lottie"))
        ) {

            DebugLog.debug()
            loadingType = AdLoadCount.ZIP
            // With a file name, the stream is first written to a temp file and parsed from there,
            // keyed by rawJson. Without one, the stream is parsed directly and no cache key is
            // passed.
            if (fileName != null) {
                val file: File = t.writeTempFile(rawJson, animation, loadingType)
                res = CompositionFactory.fromZipStream(
                    context,
                    ZipInputStream(FileInputStream(file)),
                    rawJson
                )
            } else {
                res = CompositionFactory.fromZipStream(context, ZipInputStream(animation), null)
            }
        } else {
            DebugLog.debug()
            loadingType = AdLoadCount.JSON
            if (fileName != null) {
                val file: File = t.writeTempFile(rawJson, animation, loadingType)
                res = CompositionFactory.fromJsonInputStream(FileInputStream(file.absolutePath), rawJson)
            } else {
                res = CompositionFactory.fromJsonInputStream(animation, null)
            }
        }

        // Only a successful parse with a file name promotes the temp file; a failed parse leaves
        // it under its temporary name.
        if (fileName != null && res.value != null) {
            // Cache for later use

            val cacheName = AutoScrollDialogBinding.filenameForUrl(rawJson, loadingType, true)
            val tempFile = File(t.cacheDir(), cacheName)
            // replace removes every ".temp" in the absolute path, so "cache/x.json.temp" becomes
            // "cache/x.json".
            val cacheFile = File(tempFile.absolutePath.replace(".temp", ""))
            val renamed: Boolean = tempFile.renameTo(cacheFile)
            cacheFile.toString()
            DebugLog.debug()
            // A failed rename is only logged; the parsed result is still returned.
            if (!renamed) {
                DebugLog.warning("Unable to rename cache file " + tempFile.absolutePath + " to " + cacheFile.absolutePath + ".")
            }
        }
        return res
    }

    /**
     * Each ServiceInputs field is cast to its expected type, and a field of another type throws
     * before the service is built.
     */
    override fun provide(): Any {
        val inputs = this.target as ServiceInputs
        return ComposedService(
            inputs.outerProvider as InstanceProvider,
            inputs.innerProvider as InstanceProvider,
            inputs.baseProvider as InstanceProvider,
            inputs.extraProvider as InstanceProvider,
            inputs.startModule as LazyModule,
            inputs.endModule as LazyModule,
            inputs.settings as ServiceSettings
        )
    }

    override fun onQariClick(node: QariNamesNode) {
        val fragment = this.target as QariFragment
        try {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            viewLifecycleOwner.lifecycleScope.launch {
                fragment.onQariSelected(node)
            }
        } catch (e: Exception) {
            // Failures while starting the job are ignored.
        }
    }

    /**
     * The save runs on the IO dispatcher and must finish before refresh, which then runs back on
     * the caller's context.
     */
    suspend fun saveAndRefresh(item: SavedItem) {
        val repository = this.target as RecordRepository
        withContext(Dispatchers.IO) {
            repository.save(item)
        }
        (this.target as RecordRepository).refresh()
    }

    /**
     * This method and both serialize overloads delegate to the same Gson instance held by the
     * AdLogger target.
     */
    override fun <T> deserialize(json: JsonElement?, typeOfT: Type?): T {
        return (this.target as AdLogger).gson.fromJson(json, typeOfT)
    }

    override fun perform(view: View): Boolean {
        var handled = true
        when (kind) {
            17 -> {
                val behavior = this.target as SwipeDismissBehavior<*>
                // When the view cannot be dismissed, nothing is moved and false is returned.
                if (behavior.canSwipeDismissView(view)) {
                    var isRtl = false
                    // 1 is View.LAYOUT_DIRECTION_RTL.
                    if (view.layoutDirection == 1) {
                        isRtl = true
                    }
                    // Direction 0 is start-to-end and 1 is end-to-start. For a width of 300,
                    // direction 1 in a left-to-right layout gives an offset of -300, and so does
                    // direction 0 in a right-to-left layout; every other case gives +300.
                    val direction = behavior.swipeDirection
                    // Slide the view off towards the edge the swipe direction points to
                    view.offsetLeftAndRight(
                        if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
                    )
                    // The view is made transparent after it moves, so it is already hidden when
                    // the listener, if any, hears of the dismissal.
                    view.alpha = 0.0f
                    val listener = behavior.listener
                    listener?.onDismiss(view)
                } else {
                    handled = false
                }
                return handled
            }
            else -> {
                // Any kind other than 17 takes this branch and expects the view to be a
                // ViewPager2.
                val pager = view as ViewPager2
                val binding = this.target as HijriDialogBinding
                // Go back one page
                val item = pager.currentItem - 1
                val viewPager = binding.viewPager as ViewPager2
                // When user input is disabled on the binding's pager, no page change is made, yet
                // true is still returned.
                if (viewPager.isUserInputEnabled) {
                    viewPager.setCurrentItemInternal(item, true)
                }
                return true
            }
        }
    }

    override fun build(registry: LoaderRegistry): DataLoader {
        return ResourceUriLoader(this.target as Resources, Translation.instance)
    }

    /**
     * Keys missing from METADATA_KEYS_TYPE are accepted. Known keys must map to type 1, or an
     * IllegalArgumentException is thrown before anything is stored.
     */
    fun putString(key: String, value: String?) {
        val keyTypes = MediaMetadataCompat.METADATA_KEYS_TYPE
        // Type 1 marks keys that hold text
        if (keyTypes.containsKey(key) && keyTypes[key]!! != 1) {
            throw IllegalArgumentException("The $key key cannot be used to put a String")
        }
        (this.target as Bundle).putCharSequence(key, value)
    }

    /**
     * Must run on the worker thread. When the stored session has timed out, it always marks a new
     * session as pending, but starts one at once only if the process reports foreground
     * importance.
     */
    fun checkForegroundSession() {
        val tracker = this.target as SessionTracker
        tracker.assertWorkerThread()
        val preferences = tracker.preferences()
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            // The flag stays set when the app is not in the foreground, so a later resumeSession
            // call starts the session.
            tracker.preferences().startNewSession.set(true)
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            // 100 is the foreground importance
            if (info.importance == 100) {
                tracker.zzj().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    override fun onReset() {
        // Nothing to release.
    }

    /**
     * Requires the worker thread and an initialized tracker. On timeout it flags a new session and
     * resets the activity tracker's session. It always records timestamp as the last session time,
     * then starts a session whenever the flag is set, including one left pending by an earlier
     * call.
     */
    fun resumeSession(timestamp: Long) {
        val tracker = this.target as SessionTracker
        tracker.assertWorkerThread()
        tracker.assertInitialized()
        if (tracker.preferences().isSessionTimedOut(timestamp)) {
            tracker.preferences().startNewSession.set(true)
            (tracker.host as AnalyticsHost).activityTracker().resetSession()
        }
        tracker.preferences().lastSessionTime.set(timestamp)
        if (tracker.preferences().startNewSession.get()) {
            startSession(timestamp)
        }
    }

    /**
     * Does nothing when the host is disabled, which also leaves startNewSession set for the next
     * attempt.
     */
    fun startSession(timestamp: Long) {
        val tracker = this.target as SessionTracker
        tracker.assertWorkerThread()
        val host = tracker.host as AnalyticsHost
        if (host.isEnabled()) {
            tracker.preferences().lastSessionTime.set(timestamp)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            tracker.zzj().verbose.logWithValue("Session started, time", elapsedRealtime)
            // The session id is the start time in seconds
            val sessionId = timestamp / 1000L
            // The id is stored both as the "_sid" user property and in preferences before the "_s"
            // event carrying it is logged.
            tracker.eventLogger().setUserProperty(timestamp, sessionId, "auto", "_sid")
            tracker.preferences().sessionId.set(sessionId)
            tracker.preferences().startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            tracker.eventLogger().logEvent("auto", "_s", bundle, timestamp)
            val ffrValue = tracker.preferences().ffrPreference.get()
            // The "_ssr" event is logged only when the stored "_ffr" value is neither null nor
            // empty.
            if (!TextUtils.isEmpty(ffrValue)) {
                val ffrBundle = Bundle()
                ffrBundle.putString("_ffr", ffrValue)
                tracker.eventLogger().logEvent("auto", "_ssr", ffrBundle, timestamp)
            }
        }
    }

    /**
     * Schedules a reconnect attempt on the main thread 3000 ms later instead of retrying at once.
     */
    override fun onBillingServiceDisconnected() {
        Log.i("BillingClientWrapperCopy", "Billing connection disconnected")
        val billingWrapperCopy: BillingClientWrapper = this.target as BillingClientWrapper
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(ReconnectTask(billingWrapperCopy, 0), 3000)
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        val billingWrapperCopy: BillingClientWrapper = this.target as BillingClientWrapper
        // 0 is BillingClient.BillingResponseCode.OK; purchases are queried before the two product
        // detail requests are sent.
        if (result.responseCode == 0) {
            Log.d("BillingClientWrapperCopy", "Billing response OK")
            billingWrapperCopy.queryPurchases()

            // Query subscriptions separately
            billingWrapperCopy.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        ProductEnum.subscriptionProducts.map {
                            // Each subscription enum entry contributes its own productId with type
                            // SUBS. Callback tag 0 marks this result as the subscription list, and
                            // 1 marks the in-app list.
                            QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(it.productId)
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        }
                    )
                    .build(),
                ProductDetailsCallback(billingWrapperCopy, 0)
            )

            // Query in-app products separately
            billingWrapperCopy.billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder()
                    .setProductList(
                        InAppProductEnum.inAppProducts.map {
                            "remove_ads".let { productId ->
                                QueryProductDetailsParams.Product.newBuilder()
                                    .setProductId(productId)
                                    .setProductType(BillingClient.ProductType.INAPP)
                                    .build()
                            }
                        }
                    )
                    .build(),
                ProductDetailsCallback(billingWrapperCopy, 1)
            )
        } else {
            // Handle failure
            Log.e("BillingClientWrapperCopy", result.debugMessage)
        }
        // Runs on success and failure alike, so any completed setup clears the reconnect counter.
        billingWrapperCopy.reconnectAttempts = 0
    }

    /**
     * This overload lets Gson use the runtime class of src; the two-argument form below uses
     * typeOfSrc instead.
     */
    override fun serialize(src: Any?): JsonElement {
        return (this.target as AdLogger).gson.toJsonTree(src)
    }

    /**
     * Passes the error's message, which may be null, on to the target.
     */
    override fun zza(error: Throwable) {
        (this.target as zzdel).zzb(error.message)
    }

    /**
     * The result must be a zzbk, or the cast throws.
     */
    override fun zzb(result: Any?) {
        (this.target as zzdel).zza(result as zzbk)
    }

    override fun serialize(src: Any?, typeOfSrc: Type?): JsonElement {
        return (this.target as AdLogger).gson.toJsonTree(src, typeOfSrc)
    }

    companion object {
        @JvmStatic
        fun forConsent(value: String?): TaggedWrapper {
            // Only a value of exactly one character is decoded; for example, "x" goes to
            // ConsentCodes.fromChar('x'). Null, "" or any longer string yields UNINITIALIZED.
            val state = if (!TextUtils.isEmpty(value) && value!!.length <= 1) {
                ConsentCodes.fromChar(value[0])
            } else {
                ConsentState.UNINITIALIZED
            }
            return TaggedWrapper(state, 9)
        }
    }
}

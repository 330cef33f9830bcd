/*
 * Acts as a single adapter for many unrelated callback, loader, reader and factory interfaces.
 * Each constructor sets an integer kind and stores a target. Most methods cast target to the type
 * they need, and some also branch on kind. The pair must therefore fit the method in use: a
 * ByteBuffer from the kind-4 constructor serves the byte reads, and a CountDownLatch from kind 11
 * serves the task listeners. A cast that does not fit throws ClassCastException. Both fields are
 * public, and target can be replaced after construction.
 */
package app.misc.holder

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.net.Uri
import android.os.StatFs
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.V_2
import app.billing.TaggedWrapper
import app.dialogs.DialogCallbacks
import app.extras.CreationExtras
import app.prayer.ui.PrayerTimesEvent
import app.prayer.ui.SettingsOpenedEvent
import cache.Memoizer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.internal.zzan
import constraints.ConstraintLog
import controllers.ChangeController
import controllers.ConstraintController
import controllers.StateController
import controllers.TrackerController
import delegate.ActivityDelegate
import delegate.MenuPanel
import factories.SourceFactory
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import app.media.data.MultiRoleHelper
import http.DiskCache
import http.HttpClient
import http.HttpClientBuilder
import java.io.File
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import loaders.CachedModelLoader
import menu.MenuCallback
import menu.MenuPresenterCallback
import menu.PopupMenuModel
import app.session2.Engine
import app.session2.WorkSpec
import app.fieldmap.PreferenceHelper
import providers.InstanceProvider
import providers.LazyProvider
import selection.SelectionCallback
import store.StoreDatabase
import store.StoreFactory
import store.StoreHandle
import support.ByteReader
import support.EndOfDataException
import support.FragmentBinding
import tags.TagPresenter
import tasks.ActivityTask
import text.TextHelper
import tracking.Trackers
import work.NativeAdsManager
import work.WorkLogger

class ExecutorProvider : LoaderFactory, ByteReader, OnFailureListener, Continuation<Any?, Any?>,
    OnSuccessListener<Any?>, OnCanceledListener, SelectionCallback, MenuPresenterCallback, MenuCallback,
    InstanceProvider, DialogCallbacks {
    /**
     * Picks the branch in methods that switch on it and is fixed at construction. Some
     * constructors take it from the caller; others hard-code it (24, 7, 17, 4 or 14).
     */
    @JvmField
    val kind: Int

    /**
     * The object the methods act on; its type depends on the constructor, e.g. a latch for kind
     * 11, a ByteBuffer for kind 4 or a controller list for kind 14.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind; target stays null unless it is assigned through its public field.
     */
    constructor(kind: Int, ignored: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 15 builds an HTTP client with a disk cache; every other value stores the
     * PreferenceHelper for the context.
     */
    constructor(context: Context, handler: Int) {
        kind = handler
        if (handler == 15) {
            val file = File(context.applicationContext.cacheDir, "picasso-cache")
            if (!file.exists()) {
                file.mkdirs()
            }
            var size = 5242880L
            try {
                val fs = StatFs(file.absolutePath)
                // Total bytes of the filesystem divided by 50, that is 2% of it; if StatFs throws,
                // the 5 MiB default stays.
                size = fs.blockCountLong * fs.blockSizeLong / 50L
            } catch (e: IllegalArgumentException) {
                // Keep the default size when the directory cannot be measured.
            }
            // Clamps the size to between 5 MiB and 50 MiB. A 64 GiB volume gives about 1.3 GiB and
            // is cut to 50 MiB; a 100 MiB volume gives 2 MiB and is raised to 5 MiB.
            val max = Math.max(Math.min(size, 52428800L), 5242880L)
            val builder = HttpClientBuilder()
            builder.cache = DiskCache(file, max)
            target = HttpClient(builder)
        } else {
            target = PreferenceHelper.from(context)
        }
    }

    constructor(value: Any?, startPeriodicParser: Int) {
        kind = startPeriodicParser
        target = value
    }

    /**
     * Kind 11 stores a latch with count one, released by onSuccess, onCanceled or onFailure. The
     * return keeps that latch from being overwritten by the TaggedWrapper that every other kind
     * gets and that createLoader uses.
     */
    constructor(startPeriodicParser: Int) {
        kind = startPeriodicParser
        if (startPeriodicParser == 11) {
            target = CountDownLatch(1)
            return
        }
        target = TaggedWrapper(25)
    }

    /**
     * Builds providers in dependency order over one NativeAdsManager. Both source factories and
     * the engine feed the helper, and the helper feeds the stored binding; each step is wrapped by
     * Memoizer.memoize before it is passed on.
     */
    constructor(connectManager: PurchaseQueryFunction) {
        kind = 24
        val nativeAdsManager = NativeAdsManager(connectManager, 18)
        val sourceProvider = Memoizer.memoize(SourceFactory(nativeAdsManager, 1))
        val engineProvider = Memoizer.memoize(Engine(23, nativeAdsManager, sourceProvider))
        val secondSourceProvider = Memoizer.memoize(SourceFactory(nativeAdsManager, 0))
        val helperProvider =
            Memoizer.memoize(MultiRoleHelper(engineProvider, secondSourceProvider, nativeAdsManager, 29))
        target = Memoizer.memoize(FragmentBinding(helperProvider, 20))
    }

    override fun onDismiss() {
        (target as BaseActivity).mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Only kind 20 handles items, through the callback stored on the action menu view. A missing
     * callback or any other kind returns false, meaning the item was not handled.
     */
    override fun onMenuItemSelected(menuBuilder: PopupMenuModel, menuItem: MenuItem): Boolean {
        when (kind) {
            20 -> {
                val callback = (target as ActionMenuView).O
                return callback != null &&
                    ((callback as com.google.firebase.concurrent.f_2).b as Toolbar).V.dispatchItemSelected(menuItem)
            }
            else -> return false
        }
    }

    /**
     * Kind 20 forwards the change to the action menu view's callback when one is set. Other kinds
     * treat target as a Toolbar and pass the menu to each provider, but only when no overflow is
     * showing.
     */
    override fun onMenuChanged(menuBuilder: PopupMenuModel) {
        when (kind) {
            20 -> {
                val callback = (target as ActionMenuView).J
                callback?.onMenuChanged(menuBuilder)
            }
            else -> {
                val toolbar = target as Toolbar
                val presenter = toolbar.a.I
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (provider in toolbar.V.providers) {
                        (provider as V_2).a.s(menuBuilder)
                    }
                }
            }
        }
    }

    /**
     * Ignores kind and expects an ActivityDelegate. Only the root menu is reported, with feature
     * id 108, and only while notifyOnMenuOpen is set, a window callback exists and the delegate is
     * not destroyed. Returns true in every case.
     */
    override fun onMenuOpened(menu: PopupMenuModel): Boolean {
        val activityDelegate = target as ActivityDelegate
        if (menu === menu.rootMenu() && activityDelegate.notifyOnMenuOpen) {
            val callback = activityDelegate.window.callback
            if (callback != null && !activityDelegate.isDestroyed) {
                callback.onMenuOpened(108, menu)
            }
        }
        return true
    }

    override fun onMenuClosed(menu: PopupMenuModel, allMenusAreClosing: Boolean) {
        val activityDelegate = target as ActivityDelegate
        val rootMenu = menu.rootMenu()
        val isSubMenu = rootMenu !== menu
        val parentMenu = if (isSubMenu) rootMenu else menu
        var foundPanel: MenuPanel? = null
        val panels = activityDelegate.panels
        if (panels != null) {
            // Null slots are skipped, and the first panel holding the very same menu object wins;
            // with no match, nothing is closed.
            for (panel in panels) {
                if (panel == null) {
                    continue
                }
                if (panel.menu === parentMenu) {
                    foundPanel = panel
                    break
                }
            }
        }
        if (foundPanel == null) {
            return
        }
        // A submenu reports the whole panel closed with the root menu and then closes it with
        // true. A root menu closes with the caller's allMenusAreClosing.
        if (isSubMenu) {
            activityDelegate.onPanelClosed(foundPanel.featureId, foundPanel, rootMenu)
            activityDelegate.closePanel(foundPanel, true)
            return
        }
        activityDelegate.closePanel(foundPanel, allMenusAreClosing)
    }

    /**
     * Releases threads waiting on the kind-11 latch. Countdowns at zero have no effect, so
     * whichever of success, failure or cancel comes first releases it.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(obj: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Kind 8 reacts only to FirebaseNetworkException and drops every other exception. Any other
     * kind releases the latch, as onSuccess does.
     */
    override fun onFailure(exc: Exception) {
        when (kind) {
            8 -> {
                if (exc is FirebaseNetworkException) {
                    zzan.zza().e("Failure to refresh token; scheduling refresh after failure")
                    (target as com.google.firebase.auth.internal.a_2).b.zzd()
                }
            }
            else -> (target as CountDownLatch).countDown()
        }
    }

    /**
     * Kind 9 takes the token from the task, checks it with C_2.j and hands it, with null
     * ActionCodeSettings, to the FirebaseAuth for the user's app; task.result throws if the task
     * failed. Other kinds ignore the task and return the stored Callable's value.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            9 -> {
                val getTokenResult = task.result as GetTokenResult
                val firebaseUser = target as FirebaseUser
                val instance = FirebaseAuth.getInstance(firebaseUser.zza())
                val token = getTokenResult.token
                com.google.android.gms.common.internal.C_2.j(token)
                return instance.zza(null as ActionCodeSettings?, token)
            }
            else -> return (target as Callable<*>).call()
        }
    }

    override fun onItemSelected(position: Int) {
        val main = target as CleanPrayerTimesMain
        main.mainViewModel.onEvent(PrayerTimesEvent(position))
    }

    override fun onSettingsOpened() {
        val main = target as CleanPrayerTimesMain
        main.mainViewModel.onEvent(SettingsOpenedEvent)
    }

    /**
     * Copies the tags into a new HashMap and wraps it read-only, so later changes to the
     * presenter's map are not seen and holders cannot change it.
     */
    constructor(tagPresenter: TagPresenter) {
        kind = 7
        target = Collections.unmodifiableMap(HashMap(tagPresenter.tags))
    }

    /**
     * Kind 25 expects a NativeAdsManager and returns a StoreHandle over a lazy StoreFactory. Any
     * other kind expects a FragmentBinding whose source is a PurchaseQueryFunction, and opens a
     * StoreDatabase on its context.
     */
    override fun create(): Any {
        if (kind == 25) {
            val nativeAdsManager = target as NativeAdsManager
            val serviceFactory = StoreFactory(nativeAdsManager, 1)
            val lazyProvider = LazyProvider(serviceFactory)
            return StoreHandle(lazyProvider)
        }
        val context = ((target as FragmentBinding).source as PurchaseQueryFunction).context
        return StoreDatabase(context)
    }

    constructor(textView: TextView) {
        kind = 17
        target = TextHelper(textView)
    }

    /**
     * The reads below take bytes from the buffer's current position and advance it.
     */
    constructor(byteBuffer: ByteBuffer) {
        kind = 4
        target = byteBuffer
        byteBuffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Kind 0 builds an asset loader from Resources and the factory's loader from Uri to
     * AssetFileDescriptor. Any other kind wraps a TaggedWrapper.
     */
    override fun createLoader(multiModelLoaderFactory: QariRepository): AdErrorCallback {
        return if (kind != 0) {
            CachedModelLoader(target as TaggedWrapper)
        } else {
            ResourceAssetLoader(
                target as Resources,
                multiModelLoaderFactory.loaderFor(Uri::class.java, AssetFileDescriptor::class.java)
            )
        }
    }

    /**
     * Four of the seven controllers share the network tracker. List order is the order in which
     * areAllConstraintsMet checks them and logs them.
     */
    constructor(trackers: Trackers) {
        kind = 14
        val network = trackers.networkTracker
        val list = listOf<ConstraintController>(
            TrackerController(trackers.chargingTracker),
            TrackerController(trackers.batteryTracker, 0.toByte()),
            TrackerController(trackers.storageTracker, '\u0000'),
            TrackerController(network, 2),
            TrackerController(network, 3),
            StateController(network),
            ChangeController(network)
        )
        target = list
    }

    /**
     * The first byte read is the high byte: 0x01 then 0x02 give 258. With only one byte left, that
     * byte is consumed before the second read throws.
     */
    @Throws(EndOfDataException::class)
    override fun readUnsignedShort(): Int {
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    @Throws(EndOfDataException::class)
    override fun readUnsignedByte(): Short {
        val byteBuffer = target as ByteBuffer
        if (byteBuffer.remaining() < 1) {
            throw EndOfDataException()
        }
        return (byteBuffer.get().toInt() and 255).toShort()
    }

    /**
     * Never moves past the end: with 10 bytes remaining, skip(100) advances 10 and returns 10. The
     * cast binds the call to Buffer.position(int).
     */
    override fun skip(byteCount: Long): Long {
        val byteBuffer = target as ByteBuffer
        val count = Math.min(byteBuffer.remaining().toLong(), byteCount).toInt()
        (byteBuffer as Buffer).position(byteBuffer.position() + count)
        return count.toLong()
    }

    /**
     * A controller blocks the work only if it applies to the spec and its tracker's current state
     * constrains it. The work may run when none block, including when the list is empty.
     */
    fun areAllConstraintsMet(workSpec: WorkSpec): Boolean {
        val controllers = target as List<*>
        val list = ArrayList<ConstraintController>()
        for (item in controllers) {
            val controller = item as ConstraintController
            if (controller.hasConstraint(workSpec) && controller.isConstrained(controller.tracker.currentState())) {
                list.add(controller)
            }
        }
        if (!list.isEmpty()) {
            WorkLogger.get().debug(
                ConstraintLog.TAG,
                "Work " + workSpec.id + " constrained by " + list.joinToString { it.javaClass.simpleName }
            )
        }
        return list.isEmpty()
    }

    /**
     * True only when target is null; a non-null target that is not CreationExtras throws
     * ClassCastException.
     */
    fun isNotSet(): Boolean {
        return (target as CreationExtras?) == null
    }

    /**
     * Copies up to readLength bytes to the start of buffer: with 3 bytes remaining and readLength
     * 8, it copies 3 and returns 3. It returns -1 when nothing can be copied, including when
     * readLength is 0.
     */
    override fun readInto(readLength: Int, buffer: ByteArray): Int {
        val byteBuffer = target as ByteBuffer
        val min = Math.min(readLength, byteBuffer.remaining())
        if (min == 0) {
            return -1
        }
        byteBuffer.get(buffer, 0, min)
        return min
    }

    /**
     * Clearing the handler drops pending work, such as the delayed task from onSecondaryAction,
     * before the retry.
     */
    override fun onPrimaryAction() {
        val baseActivity = target as BaseActivity
        baseActivity.mainHandler.removeCallbacksAndMessages(null)
        baseActivity.downloadViewModel.retry()
    }

    /**
     * Clearing before posting makes repeated calls restart the 60-second delay instead of stacking
     * tasks.
     */
    override fun onSecondaryAction() {
        val baseActivity = target as BaseActivity
        val mainHandler = baseActivity.mainHandler
        if (baseActivity.featureFlags.isEnabled("showTroubleShootDialog")) {
            mainHandler.removeCallbacksAndMessages(null)
            mainHandler.postDelayed(ActivityTask(baseActivity, 2), 60000L)
        }
    }
}

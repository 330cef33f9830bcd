/*
 * Routes callbacks from many unrelated sources to one small adapter object: WebView message
 * listeners, Play services tasks, RecyclerView layout and animation, ad consent, downloads,
 * streams, counters and Glide asset loading. Each constructor fixes a numeric role tag in kind and
 * stores the object that role works on in target. Every callback casts target to the type it
 * expects and forwards to it. Calling a method on an instance built for another role therefore
 * fails with a ClassCastException. kind never changes after construction, while target can be
 * reassigned from outside, as onPostMessage does for message ports.
 */
package app.core

import app.settings.ConsentFailedState
import app.settings.ConsentOffState
import app.settings.ConsentVisibleState
import app.billing3.DownloadState
import app.billing3.ModuleDownloadCallback
import app.billing3.AssetTransferCoroutine
import app.billing3.OnDemandViewModel
import app.ads.AdPlacement
import app.ads.ConsentCallback
import app.ads.AdManager
import logging.AdLogger

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderBase
import assets.AssetLoader
import assets.FetcherFactory
import assets.Loader
import assets.LoaderFactory
import assets.LoaderRegistry
import callbacks.CallbackHolder
import callbacks.ResponseHandler
import callbacks.ResponseListener
import common.Helpers
import config.ConfigProvider
import config.ConfigRepository
import data.ItemRepository
import data.SaveItemTask
import data.SyncRepository
import encoding.ByteEncoding
import handle.ResourceHandle
import http.HeadersBuilder
import interstitial.InterAdsManager
import model.Entry
import perf.TaskTracer
import premium.PremiumDestinationUseCase
import recycler.BoundsCallback
import recycler.HolderInfo
import recycler.ItemHolder
import recycler.ItemLayoutParams
import recycler.ListItemAnimator
import recycler.ListLayoutManager
import rpc.RequestHeaders
import storage.ContextStore
import stream.ClientStream
import stream.StreamState
import transport.ClientChannel
import transport.CounterListener
import transport.UsageListener
import ui.ViewTask
import webmessage.MessageListener
import webmessage.WebMessageData

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.data.DataFetcher
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.zzaqf
import com.google.android.gms.internal.ads.zzaqk
import com.google.android.gms.internal.ads.zzcai
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.internal.h_2
import com.google.firebase.auth.internal.zza
import com.google.firebase.auth.internal.zzac
import com.google.firebase.auth.internal.zzai
import com.google.firebase.auth.internal.zzu
import com.google.firebase.auth.internal.zzw

import java.lang.reflect.InvocationHandler
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

import free.alquran.holyquran.room.CitiesDao
import free.alquran.holyquran.view.DisclaimerActivityNew

/**
 * One class serving many small callback roles; [kind] tells which role an instance plays
 * and [target] holds the object that role works on.
 */
open class DispatchHolder : WebMessageListenerBoundaryInterface, ConsentCallback, OnCompleteListener<Any?>,
    BoundsCallback, ResponseListener, CounterListener, UsageListener, zzaqf, LoaderFactory, FetcherFactory,
    ConfigProvider, Continuation<Any?, Any?>, OnFailureListener {
    /**
     * Role tag set once by the constructor; in this class only toString reads it, and only to
     * print headers for role 20, while the other methods depend on the runtime type of target.
     */
    @JvmField
    val kind: Int

    /**
     * Object the current role acts on; the casts in hideKeyboard and focusFirstView accept null
     * and then do nothing, but every other cast throws if the type does not match.
     */
    @JvmField
    var target: Any? = null

    /**
     * Role 3; checkNotNull rejects a null handle coming from Java callers before it is stored.
     */
    constructor(handle: ResourceHandle) {
        kind = 3
        Preconditions.checkNotNull(handle)
        target = handle
    }

    /**
     * Role 21 wraps the context in a ContextStore built with the arguments 3 and false.
     */
    constructor(context: Context) {
        kind = 21
        target = ContextStore(context, 3, false)
    }

    /**
     * Right edge of the decorated view plus its right margin: a decorated right of 300 and a
     * margin of 16 gives 316.
     */
    override fun getRightDecoration(view: View): Int {
        val layoutParams = view.layoutParams as ItemLayoutParams
        return ListLayoutManager.decoratedRight(view) + layoutParams.rightMargin
    }

    /**
     * Hides the soft keyboard for the window that owns the target view, with flags 0; a null
     * target does nothing.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    constructor(premiumDestinationUseCase: PremiumDestinationUseCase) {
        kind = 5
        target = premiumDestinationUseCase
    }

    /**
     * The flag is ignored and target stays null until a caller assigns it, as onPostMessage does
     * for role 25.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Builds the request path as "/" plus the method's full name, so fullName "a/b" with a null
     * value gives "/a/b". A payload switches the stream to GET and is appended base64-encoded as
     * the query. The whole send runs inside a TaskTracer span.
     */
    fun sendMessage(headers: RequestHeaders, value: ByteArray?) {
        TaskTracer.start()
        try {
            val command = (target as ClientStream).method.fullName

            val sb = StringBuilder()
            sb.append("/$command")
            // useGet is only ever set to true here; a null value leaves the stream's current
            // setting as it is.
            if (value != null) {
                (target as ClientStream).useGet = true
                sb.append("?" + ByteEncoding.base64.encode(value))
            }
            val string = sb.toString()
            // Holds the stream state's own lock so that onStreamReady does not interleave with
            // other updates to the same state.
            synchronized((target as ClientStream).state.lock) {
                StreamState.onStreamReady((target as ClientStream).state, headers, string)
            }
        } catch (error: Throwable) {
            try {
                // Ends the trace task.
                TaskTracer.impl.javaClass
            } catch (suppressed: Throwable) {
                // A failure while ending the trace is attached as suppressed, so the caller still
                // receives the original error.
                error.addSuppressed(suppressed)
            }
            throw error
        }
        // The success path ends the trace as well, mirroring the catch branch.
        TaskTracer.impl.javaClass
    }

    /**
     * General-purpose constructor for roles that need only a stored object and any kind value.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    /**
     * Consent form shown: the activity flag is set before the view model state changes, so
     * observers of that state see a consistent flag.
     */
    override fun consentFormVisible() {
        val activity = target as DisclaimerActivityNew
        activity.isConsentFormShowing = true
        Helpers.logDebug("DisclaimerActivityNew", "onConsentFormVisible")
        activity.consentViewModel().updateConsentState(ConsentVisibleState)
    }

    /**
     * Consent finished; the form flag is cleared before the state moves to ConsentOffState.
     */
    override fun consentGatheringComplete() {
        val activity = target as DisclaimerActivityNew
        activity.isConsentFormShowing = false
        Helpers.logDebug("DisclaimerActivityNew", "consentGatheringComplete")
        activity.consentViewModel().updateConsentState(ConsentOffState)
    }

    /**
     * Consent failed; like completion it clears the form flag, but the state becomes
     * ConsentFailedState.
     */
    override fun consentGatheringFailed() {
        val activity = target as DisclaimerActivityNew
        activity.isConsentFormShowing = false
        Helpers.logDebug("DisclaimerActivityNew", "consentGatheringFailed")
        activity.consentViewModel().updateConsentState(ConsentFailedState)
    }

    /**
     * Marks the download as TRANSFERRING and clears isDownloading, then starts the asset transfer
     * only when a module name is known; with a null name the state changes but nothing is
     * launched.
     */
    fun onDownloadInstalled() {
        val viewModel = target as OnDemandViewModel
        viewModel.downloadState.update(DownloadState.TRANSFERRING)
        viewModel.isDownloading = false
        Log.e("isLogDownloading", "onInstalled false")
        val dynamicInstallState = viewModel.moduleName
        if (dynamicInstallState != null) {
            val callback = ModuleDownloadCallback(viewModel, dynamicInstallState, 1)
            // Launching in viewModelScope on the IO dispatcher keeps the copy off the main thread
            // and cancels it when the view model is cleared.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = AssetTransferCoroutine(viewModel, dynamicInstallState, callback)
            )
        }
    }

    /**
     * Returns the layout manager's width minus its right padding, the end of the usable area: 1080
     * px wide with 32 px of padding gives 1048.
     */
    override fun getChildCount(): Int {
        return (target as ListLayoutManager).widthPx - (target as ListLayoutManager).rightPadding()
    }

    /**
     * Start of the usable area, which is the left padding.
     */
    override fun getParentStart(): Int {
        return (target as ListLayoutManager).leftPadding()
    }

    override fun getChildAt(index: Int): View? {
        return (target as ListLayoutManager).childAt(index)
    }

    /**
     * For an ordinary root it uses the view that already holds focus in the window. An edit-mode
     * root or a text editor requests focus itself. Without a focused view it falls back to
     * android.R.id.content. The ViewTask is posted only while that view has window focus, so it
     * runs after the current message.
     */
    fun focusFirstView() {
        val root = target as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            if (view == null) {
                view = root.rootView.findViewById<View>(android.R.id.content)
            }
            if (view != null && view.hasWindowFocus()) {
                view.post(ViewTask(view, 0))
            }
        }
    }

    fun setEnabledState(enabled: Boolean) {
        val channel = target as ClientChannel
        // Reports to the aggregator whether the delayed transport is in use.
        channel.inUseAggregator.updateInUse(channel.delayedTransport, enabled)
    }

    fun handleResult(viewId: Int, action: Int, arguments: Bundle?): Boolean {
        // No accessibility action is handled, so every request reports false.
        return false
    }

    /**
     * The answer comes from the AdManager singleton for INTERSTITIAL_ON_CLICK, but the cast still
     * requires target to be an InterAdsManager.
     */
    val isInterstitialEnabled: Boolean
        get() {
            val adsManager = target as InterAdsManager
            return AdManager.instance.isEnabled(AdPlacement.INTERSTITIAL_ON_CLICK)
        }

    constructor(interAdsManager: InterAdsManager) {
        kind = 13
        target = interAdsManager
    }

    /**
     * Roles 15, 16 and 27 get an empty LinkedHashSet (insertion order, no duplicates), an
     * AtomicLong at zero used by increment, or an empty AtomicReference. Every other number
     * creates a node provider that points back to this holder, using NodeProviderApi26 from API 26
     * on.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            15 -> {
                target = LinkedHashSet<Any?>()
                return
            }
            16 -> {
                target = AtomicLong()
                return
            }
            27 -> {
                target = AtomicReference<Any?>(null)
                return
            }
            else -> {
                if (Build.VERSION.SDK_INT >= 26) {
                    target = NodeProviderApi26(this)
                } else {
                    target = NodeProviderBase(this)
                }
                return
            }
        }
    }

    /**
     * Role 2 keeps only the content layout.
     */
    constructor(container: RelativeLayout, content: LinearLayout) {
        kind = 2
        target = content
    }

    /**
     * The holder is made non-recyclable while it animates. If pre-layout info exists and either
     * coordinate changed, for example top 20 to 50 with left unchanged, a move is queued and X()
     * runs only when animateMove returns true. With no pre-layout info, or no position change, it
     * falls through to the fade-in path.
     */
    fun animateChangeInfo(holder: ItemHolder, preInfo: HolderInfo?, postInfo: HolderInfo?) {
        val recyclerView = target as RecyclerView
        holder.setIsRecyclable(false)
        val itemAnimator = recyclerView.e0 as ListItemAnimator
        if (preInfo != null) {
            val fromLeft = preInfo.left
            // Whenever preInfo is given, postInfo must be non-null; otherwise this throws a
            // NullPointerException.
            val toLeft = postInfo!!.left
            if (fromLeft != toLeft || preInfo.top != postInfo.top) {
                val changeInfo = itemAnimator.animateMove(holder, fromLeft, preInfo.top, toLeft, postInfo.top)
                if (changeInfo) {
                    recyclerView.X()
                }
                // The move branch returns here whether or not animateMove queued anything, so a
                // moved item is never also faded in.
                return
            }
        }
        // Appearing without a move: start fully transparent and queue a fade-in.
        itemAnimator.resetAnimation(holder)
        holder.itemView.alpha = 0.0f
        itemAnimator.pendingAdditions.add(holder)
        recyclerView.X()
    }

    /**
     * The holder is unscrapped and passed to h() before the animation is set up. A null postInfo
     * means the view's current position is the destination. A valid holder whose position changed
     * is animated as a move; otherwise it is queued as a removal and X() is always called.
     */
    fun animateMoveInfo(holder: ItemHolder, preInfo: HolderInfo?, postInfo: HolderInfo?) {
        val recyclerView = target as RecyclerView
        recyclerView.c.unscrapView(holder)
        recyclerView.h(holder)
        holder.setIsRecyclable(false)
        val itemAnimator = recyclerView.e0 as ListItemAnimator
        val fromLeft = preInfo!!.left
        val fromTop = preInfo.top
        val view = holder.itemView
        val toLeft = if (postInfo == null) view.left else postInfo.left
        val toTop = if (postInfo == null) view.top else postInfo.top
        val changeInfo: Boolean
        if (!holder.isInvalid() && (fromLeft != toLeft || fromTop != toTop)) {
            // Lays the view out at its destination with its size unchanged: left 40, top 100,
            // width 200, height 50 gives bounds (40, 100, 240, 150). The move then animates from
            // the old offset.
            view.layout(toLeft, toTop, view.width + toLeft, view.height + toTop)
            changeInfo = itemAnimator.animateMove(holder, fromLeft, fromTop, toLeft, toTop)
        } else {
            itemAnimator.resetAnimation(holder)
            itemAnimator.pendingRemovals.add(holder)
            changeInfo = true
        }
        if (changeInfo) {
            recyclerView.X()
        }
    }

    constructor(configRepo: ConfigRepository) {
        kind = 26
        target = configRepo
    }

    constructor(citiesDao: CitiesDao) {
        kind = 24
        target = citiesDao
    }

    constructor(repository: ItemRepository) {
        kind = 9
        target = repository
    }

    constructor(repository: SyncRepository) {
        kind = 10
        target = repository
    }

    /**
     * Role 20 copies the builder's alternating names and values into a new array, so later changes
     * to the builder do not show up in toString.
     */
    constructor(builder: HeadersBuilder) {
        kind = 20
        val namesAndValues = builder.namesAndValues
        target = namesAndValues.toArray(arrayOfNulls<String>(namesAndValues.size))
    }

    /**
     * No virtual node info is provided for any id.
     */
    fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Suspends until SaveItemTask has finished on the IO dispatcher, then calls refresh back on
     * the caller's context, so the refresh always sees the saved item.
     */
    suspend fun saveItem(item: Entry) {
        val repository = target as ItemRepository
        withContext(Dispatchers.IO, SaveItemTask(repository, item))
        (target as ItemRepository).refresh()
    }

    /**
     * Atomic add on the role 16 counter, so concurrent callers do not lose counts.
     */
    override fun increment() {
        (target as AtomicLong).getAndAdd(1L)
    }

    /**
     * Passes this holder as the fetcher factory, so the loader obtains fetchers through
     * buildFetcher.
     */
    override fun build(registry: LoaderRegistry): Loader {
        return AssetLoader(0, target as AssetManager, this)
    }

    /**
     * Ignores target and creates a fetcher for the manager and path supplied by the caller.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher<*> {
        return com.bumptech.glide.load.data.i(manager, path, 0)
    }

    /**
     * Tells the WebView boundary that listener messages and array-buffer payloads are supported.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * Wraps each incoming port in a role 25 holder. It then builds one WebMessageData either from
     * the typed payload, when that feature is supported, or from the plain data string. The
     * listener is called only when a message was built, so payload types other than 0 and 1 are
     * dropped silently.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val messageBoundary = Helpers.castToBoundary(WebMessageBoundaryInterface::class.java, message)
                as WebMessageBoundaryInterface
        val ports = messageBoundary.ports
        // One holder slot per port; a message without ports yields an empty array.
        val portHolders = arrayOfNulls<DispatchHolder>(ports.size)
        for (index in ports.indices) {
            val port = ports[index]
            val holder = DispatchHolder(25, false)
            holder.target = Helpers.castToBoundary(WebMessagePortBoundaryInterface::class.java, port)
                    as WebMessagePortBoundaryInterface
            portHolders[index] = holder
        }
        val webMessage: WebMessageData?
        if (WebViewFeatures.messagePayload.isSupported()) {
            val payload = Helpers.castToBoundary(
                WebMessagePayloadBoundaryInterface::class.java,
                messageBoundary.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.type
            // Payload type 0 carries a string, type 1 an array buffer.
            if (type != 0) {
                if (type != 1) {
                    webMessage = null
                } else {
                    webMessage = WebMessageData(payload.asArrayBuffer, portHolders)
                }
            } else {
                webMessage = WebMessageData(payload.asString, portHolders)
            }
        } else {
            webMessage = WebMessageData(messageBoundary.data, portHolders)
        }
        if (webMessage != null) {
            val replyBoundary = Helpers.castToBoundary(JsReplyProxyBoundaryInterface::class.java, replyProxy)
                    as JsReplyProxyBoundaryInterface
            // The boundary returns the peer already tied to this reply proxy and creates it from a
            // CallbackHolder with 4 on first use, so repeated messages share one adapter.
            val peer = replyBoundary.getOrCreatePeer(CallbackHolder(replyBoundary, 4)) as ReplyProxyAdapter
            (target as MessageListener).onPostMessage(view, webMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    /**
     * Passes every response field through unchanged to the handler.
     */
    override fun onResponse(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (target as ResponseHandler).handleResponse(name, status, error, body, headers)
    }

    /**
     * Bridges a Play services Task into a suspended coroutine. The exception is checked first, so
     * a failed task resumes with that failure. A cancelled task without an exception cancels the
     * continuation, and anything else resumes with the result.
     */
    override fun onComplete(task: Task<Any?>) {
        val continuation = target as CancellableContinuation<Any?>
        val exception = task.exception
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    override fun onFailure(e: Exception) {
        // If getting the verification token fails, the source still completes.
        val source = target as TaskCompletionSource<Any?>
        Log.e(
            zza.zzb(),
            "Failed to get reCAPTCHA token with error [" + e.message
                    + "]- calling backend without app verification"
        )
        // Any error code that ends in UNAUTHORIZED_DOMAIN fails the source. All other errors
        // complete it with h_2().zza(), so the backend call goes ahead without app verification,
        // as the log says.
        if (e is FirebaseAuthException && e.errorCode.endsWith("UNAUTHORIZED_DOMAIN")) {
            source.setException(e)
            return
        }
        source.setResult(h_2().zza())
    }

    /**
     * When zzai.zza(authInfo) is null the task passes through unchanged. A success is rewrapped
     * into a zzw result that also carries that value. A collision exception gets the value
     * attached before the failed task is rebuilt.
     */
    override fun then(task: Task<Any?>): Any? {
        val authInfo = target as zzai
        if (zzai.zza(authInfo) == null) {
            return task
        }
        if (task.isSuccessful) {
            val result = task.result as AuthResult
            return Tasks.forResult(
                zzw(result.user as zzac, result.additionalUserInfo as zzu, zzai.zza(authInfo))
            )
        }
        val exception = task.exception
        if (exception is FirebaseAuthUserCollisionException) {
            exception.zza(zzai.zza(authInfo))
        }
        return Tasks.forException<Any?>(exception!!)
    }

    /**
     * Forwards the value unchanged to zzd on the target.
     */
    override fun zza(value: zzaqk) {
        (target as zzcai).zzd(value)
    }

    /**
     * For role 20, ["Host", "a", "Accept", "b"] prints "Host: a\nAccept: b\n". count is size / 2,
     * so an odd trailing name is not printed. Every other role uses the default toString.
     */
    override fun toString(): String {
        when (kind) {
            20 -> {
                // Header names and values alternate in the array; print one "name: value" pair per line.
                val builder = StringBuilder()
                val namesAndValues = target as Array<String?>
                val count = namesAndValues.size / 2
                for (index in 0 until count) {
                    var position = index * 2
                    var value: String? = null
                    builder.append(if (position >= 0 && position < namesAndValues.size) namesAndValues[position] else null)
                    builder.append(": ")
                    position++
                    if (position >= 0 && position < namesAndValues.size) {
                        value = namesAndValues[position]
                    }
                    builder.append(value)
                    builder.append("\n")
                }
                return builder.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Left edge of the decorated view minus its left margin: a decorated left of 40 and a margin
     * of 16 gives 24.
     */
    override fun getLeftDecoration(view: View): Int {
        return ListLayoutManager.decoratedLeft(view) - (view.layoutParams as ItemLayoutParams).leftMargin
    }

    companion object {

        /**
         * Returns quietly for an empty list; otherwise it throws the error that AdLogger builds
         * from the iterator, which is already positioned at the first element.
         */
        @JvmStatic
        fun assertEmpty(list: List<*>) {
            val it = list.iterator()
            if (it.hasNext()) {
                throw AdLogger.errorFor(it)
            }
        }
    }
}

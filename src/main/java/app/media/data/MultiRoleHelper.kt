/*
 * Holds an integer kind and three untyped slots, and each constructor fills the slots for one
 * separate role, so which methods work depends on how the instance was built. The roles include a
 * Room DAO for the AudioList table, a download reporter that writes to SQLite and posts messages,
 * a wrapper that reads a TypedArray, image sources that probe parsers and decode bitmaps, a
 * Firestore memory reference delegate, a code point tree segmenter, and several Firebase, pool and
 * ad callbacks. Methods cast the slots to the types their role expects, so a method called on an
 * instance built for another role throws on the cast. Some roles need calls in a set order: c()
 * must run before the key-set methods, b() ends that set, and nothing may read the TypedArray
 * after recycle().
 */
package app.media.data

import A9.J_2
import A9.W_2
import A9.h0_2
import A9.m0_2
import B9.s_2
import Q3.b_2
import S8.F1_2
import Z1.f_2
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Choreographer
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.R
import androidx.lifecycle.D_2
import androidx.lifecycle.E_2
import androidx.lifecycle.q
import androidx.room.z_2
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.mediation.MediationInterstitialListener
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.internal.zza
import com.google.firebase.auth.internal.zzg
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.k_2
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.database.core.Path
import com.google.firebase.database.core.Repo
import com.google.firebase.database.core.ServerValues
import com.google.firebase.database.core.SparseSnapshotTree
import com.google.firebase.database.snapshot.Node
import com.google.firebase.firestore.local.MemoryPersistence
import com.google.firebase.firestore.local.ReferenceSet
import com.google.firebase.firestore.local.TargetData
import com.google.firebase.firestore.local.y_2
import com.google.firebase.firestore.model.DocumentKey
import free.alquran.holyquran.di.AudioItems
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.room.AudioDao
import free.alquran.holyquran.room.RoomDb_Impl
import g0.o_2
import g0.u_2
import g0.v_2
import g6.p_2
import java.io.FileInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import m.l_2
import app.media.MusicSessionRepository
import app.bookmark.data.O_2
import app.prayer.settings.QariRepository
import qaridata.QariRepositoryImpl
import repository.BookmarkRepository
import repository.ConfigRepositoryImpl
import repository.NetworkRepository
import repository.PreferencesRepository
import repository.QuranPreferencesRepository
import repositorycontract.ConfigRepository
import repository.DownloadRepository
import startup.LanguageAdStatus
import app.settings.StartDestination
import usecase.PremiumDestinationUseCase

/**
 * kind picks the branch in methods that serve more than one role (onComplete, decodeBitmap,
 * matchesAnyParser, getImageType); first, second and third hold whatever that role needs, in an
 * order set by each constructor.
 */
class MultiRoleHelper private constructor(
    @JvmField var kind: Int,
    // Slots
    @JvmField var first: Any?,
    @JvmField var second: Any?,
    @JvmField var third: Any?
) : CustomEventInterstitialListener, Continuation<Any?, Any?>, OnCompleteListener<Any?>,
    SuccessContinuation<Any?, Void?>, SparseSnapshotTree.SparseSnapshotTreeVisitor, y_2, g2.a_2<Any?, Any?>,
    O.c_2<Any?>, AudioDao, v4.c_2<Any?> {

    /**
     * Kind 0 ad role: first holds callbackAdapter and second holds adapter, so the forwarding
     * callbacks report first, while onAdLoaded reads second.
     */
    constructor(adapter: CustomEventAdapter, callbackAdapter: CustomEventAdapter, listener: MediationInterstitialListener) :
        this(0, callbackAdapter, adapter, listener)

    /**
     * Keeps argument order (o to first, o1 to second, o3 to third) and can build any kind,
     * including kinds such as 6 and 10 that no dedicated constructor sets.
     */
    constructor(o: Any?, o1: Any?, o3: Any?, kind: Int) : this(kind, o, o1, o3)

    // Same slots as above, but the first argument goes to the third slot
    constructor(o: Any?, o1: Any?, o3: Any?, kind: Int, reordered: Boolean) : this(kind, o1, o3, o)

    /**
     * Kind 2 slot order (network, preferences, config) is the order getSplashDuration reads, and
     * that method casts third to ConfigRepositoryImpl, so any other ConfigRepository
     * implementation fails there.
     */
    constructor(networkRepository: NetworkRepository, prefRepo: PreferencesRepository, configRepo: ConfigRepository) :
        this(2, networkRepository, prefRepo, configRepo)

    /**
     * Kind 1 slot order matches resolveStartDestination: preferences first, network second, the
     * use case third.
     */
    constructor(prefs: PreferencesRepository, networkRepository: NetworkRepository, premiumDestinationUseCase: PremiumDestinationUseCase) :
        this(1, prefs, networkRepository, premiumDestinationUseCase)

    /**
     * Kind 25 serves addBookmark, which casts second to QariRepositoryImpl rather than to the
     * QariRepository interface taken here.
     */
    constructor(quranPreferencesRepo: QuranPreferencesRepository, qariRepository: QariRepository, bookmarkRepository: BookmarkRepository) :
        this(25, quranPreferencesRepo, qariRepository, bookmarkRepository)

    /**
     * Kind 20 serves combinedSessionFlow, which casts second to QariRepositoryImpl and also hands
     * this object to J_2.
     */
    constructor(musicSessionRepository: MusicSessionRepository, qariRepository: QariRepository, downloadRepository: DownloadRepository) :
        this(20, musicSessionRepository, qariRepository, downloadRepository)

    /**
     * Kind 28 keeps the raw list in third and builds two lists of the same length in first and
     * second, so index i in each belongs to element i; an empty input gives two empty lists.
     */
    constructor(inspectionSnippets: List<*>) : this(28, null, null, inspectionSnippets) {
        first = ArrayList<Any?>(inspectionSnippets.size)
        second = ArrayList<Any?>(inspectionSnippets.size)
        for (index in 0 until inspectionSnippets.size) {
            val pathAnimations = first as ArrayList<Any?>
            // Each element must be a y1.f_2: its b.b goes through u1.m_2 into first, and its c.b()
            // goes into second.
            val path = (inspectionSnippets[index] as y1.f_2).b
            pathAnimations.add(u1.m_2(path.b as List<Any?>))
            val opacity = (inspectionSnippets[index] as y1.f_2).c
            (second as ArrayList<Any?>).add(opacity.b())
        }
    }

    /**
     * Kind 27 download reporter: first is a p_2 built on the main looper, which
     * sendDownloadProgress and handleDownloadException obtain messages from; second holds the
     * w8.a_2 whose a is the database that saveDownloadInfo writes; third holds the r8.a_2 manager.
     */
    constructor(manager: r8.a_2, controller: w8.a_2) : this(27, p_2(Looper.getMainLooper(), 3), controller, manager)

    /**
     * Kind 3: the no-argument Handler binds to the calling thread's Looper, so this must run on a
     * thread that has one; third stays null until postDispatchRunnable stores a runnable.
     */
    constructor(provider: E_2) : this(3, D_2(provider), Handler(), null)

    /**
     * Kind 13 reference delegate over MemoryPersistence: first receives a ReferenceSet through
     * i(), and third holds the key set only between c() and b().
     */
    constructor(c: MemoryPersistence) : this(13, null, c, null)

    /**
     * Kind 4 builder: a random id goes to first, a k1.q made from that id and the worker class
     * name goes to second, and the class name starts the tag set in third.
     */
    constructor(workerClass: Class<*>) : this(4, null, null, null) {
        val uuid = UUID.randomUUID()
        this.first = uuid
        val id = (this.first as UUID).toString()
        val name = workerClass.name
        this.second = k1.q(id, name)
        this.third = mutableSetOf(workerClass.name)
    }

    /**
     * Kind 26 DAO: second is the k1.b_2 that addAudioItem uses and third is the k1.h_2 statement
     * that deleteAudio uses, both created against the same database.
     */
    constructor(database: RoomDb_Impl) : this(26, database, k1.b_2(database, 7), k1.h_2(database, 20))

    constructor(callback: f4.b_2, view: View) : this(16, null, callback, view) {
        val sdkInt = Build.VERSION.SDK_INT
        // API level decides first: f4.e_2 on 34 and above, f4.c_2 on 33, null below 33, so any
        // code that reads first must allow null on older devices.
        first = if (sdkInt >= 34) f4.e_2() else if (sdkInt >= 33) f4.c_2() else null
    }

    /**
     * Kind 23 wraps a TypedArray; getColorStateList, getDrawable, getDrawableIfKnown, getFont and
     * recycle read it from second and the context from first.
     */
    constructor(context: Context, typedArray: TypedArray) : this(23, context, typedArray, null)

    constructor(context: Context, locationManager: LocationManager) : this(19, context, locationManager, F1_2())

    /**
     * Kind 22: first holds the l_2 built from the context, second the m.v_2 anchored to the view
     * with popupMenuStyle as its style attribute; both keep a reference to this object through
     * b1.b_2 and m.u_2.
     */
    constructor(context: Context, view: ImageView) : this(22, null, null, null) {
        val popupMenuStyle = R.attr.popupMenuStyle
        val menu = l_2(context)
        first = menu
        menu.e = b1.b_2(this, 13)
        val popupHelper = m.v_2(context, menu, view, false, popupMenuStyle, 0)
        second = popupHelper
        popupHelper.f = 0
        popupHelper.j = m.u_2(this, 1)
    }

    /**
     * Kind 17 puts factory in first, metadata in second and glyphChecker in third, the layout
     * segmentText and hasGlyph read; the primary constructor sets these slots before this body
     * calls segmentText.
     */
    constructor(metadata: k1.i, factory: f_2, glyphChecker: g0.d_2, codePointSets: Set<*>) :
        this(17, factory, metadata, glyphChecker) {
        if (!codePointSets.isEmpty()) {
            for (codePoints in codePointSets as Set<IntArray>) {
                val s = String(codePoints, 0, codePoints.size)
                val collector = E4.f_2(s, 2)
                // With maxCount 1 and replaceAll true, each code point set stops at its first
                // match and reports it to the E4.f_2 collector without any glyph check.
                segmentText(s, 0, s.length, 1, true, collector)
            }
        }
    }

    /**
     * Kind 15: Choreographer.getInstance() is per thread and needs a Looper on the calling thread;
     * third is built from this only after first and second are set.
     */
    constructor(b: b1.b_2) : this(15, b, Choreographer.getInstance(), null) {
        third = f0.a_2(this)
    }

    /**
     * Kind 7 stream source: both arguments are null-checked before they are stored, and first
     * wraps the stream with the array pool; matchesAnyParser, getImageType and decodeBitmap reset
     * that wrapped stream before they read it.
     */
    constructor(stream: com.google.protobuf.a_2, parsers: ArrayList<*>, arrayPool: V1.f_2) : this(7, null, null, null) {
        o2.f_2.c(arrayPool, "Argument must not be null")
        second = arrayPool
        o2.f_2.c(parsers, "Argument must not be null")
        third = parsers
        first = com.bumptech.glide.load.data.g_2(stream, arrayPool)
    }

    /**
     * Kind 8 descriptor source: first holds the array pool, second the parsers and third the
     * descriptor wrapper, a layout different from kind 7 that the else branches of decodeBitmap,
     * matchesAnyParser and getImageType expect.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>, arrayPool: V1.f_2) : this(8, null, null, null) {
        o2.f_2.c(arrayPool, "Argument must not be null")
        first = arrayPool
        o2.f_2.c(parsers, "Argument must not be null")
        second = parsers
        third = com.bumptech.glide.load.data.g_2(descriptor)
    }

    companion object {
        @JvmField var instance: MultiRoleHelper? = null

        @JvmStatic
        fun obtainStyledAttributes(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): MultiRoleHelper {
            // Passes 0 as defStyleRes, so only defStyleAttr and the theme supply defaults; the
            // returned kind 23 wrapper owns the TypedArray, and the caller should call recycle()
            // when finished.
            return MultiRoleHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }

        /**
         * Deletes a whole v_2 span as one unit when the key would delete into it, and returns true
         * only when it deleted something.
         */
        @JvmStatic
        fun deleteSpanOnKey(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Only keys with no modifiers and a collapsed cursor qualify; a real selection, or a
            // selection of -1, falls through to false.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans(selectionStart, selectionEnd, v_2::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Example: for a span over 3..5 with the cursor at 5, backspace
                            // (forwardDelete false) matches spanEnd == 5 and deletes 3..5; with
                            // the cursor at 3, forward delete matches spanStart; with the cursor
                            // at 4, inside the span, either key deletes it. The first matching
                            // span wins.
                            if ((forwardDelete && spanStart == selectionStart) ||
                                (!forwardDelete && spanEnd == selectionStart) ||
                                (selectionStart > spanStart && selectionStart < spanEnd)
                            ) {
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }
    }

    /**
     * Kind 14 animation state list: first collects the entries that addState adds, and third is
     * the P5.c_2 listener attached to every animator. Any other kind shares one immutable empty
     * list between first and second.
     */
    constructor(kind: Int) : this(kind, null, null, null) {
        when (kind) {
            14 -> {
                first = ArrayList<Any?>()
                second = null
                third = P5.c_2(this, 8)
            }
            else -> {
                second = Collections.EMPTY_LIST
                first = second
            }
        }
    }

    private fun noOp() {}

    private fun noOpAlso() {}

    /**
     * Saves the record before posting it, with obj.c.hashCode() as the message's what code;
     * saveDownloadInfo writes nothing when the status is 7.
     */
    fun sendDownloadProgress(obj: x8.a_2) {
        saveDownloadInfo(obj)
        val message = ((first as p_2).obtainMessage(obj.c.hashCode()))
        message.obj = obj
        message.sendToTarget()
        Log.d("DownloadResponseImpl", "progress:" + obj.v.toString() + ",size:" + obj.i.toString() + "id= " + obj.c + "url= " + obj.e)
    }

    /**
     * Runs the stored runnable, if there is one, directly before replacing it, then posts the new
     * one at the front of the Handler queue so it runs ahead of messages already queued.
     */
    fun postDispatchRunnable(event: q) {
        val previous = third as b_2?
        previous?.run()
        val runnable = b_2(first as D_2, event)
        third = runnable
        (second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Builds the request from the current id, spec and tags and then checks the expedited rules;
     * the id and spec are replaced only after these checks pass, so each successful build() hands
     * out a different id.
     */
    fun build(): b1.w_2 {
        val id = first as UUID
        val workSpec = second as k1.q
        val tags = third as Set<String>
        val request = b1.w_2(id, workSpec, tags)

        val constraints = (second as k1.q).j_2
        // A non-empty h, or any of d, b and c set, counts as a constraint that an expedited spec
        // may not have.
        val hasOtherConstraints = if (!constraints.h.isEmpty() || constraints.d || constraints.b || constraints.c) 1 else 0

        val spec = second as k1.q
        if (spec.q) {
            if (hasOtherConstraints != 0) {
                throw IllegalArgumentException("Expedited jobs only support network and storage constraints")
            }
            // Any positive g, for example 1000, makes an expedited spec fail; 0 passes.
            if (spec.g > 0L) {
                throw IllegalArgumentException("Expedited jobs cannot be delayed")
            }
        }

        // Reached only when validation passes, so a build() that throws leaves the id and spec
        // unchanged.
        val uuid = UUID.randomUUID()
        first = uuid
        // Copy of the current spec under the new id
        second = k1.q(uuid.toString(), second as k1.q)
        return request
    }

    /**
     * Kind 10 finishes the application identity check; every other kind reads first as an owner
     * whose map a is keyed by the string in second, and third as a ScheduledFuture.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            10 -> {
                val options = first as PhoneAuthOptions
                val appIdentity: String?
                val appIdentitySecondary: String?
                if (!task.isSuccessful) {
                    val exception = task.exception
                    androidx.datastore.preferences.protobuf.e_2.y(
                        "Error while validating application identity: ",
                        if (exception != null) exception.message else "",
                        "FirebaseAuth"
                    )
                    // When zza.zza accepts the exception, FirebaseAuth.zza handles it with the
                    // options and the string in second, and the call at the end is skipped;
                    // otherwise both identity values fall back to null and the flow goes on.
                    if ((exception != null) && zza.zza(exception)) {
                        FirebaseAuth.zza(exception as FirebaseException, options, second as String)
                        return
                    }
                    Log.e("FirebaseAuth", "Proceeding without any application identifier.")
                    appIdentity = null
                    appIdentitySecondary = null
                } else {
                    appIdentity = (task.result as zzg).zzc()
                    appIdentitySecondary = (task.result as zzg).zza()
                }
                (third as FirebaseAuth).zza(options, appIdentity, appIdentitySecondary)
            }
            else -> {
                val owner = first as l3.b_2
                val key = second as String
                val pending: Future<*> = third as ScheduledFuture<*>
                // The removal holds the lock of the owner.a map itself; the future is then
                // cancelled with mayInterruptIfRunning false, so a task that is already running is
                // not interrupted.
                synchronized(owner.a) {
                    owner.a.remove(key)
                }
                pending.cancel(false)
            }
        }
    }

    /**
     * setTransactionSuccessful runs only if f() returns normally, so endTransaction rolls back an
     * insert that throws.
     */
    override fun addAudioItem(items: AudioItems) {
        val database = first as RoomDb_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as k1.b_2).f(items)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * A null id is bound as SQL NULL with F(1); id=NULL never matches in SQL, so that call returns
     * null.
     */
    override fun getAudioId(audioId: Int?): Int? {
        val database = first as RoomDb_Impl
        val query = z_2.c(1, "select AudioList.id from AudioList WHERE id=?")
        if (audioId == null) query.F(1) else query.v(1, audioId.toLong())

        database.assertNotSuspendingTransaction()
        val cursor = u4.b_2.r(database, query)
        return try {
            // Returns null both when no row matches and when the column is NULL; the finally
            // closes the cursor and calls e() on the query even if reading throws.
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getInt(0) else null
        } finally {
            cursor.close()
            query.e()
        }
    }

    /**
     * The key array names AudioList as the table the tracker watches, and J3.w0_2 receives this
     * object and the query; rows come newest timestamp first.
     */
    override fun getAudioList(): androidx.lifecycle.J_2<List<AudioItems>> {
        val query = z_2.c(0, "select * from AudioList order by `timestamp` DESC")
        val key = arrayOf("AudioList")
        val callable = J3.w0_2(8, this, query)
        return (first as RoomDb_Impl).invalidationTracker.b(key, callable)
    }

    /**
     * Returns null when no row has the id; getString also returns null for a NULL audio_path.
     */
    override fun getAudioPath(param1: Int): String? {
        val query = z_2.c(1, "select AudioList.audio_path from AudioList WHERE id=?")
        query.v(1, param1.toLong())

        val database = first as RoomDb_Impl
        database.assertNotSuspendingTransaction()
        val cursor = u4.b_2.r(database, query)
        return try {
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } finally {
            cursor.close()
            query.e()
        }
    }

    /**
     * Release step for pooled objects: a p2.b_2 is flagged with a().a = true, the object is
     * cleared unless second's a is 5, and it is then passed to the pool in third, whose result is
     * returned. With any value other than 5 the object must be a MutableList, or the cast throws.
     */
    override fun d(o: Any?): Boolean {
        if (o is p2.b_2) { o.a().a = true }

        when ((second as ia.e_2).a) {
            5 -> {
                // This kind keeps the released object as it is
            }
            else -> { (o as MutableList<*>).clear() }
        }
        return (third as O.e_2<Any?>).d(o)
    }

    /**
     * Binds the id to parameter 1 of the statement taken from third and runs it inside a
     * transaction; the outer finally hands the statement back even if beginTransaction throws.
     */
    override fun deleteAudio(audioId: Int) {
        val database = first as RoomDb_Impl
        database.assertNotSuspendingTransaction()
        val statement: androidx.room.D_2 = third as k1.h_2
        val acquire = statement.a()
        acquire.v(1, audioId.toLong())

        try {
            database.beginTransaction()
            try {
                acquire.j()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            statement.c(acquire)
        }
    }

    /**
     * Marks the record with status 6 and the exception, saves and posts it, removes it from the
     * manager's c map by obj.c, and reports it again through the MultiRoleHelper in manager.e,
     * which saves and posts a second time before manager.c() runs.
     */
    fun handleDownloadException(obj: x8.a_2, exception: y8.a_2) {
        obj.w = 6
        obj.b = exception
        saveDownloadInfo(obj)
        val message = ((first as p_2).obtainMessage(obj.c.hashCode()))
        message.obj = obj
        message.sendToTarget()
        Log.e("DownloadResponseImpl", "handleException:${exception.localizedMessage}")
        val manager = third as r8.a_2
        (manager.c as ConcurrentHashMap<Any?, Any?>).remove(obj.c)
        (manager.e as MultiRoleHelper).sendDownloadProgress(obj)
        manager.c()
    }

    /**
     * Status 7 skips all writes. Otherwise SQLite's REPLACE INTO inserts each row, or replaces a
     * row that conflicts with it on a unique or primary key, so repeated updates for one id
     * overwrite rather than add.
     */
    fun saveDownloadInfo(info: x8.a_2) {
        val database = (second as w8.a_2).a
        if (info.w != 7) {
            database.execSQL(
                "REPLACE INTO download_info (_id,supportRanges,createAt,uri,path,size,progress,status) VALUES(?,?,?,?,?,?,?,?);",
                arrayOf<Any?>(info.c, info.y, info.d, info.e, info.f, info.i, info.v, info.w)
            )
            // A null z writes only the main row; every element must be an x8.b_2.
            val threadInfos = info.z
            if (threadInfos != null) {
                for (obj in threadInfos) {
                    val threadInfo = obj as x8.b_2
                    database.execSQL(
                        "REPLACE INTO download_thread_info (_id,threadId,downloadInfoId,uri,start,end,progress) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any?>(threadInfo.a, threadInfo.b, threadInfo.c, threadInfo.d, threadInfo.e, threadInfo.f, threadInfo.i)
                    )
                }
            }
        }
    }

    /**
     * Builds a u4.e_2 from the values given by the two providers in first and second (the second
     * cast to u4.c_2) and from b.b of the b1.b_2 in third.
     */
    override fun zza(): Any? {
        val transportBackend = (first as v4.c_2<*>).zza()
        val clientHealthMetrics = (second as v4.c_2<*>).zza() as u4.c_2
        val subcontext = ((third as b1.b_2).b as Y1.f_2).b
        return u4.e_2(transportBackend as u4.j, clientHealthMetrics, subcontext)
    }

    /**
     * Runs after the token request: the token is passed through C_2.j before use, the FirebaseAuth
     * instance comes from the user's zza(), and the string in first and the ActionCodeSettings in
     * second are passed on.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.result as GetTokenResult
        val firebaseAuth = FirebaseAuth.getInstance((third as FirebaseUser).zza())
        val token = result.token
        com.google.android.gms.common.internal.C_2.j(token)
        return firebaseAuth.zza(token, first as String, second as ActionCodeSettings)
    }

    /**
     * A null settings object ends in a finished task that holds null, and no reports are sent;
     * otherwise the returned task finishes when both k_2.b(controller) and sendReports finish.
     */
    override fun then(result: Any?): Task<Void?> {
        val settings = result as Settings?
        val owner = third as com.google.firebase.crashlytics.internal.common.h_2
        val controller = owner.i as k_2
        val noSessionId: String? = null
        if (settings == null) {
            Logger.getLogger().w("Received null app settings, cannot send reports at crash time.")
            return Tasks.forResult(null)
        }
        // sendReports runs on the executor in first and gets the string in second only when
        // owner.b is true; otherwise it gets null.
        return Tasks.whenAll(k_2.b(controller), controller.m.sendReports(first as Executor, if (owner.b) second as String else noSessionId))
    }

    override fun onAdFailedToLoad(error: AdError) {
        zzo.zze("Custom event adapter called onFailedToReceiveAd.")
        val listener = third as MediationInterstitialListener
        val adapter = first as CustomEventAdapter
    }
    /**
     * Each forwarding callback logs first, then passes the adapter in first to the listener in
     * third.
     */
    override fun onAdClicked() {
        zzo.zze("Custom event adapter called onAdClicked.")
        (third as MediationInterstitialListener).onAdClicked(first as CustomEventAdapter)
    }
    override fun onAdClosed() {
        zzo.zze("Custom event adapter called onAdClosed.")
        (third as MediationInterstitialListener).onAdClosed(first as CustomEventAdapter)
    }
    override fun onAdFailedToLoad(errorCode: Int) {
        zzo.zze("Custom event adapter called onFailedToReceiveAd.")
        val listener = third as MediationInterstitialListener
        val adapter = first as CustomEventAdapter
    }
    override fun onAdLeftApplication() {
        zzo.zze("Custom event adapter called onAdLeftApplication.")
        (third as MediationInterstitialListener).onAdLeftApplication(first as CustomEventAdapter)
    }
    override fun onAdLoaded() {
        zzo.zze("Custom event adapter called onReceivedAd.")
        val listener = third as MediationInterstitialListener
        val adapter = second as CustomEventAdapter
    }
    override fun onAdOpened() {
        zzo.zze("Custom event adapter called onAdOpened.")
        (third as MediationInterstitialListener).onAdOpened(first as CustomEventAdapter)
    }

    /**
     * The language tutorial comes first and needs the language unset, a connection, no premium and
     * an ad that is Loaded or Loading; failing that, Boarding is chosen while the first-language
     * flag is unset. Example: isLangSet false, offline and isFirstLangSet false gives Boarding;
     * both flags true gives Main.
     */
    fun resolveStartDestination(languageAdStatus: LanguageAdStatus): StartDestination {
        val prefs = first as PreferencesRepository
        // Both flags default to false, so a new install goes to LanguageTutorial when the other
        // conditions hold and to Boarding otherwise; prepareMainDestination runs only on the Main
        // path.
        val isLangSet = prefs.localSource.store.sharedPreferences.getBoolean("isLangSet", false)
        val isFirstLangSet = prefs.localSource.store.sharedPreferences.getBoolean("isFirstLangSet", false)
        val isPremium = prefs.isPremium()
        val isConnected = (second as NetworkRepository).isConnected()

        var destination: StartDestination? = null

        if (!isLangSet && isConnected && !isPremium &&
            (languageAdStatus == LanguageAdStatus.Loaded || languageAdStatus == LanguageAdStatus.Loading)
        ) {
            destination = StartDestination.LanguageTutorial
        } else if (!isFirstLangSet) {
            destination = StartDestination.Boarding
        }

        if (destination != null) return destination

        (third as PremiumDestinationUseCase).prepareMainDestination()
        return StartDestination.Main
    }

    fun combinedSessionFlow(): s_2 {
        val sessionFlow = (first as MusicSessionRepository).sessionFlow
        // The session flow is wrapped with h0_2, combined with the qari flow through W_2 and the
        // k8.a_2 combiner, then passed to m0_2.u together with a J_2 that holds this object.
        val sessionStates = h0_2(sessionFlow)
        val qariFlow = (second as QariRepositoryImpl).qariFlow
        val combiner = k8.a_2(3, 1, null)
        return m0_2.u(W_2(sessionStates, qariFlow, combiner), J_2(3, null, this))
    }

    /**
     * Connected users without premium get the remote splashTime, or 9 when no remote values are
     * available; all other users get 3. Example: offline and without premium gives 3.
     */
    fun getSplashDuration(): Int {
        if ((first as NetworkRepository).isConnected() && !(second as PreferencesRepository).isPremium()) {
            val values: RemoteValues? = (third as ConfigRepositoryImpl).getRemoteValues()
            if (values != null) {
                return values.splashTime
            }
            return 9
        }
        return 3
    }

    /**
     * Resolves deferred values in the node against the complete cache at the path and the server
     * values map in first, applies the result as a server overwrite, adds the events to the list
     * in second, then aborts transactions under the path with reason -9 and reruns those that
     * abortTransactions returns.
     */
    override fun visitTree(prefixPath: Path, node: Node) {
        val repo = third as Repo
        val resolvedNode = ServerValues.resolveDeferredValueSnapshot(
            node,
            repo.serverSyncTree.calcCompleteEventCache(prefixPath, ArrayList<Long>()),
            first as Map<String, Any?>
        )
        (second as ArrayList<Any?>).addAll(repo.serverSyncTree.applyServerOverwrite(prefixPath, resolvedNode))
        repo.rerunTransactions(repo.abortTransactions(prefixPath, -9))
    }

    /**
     * Kind 6 decodes from the ByteBuffer in first, and kind 7 from the wrapped stream, which is
     * reset first so decoding starts from its mark; all other kinds decode from the file
     * descriptor in third.
     */
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        when (kind) {
            6 -> {
                val byteBuffer = o2.b_2.c(first as ByteBuffer?)
                return b2.r_2.c(o2.a_2(byteBuffer), options, this)
            }
            7 -> {
                val stream = (first as com.bumptech.glide.load.data.g_2).b as b2.y_2
                stream.reset()
                return b2.r_2.c(stream, options, this)
            }
            else -> {
                val fileDescriptor = (third as com.bumptech.glide.load.data.g_2).e().fileDescriptor
                // Only on API 34, and only when both b2.r_2.a(options) and b2.r_2.d(this) hold,
                // the options must request HARDWARE: the bitmap is decoded as ARGB_8888, converted
                // with b2.r_2.e, and the first bitmap is recycled whether or not the conversion
                // succeeds.
                if (Build.VERSION.SDK_INT == 34 && b2.r_2.a(options) && b2.r_2.d(this)) {

                    o2.f_2.a(options.inPreferredConfig == Bitmap.Config.HARDWARE, "")
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888
                    var bitmap: Bitmap? = null
                    try {
                        val decoded = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                        if (decoded != null) {
                            bitmap = try {
                                val converted = b2.r_2.e(decoded)
                                decoded.recycle()
                                converted
                            } catch (error: Throwable) {
                                decoded.recycle()
                                throw error
                            }
                        }
                        return bitmap
                    } finally {
                        // Puts HARDWARE back even when decoding throws, so the caller's options
                        // object leaves this method as it came in.
                        options.inPreferredConfig = Bitmap.Config.HARDWARE
                    }
                } else {
                    return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
                }
            }
        }
    }

    /**
     * Prefers the color state list that E.h_2 resolves from the resource id; when the id is 0 or
     * that lookup returns null, it falls back to the TypedArray value, which may itself be null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val context = first as Context?
                val colorStateList = E.h_2.getColorStateList(context, resourceId)
                if (colorStateList != null) {
                    return colorStateList
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    suspend fun addBookmark(context: Int, title: String, sura: Int, displayItemType: String) {
        val bookmarkRepository = third as BookmarkRepository
        // Fields in order: the current setting, -1, the title, the Int passed as context boxed as
        // an Integer, the current time in milliseconds as a string, sura, the display type, and
        // the current qari id as a string.
        val items = BookmarkItems(
            (first as QuranPreferencesRepository).settingsStore.currentSetting(), -1, title, Integer(context),
            System.currentTimeMillis().toString(), sura, displayItemType,
            (second as QariRepositoryImpl).currentQariId().toString()
        )
        bookmarkRepository.bookmarkDao.addBookmark(items)
    }

    /**
     * Needs the kind 14 layout: the animator gets the P5.c_2 from third as a listener, and the f_2
     * that pairs the states with the animator is added to first.
     */
    fun addState(states: IntArray, animator: ValueAnimator) {
        val tuple = f_2(states, animator)
        animator.addListener(third as P5.c_2)
        (first as ArrayList<Any?>).add(tuple)
    }

    /**
     * Works like getColorStateList, but a nonzero resource id always goes to u4.b_2.j, and its
     * result is returned with no fallback, even when it is null.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val context = first as Context?
                return u4.b_2.j(context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * When the attribute has no resource id, returns null instead of reading the TypedArray; the
     * lookup through n.q.a() holds that manager's lock.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val drawableManager = n.q.a()
                val context = first as Context?
                synchronized(drawableManager) {
                    return drawableManager.a.d(context, resourceId, true)
                }
            }
        }
        return null
    }

    /**
     * A key counts as pending when the target cache's b map contains it, when a mutation queue
     * holds an entry for it, or when the ReferenceSet in first contains it; first is null until
     * i() is called.
     */
    fun isPendingDocument(key: DocumentKey): Boolean {
        val persistence = second as MemoryPersistence
        if (!persistence.targetCache.b.containsKey(key)) {
            val mutationQueueIterator = persistence.mutationQueues.iterator()
            while (true) {
                if (!mutationQueueIterator.hasNext()) {
                    break
                }
                val next = mutationQueueIterator.next()
                val reference = com.google.firebase.firestore.local.a_2(key, 0)
                // Each queue's b is read from (key, 0) onward, and only the first entry is
                // compared with the key, so each queue is settled by one comparison.
                val iteratorFrom = next.b.iteratorFrom(reference)
                if (iteratorFrom.hasNext()) {
                    if ((iteratorFrom.next() as com.google.firebase.firestore.local.a_2).a == key) {
                        return true
                    }
                }
            }
        } else {
            return true
        }
        val referenceSet = first as ReferenceSet?
        return referenceSet != null && referenceSet.containsKey(key)
    }

    /**
     * Removes pending keys from the set in third and adds all others.
     */
    override fun a(key: DocumentKey) {
        if (isPendingDocument(key)) {
            (third as HashSet<DocumentKey>).remove(key)
            return
        }
        (third as HashSet<DocumentKey>).add(key)
    }

    /**
     * A zero resource id or a restricted context returns null without loading anything; the
     * TypedValue in third is created on first use and reused by later calls.
     */
    fun getFont(index: Int, style: Int, fontCallback: O_2?): Typeface? {
        val resourceId = (second as TypedArray).getResourceId(index, 0)
        if (resourceId != 0) {
            if (third == null) {
                third = TypedValue()
            }
            val context = first as Context
            val typedValue = third as TypedValue
            if (!context.isRestricted) {
                return G.q.b(context, resourceId, typedValue, style, fontCallback, true, false)
            }
        }
        return null
    }

    /**
     * The TypedArray must not be read after this, so every getter on this wrapper stops being
     * valid.
     */
    fun recycle() {
        (second as TypedArray).recycle()
    }

    /**
     * For a BitmapDrawable, its bitmap is wrapped with b2.d_2.a using first and passed to l() of
     * second; an f2.b_2 resource goes unchanged to third; any other drawable returns null.
     */
    override fun l(resource: U1.A_2<Any?>, options: S1.h_2): U1.A_2<Any?>? {
        val drawable = resource.get() as Drawable
        when (drawable) {
            is BitmapDrawable -> {
                return (second as M.h_2).l(b2.d_2.a(first as V1.a_2, drawable.bitmap), options) as U1.A_2<Any?>?
            }
            is f2.b_2 -> {
                return (third as g2.c_2).l(resource, options) as U1.A_2<Any?>?
            }
            else -> return null
        }
    }

    @Throws(IOException::class)
    fun matchesAnyParser(): Boolean {
        when (kind) {
            6 -> {
                val parsers = second as List<S1.d_2>
                val buffer = o2.b_2.c(first as ByteBuffer?)
                val arrayPool = third as V1.f_2
                // A null buffer from o2.b_2.c skips every parser and returns false; the finally
                // sets position 0 even when a parser throws.
                if (buffer != null) {
                    for (index in 0 until parsers.size) {
                        val parser = parsers[index]
                        val matches = try {
                            parser.f(buffer, arrayPool)
                        } finally {
                            (buffer as Buffer).position(0)
                        }
                        if (matches) {
                            return true
                        }
                    }
                }
                return false
            }
            7 -> {
                val parsers = third as List<S1.d_2>
                val stream = (first as com.bumptech.glide.load.data.g_2).b as b2.y_2
                stream.reset()
                val arrayPool = second as V1.f_2
                // The mark set after the reset lets each reset() go back to the start, provided a
                // parser reads no more than 5242880 bytes.
                stream.mark(5242880)
                for (index in 0 until parsers.size) {
                    val parser = parsers[index]
                    val matches = try {
                        parser.e(stream, arrayPool)
                    } finally {
                        stream.reset()
                    }
                    if (matches) {
                        return true
                    }
                }
                return false
            }
            else -> {
                val parsers = second as List<S1.d_2>
                val rewinder = third as com.bumptech.glide.load.data.g_2
                val arrayPool = first as V1.f_2
                for (index in 0 until parsers.size) {
                    val parser = parsers[index]
                    var stream: b2.y_2? = null
                    val matches = try {
                        // Each parser gets its own stream over the descriptor; the finally closes
                        // it with c() and calls rewinder.e() again before the next parser.
                        stream = b2.y_2(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        parser.e(stream, arrayPool)
                    } finally {
                        stream?.c()
                        rewinder.e()
                    }
                    if (matches) {
                        return true
                    }
                }
                return false
            }
        }
    }

    /**
     * Caches the result in the low two bits of metadata.c (0 not checked, 2 found, 1 not found)
     * and keeps the 4 bit. Example: with c = 4 the check runs; if the text is found, c becomes 6,
     * (6 and 3) == 2 returns true, and later calls skip the check.
     */
    fun hasGlyph(sequence: CharSequence, start: Int, end: Int, metadata: u_2): Boolean {
        if ((metadata.c and 3) == 0) {
            val checker = third as g0.g_2
            val table = metadata.b()
            val offset = table.a(8)
            if (offset != 0) {
                (table.d as ByteBuffer).getShort(offset + table.a).toInt()
            }

            val glyphChecker = checker as g0.d_2
            // The StringBuilder in g0.d_2.b is created on first use and emptied on every call,
            // then filled with the chars from start up to end.
            val builders = g0.d_2.b
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val builder = builders.get() as StringBuilder
            builder.setLength(0)
            for (index in start until end) {
                builder.append(sequence[index])
            }
            val found = H.d_2.a(glyphChecker.a, builder.toString())
            val flags = metadata.c and 4
            metadata.c = if (found) flags or 2 else flags or 1
        }
        return (metadata.c and 3) == 2
    }

    /**
     * Walks the text by code point through the node tree from metadata.d and reports each complete
     * match to callback; it stops at end, after maxCount reports, or when callback.a returns
     * false, and returns callback.getResult().
     */
    fun segmentText(text: CharSequence, start: Int, end: Int, maxCount: Int, replaceAll: Boolean, callback: g0.n_2): Any? {
        val state = o_2((second as k1.i).d as g0.r_2)
        var codePoint = Character.codePointAt(text, start)
        var segmentStart = start
        var offset = segmentStart
        var count = 0
        var keepGoing = true
        while (offset < end && count < maxCount && keepGoing) {
            val children = state.c.a
            // children maps a code point to the next node; a node with no children, or none for
            // this code point, gives null.
            val node: g0.r_2? = if (children == null) null else children.get(codePoint) as g0.r_2?

            // 1: restart after the segment start, 2: advance, 3: a match ends here
            var action = 3
            // Outside a match, a missing child restarts one code point after segmentStart, and a
            // child that exists starts a match at depth f = 1.
            if (state.a != 2) {
                if (node == null) {
                    state.a()
                    action = 1
                } else {
                    state.a = 2
                    state.c = node
                    state.f = 1
                    action = 2
                }
            } else if (node != null) {
                state.c = node
                state.f++
                action = 2
            } else if (codePoint == 65038) {
                state.a()
                action = 1
            } else if (codePoint != 65039) {
                val current = state.c
                // A node with b set is a complete entry; a match of depth 1 is kept only when
                // state.b() is true, while deeper matches are always kept. The match is saved in
                // state.d before state.a() resets the walk.
                if (current.b != null) {
                    if (state.f == 1) {
                        if (!state.b()) {
                            state.a()
                            action = 1
                        } else {
                            state.d = state.c
                            state.a()
                        }
                    } else {
                        state.d = current
                        state.a()
                    }
                } else {
                    state.a()
                    action = 1
                }
            } else {
                action = 2
            }
            state.e = codePoint

            when (action) {
                1 -> {
                    // The restart moves one code point past segmentStart, not past offset, so a
                    // partial match over several code points is tried again from the very next
                    // start.
                    offset = Character.charCount(Character.codePointAt(text, segmentStart)) + segmentStart
                    if (offset < end) {
                        codePoint = Character.codePointAt(text, offset)
                    }
                    segmentStart = offset
                }
                2 -> {
                    offset = Character.charCount(codePoint) + offset
                    if (offset < end) {
                        codePoint = Character.codePointAt(text, offset)
                    }
                }
                3 -> {
                    // Action 3 leaves offset in place, so the code point that ended the match is
                    // looked up again from the root on the next pass; when replaceAll is false and
                    // hasGlyph reports the sequence as found, the callback is skipped and count
                    // does not grow.
                    if (replaceAll || !hasGlyph(text, segmentStart, offset, state.d.b)) {
                        keepGoing = callback.a(text, segmentStart, offset, state.d.b)
                        count++
                    }
                    segmentStart = offset
                }
            }
        }

        // Deals with a match still open when the text ends, and reports it under the same depth,
        // limit and glyph rules as inside the loop.
        if (state.a == 2 && state.c.b != null && (state.f > 1 || state.b()) && count < maxCount && keepGoing &&
            (replaceAll || !hasGlyph(text, segmentStart, offset, state.c.b))
        ) {
            callback.a(text, segmentStart, offset, state.c.b)
        }
        return callback.getResult()
    }

    /**
     * Pairs with d(): takes an object from the pool in third, or, when the pool is empty, makes
     * one with first.b() and logs at VERBOSE level; a p2.b_2 is then flagged with a().a = false.
     */
    override fun h(): Any? {
        var pooled = (third as O.e_2<Any?>).h()
        if (pooled == null) {
            pooled = (first as p2.a_2).b()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new ${pooled!!.javaClass}")
            }
        }
        if (pooled is p2.b_2) {
            pooled.a().a = false
        }
        return pooled
    }

    /**
     * k, j and e edit the key set that c() creates; before c() or after b(), third is null and
     * these casts throw.
     */
    override fun k(key: DocumentKey) {
        (third as HashSet<DocumentKey>).add(key)
    }

    override fun j(key: DocumentKey) {
        (third as HashSet<DocumentKey>).remove(key)
    }

    /**
     * Reads the target's keys before removeReferencesForId deletes them, then drops the target and
     * its references.
     */
    override fun g(data: TargetData) {
        val targetCache = (second as MemoryPersistence).targetCache
        val targetId = data.targetId
        for (key in targetCache.b.referencesForId(targetId)) {
            (third as HashSet<DocumentKey>).add(key)
        }
        targetCache.a.remove(data.target)
        targetCache.b.removeReferencesForId(data.targetId)
    }

    override fun f(): Long { return -1L }

    /**
     * Starts a new key set; call this before a, k, j, e, g or b.
     */
    override fun c() {
        third = HashSet<DocumentKey>()
    }
    /**
     * Removes from the remote cache only the keys that are still not pending at this point, then
     * clears third, so a new c() is needed before more keys are added.
     */
    override fun b() {
        val persistence = second as MemoryPersistence
        val remoteDocumentCache = persistence.remoteDocumentCache
        val arrayList = ArrayList<DocumentKey>()
        for (key in (third as HashSet<DocumentKey>)) {
            if (!isPendingDocument(key)) {
                arrayList.add(key)
            }
        }
        remoteDocumentCache.f(arrayList)
        third = null
    }
    override fun e(key: DocumentKey) {
        (third as HashSet<DocumentKey>).add(key)
    }
    /**
     * Sets the ReferenceSet that isPendingDocument checks last.
     */
    override fun i(referenceSet: ReferenceSet) {
        first = referenceSet
    }

    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType {
        when (kind) {
            6 -> {
                return F3.b_2.q(second as List<S1.d_2>, o2.b_2.c(first as ByteBuffer?))
            }
            7 -> {
                val parsers = third as List<S1.d_2>
                val stream = (first as com.bumptech.glide.load.data.g_2).b as b2.y_2
                stream.reset()
                return F3.b_2.p(parsers, stream, second as V1.f_2)
            }
            else -> {
                val parsers = second as List<S1.d_2>
                val rewinder = third as com.bumptech.glide.load.data.g_2
                val arrayPool = first as V1.f_2
                val size = parsers.size
                var index = 0
                while (index < size) {
                    val parser = parsers[index]
                    var stream: b2.y_2? = null
                    val type = try {
                        stream = b2.y_2(FileInputStream(rewinder.e().fileDescriptor), arrayPool)
                        parser.b(stream)
                    } finally {
                        stream?.c()
                        rewinder.e()
                    }
                    if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                        return type
                    }
                    index++
                }
                return ImageHeaderParser.ImageType.UNKNOWN
            }
        }
    }
}

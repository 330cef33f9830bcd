package app.quran.qari

import android.app.Activity
import android.os.Bundle
import android.os.CancellationSignal
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.SupportMapFragment
import coroutines.ContinuationHandle
import dao.QariIdCallable
import dao.QariQueryCallable
import dao.QariStatement
import dao.QariTimestampCallable
import dbexec.QueryRunner
import delegates.MapDelegate
import delegates.QariInsertAdapter
import dynamic.DeferredStep
import dynamic.Wrapper
import errors.RemoteCallException
import app.fieldmap.PreferenceHelper
import free.alquran.holyquran.R
import free.alquran.holyquran.room.QariDao
import free.alquran.holyquran.room.RoomDb_Impl
import inject.DependencyProvider
import inject.LazyDependency
import listeners.DelegateListener
import services.ServicesUnavailableException
import analytics.tasks.AddSurahItemsCallable
import tasks.MutableState
import app.util3.ActivityUtils
import viewmodel.ContentRepository
import viewmodel.EventRepository
import viewmodel.MainViewModel
import viewmodel.NetworkRepository
import viewmodel.ProviderAdapter
import viewmodel.SettingsRepository
import viewmodel.UserRepository
import java.util.LinkedList

/**
 * Shared holder: view bindings, a view model factory, the map lifecycle helper and the QariList DAO.
 * Each role uses the same eight slots for its own values.
 */
class QariDaoImpl : QariDao, DependencyProvider {
    /**
     * In the DAO role this slot holds the RoomDb_Impl that every query and write casts back to. In
     * the map role it holds the MapDelegate, whose presence makes register run steps at once. In
     * the binding roles it holds the root view, and in get() it holds the provider of the
     * ContentRepository.
     */
    @JvmField
    var first: Any? = null

    /**
     * This slot holds the insert adapter in the DAO role and the saved Bundle that register merges
     * into in the map role. It also holds the current-location button or tvLocation view, and the
     * SettingsRepository provider for get().
     */
    @JvmField
    var second: Any? = null

    /**
     * This slot holds QariStatement(database, 15) in the DAO role. In the map role it holds the
     * LinkedList of DeferredSteps that register creates lazily and removeCallbacksFrom trims. It
     * also holds the OK button or tvNotification view, and the NetworkRepository provider.
     */
    @JvmField
    var third: Any? = null

    /**
     * This slot holds QariStatement(database, 19) in the DAO role and the Activity that initMap
     * needs in the map role. It also holds the clear-field button or ivCancel view, and the
     * UserRepository provider.
     */
    @JvmField
    var fourth: Any? = null

    /**
     * This slot holds QariStatement(database, 16) in the DAO role and the DelegateListener that
     * register copies into seventh in the map role. It also holds the own-location button or
     * tvReminder view, and the EventRepository provider.
     */
    @JvmField
    var fifth: Any? = null

    /**
     * This slot holds QariStatement(database, 17) in the DAO role and the SupportMapFragment that
     * initMap pairs with the created delegate. It also holds the cancel button or rlLocation view,
     * and a provider that get() wraps lazily.
     */
    @JvmField
    var sixth: Any? = null

    /**
     * This slot holds QariStatement(database, 18), which updatePremiumQari executes. In the map
     * role it holds the listener that initMap requires to be non-null. It also holds the
     * getting-location layout or rlNotification view, and in get() a DelegateListener that is
     * wrapped lazily.
     */
    @JvmField
    var seventh: Any? = null

    /**
     * This slot holds QariStatement(database, 20) in the DAO role and the pending ArrayList that
     * initMap drains after creating the delegate. It also holds the manual location input or
     * rlReminder view, and a provider that get() wraps lazily.
     */
    @JvmField
    var eighth: Any? = null

    /**
     * inflateChooseLocationDialog calls this constructor only after it has found every view, so in
     * practice all eight arguments are non-null.
     */
    constructor(
        root: ViewGroup?,
        currentLocationButton: TextView?,
        okButton: TextView?,
        clearFieldButton: ImageView?,
        ownLocationButton: View?,
        cancelButton: View?,
        gettingLocationLayout: View?,
        manualLocationInput: EditText?
    ) {
        // Slots are filled in parameter order, first to eighth. inflatePermissionsSheet instead
        // assigns each slot by hand in a different order.
        first = root
        second = currentLocationButton
        third = okButton
        fourth = clearFieldButton
        fifth = ownLocationButton
        sixth = cancelButton
        seventh = gettingLocationLayout
        eighth = manualLocationInput
    }

    /**
     * The database goes into first so that every query method can cast it back. Each statement is
     * built once here and then shared, being acquired and released on each use, as
     * updatePremiumQari shows.
     */
    constructor(database: RoomDb_Impl) {
        this.first = database
        second = QariInsertAdapter(database, 16)
        third = QariStatement(database, 15)
        fifth = QariStatement(database, 16)
        sixth = QariStatement(database, 17)
        seventh = QariStatement(database, 18)
        // A method finds its statement by slot, not by the order of construction. For example,
        // updatePremiumQari reads seventh, which holds QariStatement(database, 18).
        fourth = QariStatement(database, 19)
        eighth = QariStatement(database, 20)
    }

    /**
     * This constructor leaves all eight slots null. inflatePermissionsSheet fills them afterwards,
     * and register creates the step queue on demand.
     */
    constructor()

    /**
     * get() builds a MainViewModel by treating the slots as providers. It resolves five
     * repositories now: first, second, third, fifth and fourth. A slot holding anything other than
     * the expected type fails with a cast exception here.
     */
    override fun get(): Any? {
        val content = (first as DependencyProvider).get()
        val settings = (second as DependencyProvider).get()
        val network = (third as DependencyProvider).get()
        val events = (fifth as DependencyProvider).get()
        val sixthProvider = this.sixth as DependencyProvider
        // Wrapping a provider in LazyDependency delays calling it until the view model first asks
        // for it. That happens for sixth, seventh and eighth, unlike the five repositories fetched
        // at once.
        val sixthAdapter = ProviderAdapter(sixthProvider, 1)
        val sixthLazy = LazyDependency(sixthAdapter)
        val listener = this.seventh as DelegateListener
        val listenerAdapter = ProviderAdapter(listener, 1)
        val listenerLazy = LazyDependency(listenerAdapter)
        val user = (fourth as DependencyProvider).get()
        val eighthProvider = this.eighth as DependencyProvider
        val eighthAdapter = ProviderAdapter(eighthProvider, 1)
        val eighthLazy = LazyDependency(eighthAdapter)
        // The arguments follow the constructor's parameter order. As a result, the user repository
        // taken from fourth is passed as the seventh argument.
        return MainViewModel(
            content as ContentRepository,
            settings as SettingsRepository,
            network as NetworkRepository,
            events as EventRepository,
            sixthLazy,
            listenerLazy,
            user as UserRepository,
            eighthLazy
        )
    }

    /**
     * countQari gives each call its own CancellationSignal. QueryRunner runs QariQueryCallable
     * against the database in first and resumes the continuation, and its return value is passed
     * through unchanged.
     */
    override fun countQari(continuation: ContinuationHandle): Any? {
        // The first argument to c matches the number of ? placeholders. It is 0 here and 1 in
        // getQariById, which then binds position 1.
        val query = RoomSQLiteQuery.c(0, "select count (*) from QariList")
        val signal = CancellationSignal()
        return QueryRunner.runQuery(first as RoomDb_Impl, signal, QariQueryCallable(this, query, 3), continuation)
    }

    /**
     * Drops queued steps from the end while their state is at least [state].
     */
    fun removeCallbacksFrom(state: Int) {
        // Trimming starts at the tail and stops at the first step whose state is below the given
        // value, so earlier steps survive. For example, queued states [5, 1, 3] with state 2 drop
        // only the 3, leaving [5, 1]. This throws if the queue was never created.
        while (!(third as LinkedList<*>).isEmpty() && ((third as LinkedList<*>).last as DeferredStep).state() >= state) {
            (third as LinkedList<*>).removeLast()
        }
    }

    override fun deleteQariData(continuation: ContinuationHandle): Any? {
        // The delete runs as a write on the database in first, with the continuation resumed by
        // QueryRunner.
        return QueryRunner.runWrite(first as RoomDb_Impl, AddSurahItemsCallable(this, 7), continuation)
    }

    /**
     * Runs the step at once when the map delegate exists, otherwise queues it and tries to create the delegate.
     */
    @Suppress("UNCHECKED_CAST")
    fun register(savedInstanceState: Bundle?, step: DeferredStep) {
        // Once a delegate exists, steps run immediately and never enter the queue.
        if ((first as MapDelegate?) != null) {
            step.execute()
            return
        }
        if ((third as LinkedList<*>?) == null) {
            third = LinkedList<DeferredStep>()
        }
        (third as LinkedList<DeferredStep>).add(step)
        // The first saved Bundle is cloned, which makes a shallow copy, so that later changes to
        // the caller's Bundle are not picked up. Later Bundles are merged with putAll, and their
        // keys overwrite matching keys that were saved earlier.
        if (savedInstanceState != null) {
            val savedState = this.second as Bundle?
            if (savedState == null) {
                this.second = savedInstanceState.clone() as Bundle
            } else {
                savedState.putAll(savedInstanceState)
            }
        }
        // The listener is re-read from fifth on every call. If fifth is null, initMap does nothing
        // and the step stays queued.
        seventh = fifth as DelegateListener?
        initMap()
    }

    /**
     * initMap acts only when there is an activity and a listener and no delegate yet. Once a
     * delegate exists, repeated calls do nothing.
     */
    fun initMap() {
        val activity = fourth as Activity?
        if (activity != null && (this.seventh as DelegateListener?) != null && (first as MapDelegate?) == null) {
            try {
                // Locking on the ActivityUtils class serialises initialize across threads.
                synchronized(ActivityUtils::class.java) {
                    ActivityUtils.initialize(activity)
                }
                val creator = PreferenceHelper.getMapCreator(fourth as Activity)
                val owner = fourth as Activity
                val fragmentDelegate = creator.newMapFragmentDelegate(Wrapper(owner))
                // A null delegate leaves the block without notifying the listener. The queued
                // steps and the pending list then stay as they are.
                if (fragmentDelegate != null) {
                    (this.seventh as DelegateListener).onDelegateCreated(MapDelegate(sixth as SupportMapFragment, fragmentDelegate))
                    // The size is captured once, and each entry is checked in order. A null entry
                    // triggers one applyCallback on the delegate in first, and a non-null entry
                    // throws ClassCastException. After the loop the list is cleared.
                    val pending = this.eighth as ArrayList<*>
                    val size = pending.size
                    var index = 0
                    while (index < size) {
                        val item = pending[index]
                        index++
                        if (item != null) {
                            throw ClassCastException()
                        }
                        (first as MapDelegate).applyCallback()
                    }
                    (this.eighth as ArrayList<*>).clear()
                    return
                }
            } catch (e: RemoteException) {
                // A RemoteException from the creator or the delegate is rethrown wrapped in
                // RemoteCallException.
                throw RemoteCallException(e)
            } catch (e: ServicesUnavailableException) {
                // Without the services the map simply stays uncreated
            }
        }
    }

    override fun getQariById(id: Int, continuation: ContinuationHandle): Any? {
        val query = RoomSQLiteQuery.c(1, "SELECT * FROM QariList WHERE id = ?")
        // The id is widened to a long and bound to the only placeholder, position 1.
        query.bindLong(1, id.toLong())
        val signal = CancellationSignal()
        return QueryRunner.runQuery(first as RoomDb_Impl, signal, QariQueryCallable(this, query, 2), continuation)
    }

    /**
     * The LiveData is registered with the invalidation tracker for QariList, so it re-runs the
     * select whenever that table is invalidated. Callers observe it rather than awaiting a
     * continuation.
     */
    override fun getQariData(): LiveData<*> {
        val query = RoomSQLiteQuery.c(0, "select * from QariList")
        return (first as RoomDb_Impl).invalidationTracker.createLiveData(arrayOf("QariList"), QariQueryCallable(this, query, 0))
    }

    override fun getQariDataList(continuation: ContinuationHandle): Any? {
        // This uses the same SQL as getQariData but runs it once through QueryRunner instead of
        // observing it.
        val query = RoomSQLiteQuery.c(0, "select * from QariList")
        val signal = CancellationSignal()
        return QueryRunner.runQuery(first as RoomDb_Impl, signal, QariQueryCallable(this, query, 1), continuation)
    }

    override fun insertQariData(list: List<*>, continuation: ContinuationHandle): Any? {
        // The list is handed to the write callable together with this DAO, and the write runs on
        // the database in first.
        return QueryRunner.runWrite(first as RoomDb_Impl, MutableState(18, this, list), continuation)
    }

    override fun updateAllQarisTimeStamp(timeStamp: Long, continuation: ContinuationHandle): Any? {
        // This DAO and the new timestamp are passed into the write callable, which QueryRunner
        // runs on the database in first.
        return QueryRunner.runWrite(
            first as RoomDb_Impl,
            com.google.firebase.crashlytics.internal.common.j(this, timeStamp, 1),
            continuation
        )
    }

    /**
     * updatePremiumQari runs synchronously on the calling thread. assertNotSuspendingTransaction
     * throws if it is called from inside a suspending Room transaction.
     */
    override fun updatePremiumQari() {
        val database: RoomDatabase = this.first as RoomDb_Impl
        database.assertNotSuspendingTransaction()
        val sharedStatement: SharedSQLiteStatement = this.seventh as QariStatement
        // The statement is acquired before the transaction and released in the outer finally. That
        // way it is returned even if beginning the transaction or the update throws.
        val statement = sharedStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                // endTransaction commits only if setTransactionSuccessful was reached. After a
                // failed update the change is rolled back.
                database.endTransaction()
            }
        } finally {
            sharedStatement.release(statement)
        }
    }

    override fun updateQariPremiumCancelled(id: Int, continuation: ContinuationHandle): Any? {
        // This differs from updateQariPremiumValue only in the last argument passed to
        // QariIdCallable.
        return QueryRunner.runWrite(first as RoomDb_Impl, QariIdCallable(this, id, 1), continuation)
    }

    override fun updateQariPremiumValue(id: Int, continuation: ContinuationHandle): Any? {
        return QueryRunner.runWrite(first as RoomDb_Impl, QariIdCallable(this, id, 0), continuation)
    }

    override fun updateQariTimeStamp(id: Int, timeStamp: Long, continuation: ContinuationHandle): Any? {
        // The id and the timestamp both go into the callable, so only the matching QariList row is
        // targeted.
        return QueryRunner.runWrite(first as RoomDb_Impl, QariTimestampCallable(this, id, 2, timeStamp), continuation)
    }

    /**
     * Both factories return a QariDaoImpl in its view-binding role. They throw if any required
     * view is absent from the inflated layout.
     */
    companion object {
        /**
         * Inflates the permissions bottom sheet and binds its views.
         */
        @JvmStatic
        fun inflatePermissionsSheet(inflater: LayoutInflater): QariDaoImpl {
            // With a null parent and attachToRoot false, the root gets no layout params from a
            // parent.
            val view = inflater.inflate(R.layout.bottomsheet_permissions, null, false)
            // missingId always holds the id currently being looked up. When a lookup fails, the
            // code below names that id in the exception.
            var missingId = R.id.ivCancel
            val ivCancel = ViewBindings.findChildViewById(view, missingId) as ImageView?
            if (ivCancel != null) {
                missingId = R.id.ivLocation
                // ivLocation, ivNotification, ivReminder, ivTop and tvPermissions must exist, but
                // they are not stored in the binding.
                if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                    missingId = R.id.ivNotification
                    if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                        missingId = R.id.ivReminder
                        if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                            missingId = R.id.ivTop
                            if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                missingId = R.id.rlLocation
                                val rlLocation = ViewBindings.findChildViewById(view, missingId) as RelativeLayout?
                                if (rlLocation != null) {
                                    missingId = R.id.rlNotification
                                    val rlNotification = ViewBindings.findChildViewById(view, missingId) as RelativeLayout?
                                    if (rlNotification != null) {
                                        missingId = R.id.rlReminder
                                        val rlReminder = ViewBindings.findChildViewById(view, missingId) as RelativeLayout?
                                        if (rlReminder != null) {
                                            missingId = R.id.tvLocation
                                            val tvLocation = ViewBindings.findChildViewById(view, missingId) as TextView?
                                            if (tvLocation != null) {
                                                missingId = R.id.tvNotification
                                                val tvNotification = ViewBindings.findChildViewById(view, missingId) as TextView?
                                                if (tvNotification != null) {
                                                    missingId = R.id.tvPermissions
                                                    if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                        missingId = R.id.tvReminder
                                                        val tvReminder = ViewBindings.findChildViewById(view, missingId) as TextView?
                                                        if (tvReminder != null) {
                                                            // The root is cast to ConstraintLayout, so a
                                                            // different root type in the layout throws here.
                                                            val rootView = view as ConstraintLayout
                                                            val binding = QariDaoImpl()
                                                            // The slots map as follows: first holds the root,
                                                            // second tvLocation, third tvNotification, fourth
                                                            // ivCancel, fifth tvReminder, sixth rlLocation,
                                                            // seventh rlNotification and eighth rlReminder.
                                                            binding.first = rootView
                                                            binding.fourth = ivCancel
                                                            binding.sixth = rlLocation
                                                            binding.seventh = rlNotification
                                                            binding.eighth = rlReminder
                                                            binding.second = tvLocation
                                                            binding.third = tvNotification
                                                            binding.fifth = tvReminder
                                                            return binding
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Checks stop at the first null, so the message names only the first missing view.
            // getResourceName turns that id into its full resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Inflates the choose-location dialog and binds its views.
         */
        @JvmStatic
        fun inflateChooseLocationDialog(inflater: LayoutInflater, group: ViewGroup?): QariDaoImpl {
            // Passing group without attaching it lets the root take layout params from that parent
            // while the caller still decides where to add it.
            val view = inflater.inflate(R.layout.dialog_choose_location, group, false)
            var missingId = R.id.bt_current_location
            val currentLocationButton = ViewBindings.findChildViewById(view, missingId) as AppCompatButton?
            if (currentLocationButton != null) {
                missingId = R.id.bt_ok
                val okButton = ViewBindings.findChildViewById(view, missingId) as AppCompatButton?
                if (okButton != null) {
                    missingId = R.id.btn_clearfield
                    val clearFieldButton = ViewBindings.findChildViewById(view, missingId) as ImageView?
                    if (clearFieldButton != null) {
                        missingId = R.id.btn_ownlocation
                        val ownLocationButton = ViewBindings.findChildViewById(view, missingId) as ImageView?
                        if (ownLocationButton != null) {
                            missingId = R.id.cancel_dialog
                            val cancelButton = ViewBindings.findChildViewById(view, missingId) as ImageView?
                            if (cancelButton != null) {
                                missingId = R.id.choice_dlg
                                // choice_dlg, layout_loctxt, linearbutton, locIV, main_image,
                                // textView7 and txtsetloc must exist, but they are not kept in the
                                // binding.
                                if ((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                                    missingId = R.id.layout_gettingloc
                                    val gettingLocationLayout = ViewBindings.findChildViewById(view, missingId) as LinearLayout?
                                    if (gettingLocationLayout != null) {
                                        missingId = R.id.layout_loctxt
                                        if ((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                                            missingId = R.id.linearbutton
                                            if ((ViewBindings.findChildViewById(view, missingId) as ConstraintLayout?) != null) {
                                                missingId = R.id.locIV
                                                if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                                    missingId = R.id.main_image
                                                    if ((ViewBindings.findChildViewById(view, missingId) as ImageView?) != null) {
                                                        missingId = R.id.textView7
                                                        if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                            missingId = R.id.tv_manual_location
                                                            val manualLocationInput = ViewBindings.findChildViewById(
                                                                view,
                                                                missingId
                                                            ) as AppCompatAutoCompleteTextView?
                                                            if (manualLocationInput != null) {
                                                                missingId = R.id.txtsetloc
                                                                if ((ViewBindings.findChildViewById(view, missingId) as TextView?) != null) {
                                                                    // The root is cast to CardView, and the constructor
                                                                    // stores the eight views in first through eighth in
                                                                    // argument order.
                                                                    return QariDaoImpl(
                                                                        view as CardView, currentLocationButton, okButton,
                                                                        clearFieldButton, ownLocationButton, cancelButton,
                                                                        gettingLocationLayout, manualLocationInput
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This failure path is the same as in inflatePermissionsSheet: the first id that
            // failed is reported by its resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}

/*
 * Dialog for choosing a location, either by searching the stored city list or from the device's
 * last known position. It injects through Hilt's generated component classes: onAttach builds a
 * context wrapper and a lazily made component manager before any view exists. onCreateView creates
 * the binding, onViewCreated wires the search field, the confirm button and the own-location
 * button, and onDestroyView drops the binding, so view code must allow for a null binding. The
 * shared attached flag is set in onAttach and cleared in onDestroyView.
 */
package app.boarding

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.ads.ResultCallbackAdapter
import dagger.hilt.internal.Preconditions
import app.common.CursorUtil
import androidx.core.content.ContextCompat
import dagger.hilt.internal.GeneratedComponentManager
import app.dialogs.LocationConfirmClickListener
import app.dialogs.DialogFragmentHelper
import app.dialogs.FunctionObserver
import app.dialogs.TextChangeWatcher
import app.hilt.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import citypicker.CitiesViewModel
import app.premium.CitiesListCallback
import free.alquran.holyquran.databinding.ChooseLocationDialogBinding
import app.viewtree.ViewEnableRunnable
import app.util.AppUtils
import app.viewmodel.ViewModelFactoryWrapper
import com.google.android.gms.location.LocationServices
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.architecture.presentation.main.LocationSelectionListener
import free.alquran.holyquran.model.CitiesData
import app.dialogs.SearchTextWatcher
import app.location.LocationViewModel

class LocationFragment : DialogFragment(), GeneratedComponentManager<Any> {
    companion object {
        /**
         * Shared by all instances, so it reflects the latest attach or view destruction of any
         * instance, not a count of open dialogs.
         */
        @JvmField
        var attached = false
    }
        /**
         * Scoped to the host activity, so this location view model is shared with the activity and
         * outlives the dialog.
         */
        val viewModel: LocationViewModel by activityViewModels()

    init {
        DialogFragmentHelper(this, 1)
    }

    /**
     * Built with kind 2, apart from the kind 0 instance that requestLastLocation makes on each
     * call.
     */
    val locationCallback = AdFullScreenCallback(this, 2)


    val searchTextWatcher = SearchTextWatcher(this, 1)

    /**
     * Reset to false on each attach.
     */
    var isLocating = false
    var hasSettingsRequest = false
    var hasLocationPermission = false
    /**
     * Non-null only between onCreateView and onDestroyView; view code reaches it through safe
     * calls.
     */
    var binding: ChooseLocationDialogBinding? = null
    /**
     * The host activity, set in onAttach; requestLastLocation asserts that it is non-null.
     */
    var boardingActivity: BaseActivity? = null
    /**
     * Taken from the attaching context only when that context implements AdErrorCallback and no
     * listener is set yet; cleared in onDetach.
     */
    var listener: AdErrorCallback? = null
    var selectedCity: CitiesData? = null

    var cities: List<CitiesData>? = null

    var contextWrapper: ComponentContextWrapper? = null
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var injected = false
    /**
     * Holds AppUtils.isFragmentContextFixDisabled, read once when the wrapper is built.
     */
    var isRtl = false
    /**
     * Returns the component wrapper instead of the raw context. Once detached, it returns null
     * unless isRtl is set, and in that case it returns the wrapper built earlier.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !isRtl) return null
        initContextWrapper()
        return contextWrapper
    }

    /**
     * The default factory is passed through ViewModelFactoryWrapper.wrap together with this
     * fragment.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.wrap(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * The wrapper and component are set up first, and the injected flag keeps the component lookup
     * to once per instance.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as LocationEntryPoint).javaClass
        }
        activity?.let {
            // Fails with a cast exception if the host is not a BaseActivity.
            boardingActivity = it as BaseActivity
        }
        attached = true
        isLocating = false
        if (listener == null && context is AdErrorCallback) {
            listener = context
        }
    }

    /**
     * Clones the inflater around the component wrapper so views inflated here see the wrapped
     * context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflate = super.onGetLayoutInflater(savedInstanceState)
        return inflate.cloneInContext(ComponentContextWrapper(inflate, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val bindChooseLocationDialog =
            ChooseLocationDialogBinding.bindChooseLocationDialog(inflater, container)
        binding = bindChooseLocationDialog
        return bindChooseLocationDialog.root
    }

    /**
     * Clears the activity's reference to this dialog and drops the binding so the destroyed view
     * is not held.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        attached = false
        boardingActivity?.locationDialog = null
        binding = null
    }

    /**
     * Only the listener is released here; boardingActivity stays set.
     */
    override fun onDetach() {
        super.onDetach()
        activity?.let {
            it as BaseActivity
        }
        listener = null
    }

    /**
     * The dialog is prepared before super.onStart, which is where DialogFragment shows it.
     */
    override fun onStart() {
        dialog?.let {
            CursorUtil.prepareDialog(it)
        }
        super.onStart()
    }

    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            dialog?.let {
                CursorUtil.prepareDialog(it)
            }
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        binding?.let {
            // Limits the search field to 20 characters.
            val filterArray = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
            with(it) {
                pending.filters = filterArray

                // The location card starts hidden until updateLocationCard shows it.
                mapHolder.visibility = View.GONE
                savedState.setOnClickListener(ForegroundObserver(this@LocationFragment, 1))
            }
        }

        binding?.let { bindingObj ->
            with(bindingObj) {
                val myListAutoComplete = host
                val searchAutoTextView = pending
                // Observed with the view lifecycle as owner, so updates stop arriving once the
                // view is destroyed.
                viewModel.repository.citiesDao.getCitiesData().observe(
                    viewLifecycleOwner,
                    FunctionObserver(CitiesListCallback(this@LocationFragment, searchAutoTextView))
                )
                // Item clicks, editor actions and typed text on the search field each have their
                // own handler; the text watcher is the single instance made at construction.
                searchAutoTextView.onItemClickListener =
                    PrayerUiState(this@LocationFragment, this)
                searchAutoTextView.setOnEditorActionListener(
                    QariRepository(
                        this@LocationFragment,
                        this
                    )
                )
                searchAutoTextView.addTextChangedListener(searchTextWatcher)
                callbacks.setOnClickListener(LocationConfirmClickListener(this, this@LocationFragment))
                mapFragment.setOnClickListener(ForegroundObserver(this@LocationFragment, 0))
                // The clear control starts hidden and empties the search field when clicked.
                myListAutoComplete.visibility = View.GONE
                myListAutoComplete.setOnClickListener { pending.setText("") }
                // Disables the own-location button and re-enables it after 1000 ms to block
                // repeated taps, then runs the location setup action. If scheduling throws, the
                // exception is printed and the action still runs.
                btnOwnlocation.setOnClickListener { v -> try { v.isEnabled = false; v.postDelayed(ViewEnableRunnable(v, 1), 1000L) } catch (ex: Exception) { ex.printStackTrace() }; LocationSetupAction(this@LocationFragment, 0).invoke() }
            }
        }
        // Back presses and outside touches do not dismiss the dialog.
        dialog?.setCancelable(false)
    }

    /**
     * The getting-location card shows only while an automatic lookup with permission is under way.
     */
    fun updateLocationCard(isAutoLocationEnabled: Boolean, isPermissionGranted: Boolean) {
        binding?.mapHolder?.visibility =
            if (isAutoLocationEnabled && isPermissionGranted) View.VISIBLE else View.GONE
    }

    /**
     * Closes the soft keyboard attached to v's window; flag 0 adds no extra conditions.
     */
    fun hideKeyboard(context: Context, v: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)
    }

/**
 * Builds the wrapper only once, so later calls keep the first wrapper even if the base context
 * changes.
 */
fun initContextWrapper() {
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = ComponentContextWrapper(context, this)
            isRtl = AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once it is set, and
     * the second check inside the lock stops two threads from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Permission is checked at run time below, so the lint warning is suppressed.
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        System.currentTimeMillis()
        // Throws if called before onAttach has set the host activity.
        val activity = boardingActivity!!
        val context = activity
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        val onLocation = AdFullScreenCallback(this, 0)
        // Either fine or coarse permission is enough; 0 is PackageManager.PERMISSION_GRANTED.
        // Without either, nothing is requested and the callback never runs.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(
                context,
                "android.permission.ACCESS_COARSE_LOCATION"
            ) == 0
        ) {

            val lastLocationTask = fusedLocationClient.getLastLocation()
            if (lastLocationTask != null) {
                // A found location goes to the callback through ResultCallbackAdapter with code
                // 11. The location itself may be null when the provider has no last position.
                val addOnSuccessListener =
                    lastLocationTask.addOnSuccessListener { location ->
                        ResultCallbackAdapter(11, onLocation).invoke(location) }

                if (addOnSuccessListener != null) {
                    // Failure and cancellation both report null, so the callback handles every
                    // no-location case through one path.
                    val addOnFailureListener =
                        addOnSuccessListener.addOnFailureListener { onLocation(null) }
                    addOnFailureListener?.addOnCanceledListener { onLocation(null) }

                }
            }
        }
    }


    /**
     * The Activity overload also runs during attach. It asserts that an existing wrapper belongs
     * to this same activity, because a retained fragment reattached elsewhere would keep a stale
     * component.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        if (!injected) {
            injected = true
            (generatedComponent() as LocationEntryPoint).javaClass
        }
    }
}

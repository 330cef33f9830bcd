/*
 * Lets the user choose a city and keeps the choice in citiesData for the OK action. The city comes
 * either from an autocomplete search filled from the cities table or from the device's last known
 * location. Search suggestions are built from the DAO's live list and matched back to a CitiesData
 * by their "city, country" text. The location path runs requestLocation, then onLocationFound,
 * then a LocationFixTask on the IO dispatcher that looks up the place. The static
 * isFragmentAttached flag is raised in onAttach and lowered in onDestroyView, and click handlers
 * and location results check it before touching the dialog or view.
 */
package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView.OnItemClickListener
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import citypicker.CitiesViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import databinding.ChooseLocationDialogBinding
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import free.alquran.holyquran.model.CitiesData
import utils.CursorUtil
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CityPickerFragment : DialogFragment(){
    private var _binding: ChooseLocationDialogBinding? = null
    /**
     * Throws outside the view's lifetime, that is, before onCreateView or after onDestroyView
     * clears _binding.
     */
    val binding get() = _binding!!
    /** The place OK confirms; CityResultHandler (Java) sets it from a looked-up location. */
    @JvmField
    var citiesData: CitiesData?=null
    /**
     * Set in onAttach by casting the host activity, so any other host makes the cast throw;
     * requestLocation requires it to be non-null.
     */
    var   mainActivity: CleanPrayerTimesMain? = null
          /**
           * Holds the last list emitted by the cities observer so a picked suggestion can be
           * mapped back to its CitiesData.
           */
          var cities: List<*>? =null
    var listener: CityPickerListener? = null

    companion object {
        /**
         * A single flag in the companion, shared by every instance of this fragment.
         */
        @JvmField
        var isFragmentAttached: Boolean=false

        /** [isFragmentAttached] under the name the prayer screen's collector reads it by. */
        val isShown: Boolean get() = isFragmentAttached
    }
    /**
     * Scoped to the activity, so the same view model and its repository are shared with the host
     * and its other fragments.
     */
    val viewModel by activityViewModels<CitiesViewModel>()


    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { mainActivity = it as CleanPrayerTimesMain }
        isFragmentAttached=true
        // A listener assigned before attach is kept; the context is used only when none was set
        // and it implements CityPickerListener.
        if (listener  == null && context is CityPickerListener) {
            listener  =  context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        _binding=ChooseLocationDialogBinding.bindChooseLocationDialog(inflater,group)
        return binding.root as CardView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding=null
        // Lowered in the same step that clears _binding, which is why later location results and
        // clicks that check the flag leave the view alone.
        isFragmentAttached=false
        mainActivity?.fragment=null
    }

    override fun onDetach() {
        super.onDetach()
        val activity: CleanPrayerTimesMain? = activity as CleanPrayerTimesMain?
        listener=null
    }
    override fun onStart() {
        // Runs before super.onStart, which is where DialogFragment shows its dialog.
        dialog?.let { CursorUtil.styleDialog(it) }
        super.onStart()
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (activity != null) {
            dialog?.let { CursorUtil.styleDialog(it) }
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }
        // Caps the search field at 40 characters, keeping only the first 40 of longer input; the
        // coordinate text from onLocationFound also passes through this filter.
        val filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(40))
        binding.pending.filters=filters
        // Hidden here and again whenever the field is emptied; nothing in this class makes it
        // visible.
        binding.mapHolder.visibility= View.GONE
        binding.savedState.setOnClickListener {
                if (isFragmentAttached){
                    dialog?.dismiss()
                }
            }
        // Observed with the view lifecycle as owner, so updates stop arriving once the view is
        // destroyed.
        viewModel.repository.citiesDao.getCitiesData().observe(viewLifecycleOwner, Observer {
            cities = it
            // The search field suggests the cities as "city, country".
            binding.pending.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, it.orEmpty().filterNotNull().map { c -> "${c.city}, ${c.country}" }))
        })
        // The first city whose text equals the tapped suggestion wins, so duplicate "city,
        // country" pairs resolve to the earlier row, and no match sets citiesData to null.
        binding.pending.onItemClickListener= OnItemClickListener { parent, _, position, _ ->
            // The picked suggestion names the city that OK confirms.
            citiesData = cities?.filterIsInstance<CitiesData>()?.firstOrNull { "${it.city}, ${it.country}" == parent.getItemAtPosition(position) }
            hideKeyboard(this@CityPickerFragment.requireContext(),binding.pending)
        }
        // Only the IME done action is consumed, closing the keyboard; other actions return false
        // so the field's default handling runs.
        binding.pending.setOnEditorActionListener(object :OnEditorActionListener{
            override fun onEditorAction(tv: TextView?, actionId:Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(this@CityPickerFragment.requireContext(),binding.pending)
                    return true
                }
                return false
            }
        })

        binding.pending.addTextChangedListener (textWatcher)
        binding.callbacks.setOnClickListener(LocationClickListener(this, 1))
        binding.mapFragment.setOnClickListener {
            if (isFragmentAttached){
                dialog?.dismiss()
            }
        }
        // Starts hidden, and tapping it hides it again.
        binding.host.setVisibility(View.GONE)
        binding.host.setOnClickListener {
            binding.host.setVisibility(View.GONE)
        }
          binding.btnOwnlocation.setOnClickListener{
              requestLocation()
          }
        // Back presses do not dismiss the dialog; the two click handlers above dismiss it while
        // the fragment is attached.
        dialog?.setCancelable(false)
    }

    /**
     * Hides the soft keyboard of the window that holds v.
     */
    fun hideKeyboard(context: Context, v: View) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
    }

    var isLocationPending: Boolean = false

    var   lastLocationTime : Long=-1L

    var isCitiesLoaded: Boolean =false

    var isDialogShown : Boolean=false
    /**
     * Only afterTextChanged acts: clearing the field hides mapHolder.
     */
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable) {
            if (editable.isEmpty()) {
                binding.mapHolder.visibility = View.GONE
            }
        }
    }


    /**
     * Runs for every outcome of the location request, receiving null on failure, cancellation or
     * when no cached location exists. Locale.US keeps a dot as the decimal separator whatever the
     * device language, so 51.5074, -0.1278 is written as "51.51, -0.13". The lookup runs in the
     * fragment's lifecycleScope, so it is cancelled when the fragment is destroyed.
     */
    val onLocationFound: (Location?) -> Unit = { location ->
        isLocationPending = false
        if (location != null && isFragmentAttached) {
            binding.pending.setText(String.format(Locale.US, "%.2f, %.2f", location.latitude, location.longitude))
            // The fix's city is looked up (LocationFixTask) and becomes the place OK confirms.
            lifecycleScope.launch(Dispatchers.IO) { LocationFixTask(location, this@CityPickerFragment).invoke(this) }
        }
    }
    /**
     * Records the request time and asks the fused provider for its cached last location, not a
     * fresh reading. When neither location permission check returns 0, nothing is requested and
     * onLocationFound is never called.
     */
    fun requestLocation() {
        lastLocationTime=System.currentTimeMillis()
        val requireActivity: CleanPrayerTimesMain = mainActivity!!
        val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity)
        val onLocation: (Location?) -> Unit = { location -> onLocationFound(location) }
        if (ContextCompat.checkSelfPermission(requireActivity, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(requireActivity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            val lastLocation: Task<Location>? = fusedLocationClient.lastLocation
            lastLocation?.addOnSuccessListener { location -> onLocation(location) }
                ?.addOnFailureListener { onLocation(null) }
                ?.addOnCanceledListener { onLocation(null) }
        }
    }


}

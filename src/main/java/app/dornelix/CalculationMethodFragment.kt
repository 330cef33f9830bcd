/*
 * Shows a full-screen dialog of prayer-time calculation settings: a list of calculation methods
 * plus day-adjustment, Asr-method and 12/24-hour radio groups, each in an expandable section. Data
 * flows in a loop. View listeners turn user input into PrayerUiState events on settingsViewModel,
 * and a collector of its uiState writes the state back into the views, allowing input only while
 * the edit switch is on. A second collector hides the ivBillingBookmark icon for premium users,
 * and a native ad is loaded or shown in adFrame. tinyDB and nativeAdsManager are pulled from the
 * Hilt component during onAttach, which must run before onViewCreated uses them; binding lives
 * from onCreateView until onDestroyView.
 */
package app.dornelix

import app.calendar3.CalcMethodAdapter
import app.ads.AdPlacement
import app.ads.AdManager
import app.ads.loadNativeAd
import app.azan.EventLogger
import app.prayer.model.FilterOption
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.billing3.PremiumViewModel2
import app.quran.qari.CalcDialogBinding
import app.di.AppModule
import app.di.ModuleComponent
import free.alquran.holyquran.R
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.cachapa.expandablelayout.ExpandableLayout
import app.notify.TinyDB
import app.util3.ActivityUtils
import android.content.ContextWrapper
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions

/**
 * A DialogFragment that also acts as its own Hilt component holder, supplying a wrapped context,
 * inflater and view-model factory.
 */
class CalculationMethodFragment :
    DialogFragment(),
    GeneratedComponentManager<Any> {
    /**
     * Assigned in inject() during onAttach and passed to the adapter in onViewCreated.
     */
    lateinit var tinyDB: TinyDB

    val settingsViewModel: DorneLixViewModel by viewModels()
    val homeViewModel: PremiumViewModel2 by viewModels()
    var adapter: CalcMethodAdapter? = null
    var binding: CalcDialogBinding? = null
    /**
     * Dismissed on detach and when the bookmark icon is clicked.
     */
    var disposable: LoadingDialog? = null
    /**
     * Sent once, as a CalcMethodEvent, each time the view is created.
     */
    var selectedMethod: Int = -1

    @Inject
    lateinit var nativeAdsManager: AdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if called before the dialog is built, so it runs in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.AppTheme3)
    }

    /**
     * Called when the fragment's view has been created.
     *
     * @param view The view of the fragment.
     * @param savedInstanceState The state of the fragment.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.logEvent("ps_screen_std", "ps_screen_std")

        // binding is set in onCreateView, so this block runs; it is null only after onDestroyView.
        binding?.apply {

            adapter =
                CalcMethodAdapter(
                    view.context,
                    tinyDB,
                ).apply {
                    // Choosing a method in the list collapses the calculation-method section.
                    setOnSelectionListener {
                        updateDropdown(expandableLayoutClcMthd, imgDropdownCalmthd, false)
                    }
                }
            rvCalculationMethod.layoutManager =
                LinearLayoutManager(view.context)
            rvCalculationMethod.setHasFixedSize(true)
            // With no item animator, the submitList call on every state emission updates rows
            // without animating them.
            rvCalculationMethod.itemAnimator = null

            rvCalculationMethod.adapter = adapter

            // Each section button passes the opposite of the section's current state, so a closed
            // section opens and an open one closes. binding!! is reached only from clicks, which
            // need the view to exist.
            btnHiriAdjust.setOnClickListener {
                updateDropdown(
                    binding!!.expandableLayoutAdjust,
                    imgDropdownAdjust,
                    !binding!!.expandableLayoutAdjust.isExpanded,
                )
            }
            btnAsarMthd.setOnClickListener {
                updateDropdown(
                    binding!!.expandableLayoutAsarMthd,
                    imgDropdownAsarmthd,
                    !binding!!.expandableLayoutAsarMthd.isExpanded,
                )
            }
            // The collector writes editCalc back into this switch; a CompoundButton only calls its
            // listener when the value changes, so an equal write sends no event.
            switchCalculation.setOnCheckedChangeListener { _, isChecked ->
                settingsViewModel.onEvent(PrayerUiState.CalculationSwitched(isChecked))
            }
            btnCalcMthd.setOnClickListener {
                updateDropdown(
                    binding!!.expandableLayoutClcMthd,
                    imgDropdownCalmthd,
                    !binding!!.expandableLayoutClcMthd.isExpanded,
                )
            }
            btnTimeformat.setOnClickListener {
                updateDropdown(
                    binding!!.expandableLayoutTimeformat,
                    imgDropdownTimeformat,
                    !binding!!.expandableLayoutTimeformat.isExpanded,
                )
            }
            ivBillingBookmark.setOnClickListener {
                disposable?.dismiss()
            }
            btnBack.setOnClickListener {
                activity?.onBackPressed()
            }

            // On each expansion step, scrolls to the bottom of the scroll content so the
            // time-format options come into view.
            expandableLayoutTimeformat.setOnExpansionUpdateListener { _, _ ->
                nsvCalc.smoothScrollTo(0, nsvCalc.getChildAt(0).height)
            }
        }
        binding?.apply {
            // The false callback sent to the radio that loses its check is ignored, so each
            // selection sends exactly one event.
            rbTwodaysago.setOnCheckedChangeListener { _, b ->
                if (b) {
                    settingsViewModel.onEvent(PrayerUiState.TwoDaysAgoChanged(b))
                }
            }

            rbOnedayago.setOnCheckedChangeListener { _, b ->
                if (b) {
                    settingsViewModel.onEvent(PrayerUiState.OneDayAgoChanged(b))
                }
            }

            rbDaynone.setOnCheckedChangeListener { _, b ->
                if (b) {
                    settingsViewModel.onEvent(PrayerUiState.NoneChanged(b))
                }
            }
            rbOnedayahead.setOnCheckedChangeListener { _, b ->
                if (b) {
                    settingsViewModel.onEvent(PrayerUiState.OneDayAheadChanged(b))
                }
            }
            rbTwodaysahead.setOnCheckedChangeListener { _, b ->
                if (b) {
                    settingsViewModel.onEvent(PrayerUiState.TwoDaysAheadChanged(b))
                }
            }
            // Like the other radio listeners, the hour-format listeners only act when checked.
            rbHour12.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    settingsViewModel.onEvent(PrayerUiState.TimeFormatChanged("12"))
                }
            }
            rbHour24.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    settingsViewModel.onEvent(PrayerUiState.TimeFormatChanged("24"))
                }
            }
            // Asr code 2 goes with rbHanfi and 1 with rbShafi, the same mapping the collector
            // reads back into the title and radios.
            rbHanfi.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    settingsViewModel.onEvent(PrayerUiState.AsarMethodChanged(2))
                }
            }
            rbShafi.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    settingsViewModel.onEvent(PrayerUiState.AsarMethodChanged(1))
                }
            }
        }
        // The item the opener asked for (a prayer index's ShowDorneLixEvent); -1 when none.
        settingsViewModel.onEvent(CalcMethodEvent(selectedMethod))

        viewLifecycleOwner.lifecycleScope.launch {
            // Declared outside repeatOnLifecycle, so it keeps the last editCalc across stop and
            // restart of collection.
            var wasEditing = false
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                settingsViewModel.uiState.collectLatest { uiState ->

                    binding?.apply {
                        switchCalculation.isChecked = uiState.editCalc
                        // The subtitle shows the auto label when the calculation is automatic and
                        // the custom label otherwise.
                        val noneCalcMethod = uiState.isCalculationAuto
                        textViewSubCalc.text =
                            if (noneCalcMethod) {
                                getString(R.string.str_auto)
                            } else {
                                getString(R.string.str_custom)
                            }
                        txtClcasarTitle.text =
                            if (uiState.asarMethod == 2) {
                                getString(R.string.hanafi)
                            } else {
                                getString(R.string.shafi)
                            }
                        // Setting isChecked on rbHour12/rbHour24 runs their listeners, which send
                        // TimeFormatChanged only for the radio being checked. The same assignments
                        // repeat after submitList.
                        rbHour12.isChecked = uiState.timeFormat == FilterOption.HOUR_12
                        rbHour24.isChecked = uiState.timeFormat == FilterOption.HOUR_24
                        // Any format other than HOUR_12 shows the 24-hour label.
                        txtSubTimeformat.text =
                            if (uiState.timeFormat == FilterOption.HOUR_12) {
                                getString(R.string.str_12)
                            } else {
                                getString(R.string.str_24)
                            }
                        // editCalc decides whether every radio and list row accepts clicks, so the
                        // values can only be changed while the switch is on.
                        if (uiState.editCalc) {
                            rbShafi.isClickable = true
                            rbHanfi.isClickable = true
                            rbDaynone.isClickable = true
                            rbOnedayago.isClickable = true
                            rbOnedayahead.isClickable = true
                            rbTwodaysago.isClickable = true
                            rbTwodaysahead.isClickable = true
                            rbHour12.isClickable = true
                            rbHour24.isClickable = true
                            // Example: when editCalc goes false to true, all four sections open;
                            // on a later emission with true again, nothing is reopened.
                            if (!wasEditing) {
                                updateDropdown(expandableLayoutAdjust, imgDropdownAdjust, true)
                                updateDropdown(expandableLayoutAsarMthd, imgDropdownAsarmthd, true)
                                updateDropdown(expandableLayoutClcMthd, imgDropdownCalmthd, true)
                                // The sections are opened only when editing turns on, so later
                                // emissions leave them as the user set them.
                                updateDropdown(expandableLayoutTimeformat, imgDropdownTimeformat, true)
                            }
                            adapter?.setListClickable(true)
                        } else {
                            // With editing off, clicks are blocked, but sections the user opened
                            // stay open.
                            adapter?.setListClickable(false)
                            rbShafi.isClickable = false
                            rbHanfi.isClickable = false
                            rbDaynone.isClickable = false
                            rbOnedayago.isClickable = false
                            rbOnedayahead.isClickable = false
                            rbTwodaysago.isClickable = false
                            rbTwodaysahead.isClickable = false
                            rbHour12.isClickable = false
                            rbHour24.isClickable = false
                        }

                        // Stored after the branch, so the next emission compares against this one.
                        wasEditing = uiState.editCalc
                        // Rows come from the state's dropDownSetting list on every emission.
                        adapter?.submitList(uiState.dropDownSetting)
                        rbHour12.isChecked = uiState.timeFormat == FilterOption.HOUR_12
                        rbHour24.isChecked = uiState.timeFormat == FilterOption.HOUR_24

                        // These writes run the Asr listeners, which only send an event when a
                        // radio actually changes to checked.
                        rbShafi.isChecked = uiState.asarMethod == 1
                        rbHanfi.isChecked = uiState.asarMethod == 2

                        // Each true value that changes a radio runs its listener above, which
                        // sends the matching event back to the view model.
                        rbDaynone.isChecked = uiState.isNoneChanged
                        rbTwodaysago.isChecked = uiState.isTwoDaysAgoChanged
                        rbTwodaysahead.isChecked = uiState.isTwoDaysAheadChanged
                        rbOnedayago.isChecked = uiState.isOneDayAgoChanged
                        rbOnedayahead.isChecked = uiState.isOneDayAheadChanged
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Premium state only toggles the bookmark icon's visibility; binding?. makes
                // emissions after onDestroyView do nothing.
                homeViewModel.state.collectLatest { state ->
                    if (state.isPremium) {
                        binding?.ivBillingBookmark?.let { it.visibility = View.GONE }
                    } else {
                        binding?.ivBillingBookmark?.let {
                            it.visibility = View.VISIBLE
                            // Asks for a new layout pass after the icon becomes visible again.
                            it.requestLayout()
                        }
                    }
                }
            }
        }

        // Sent after the CalcMethodEvent above; the collectors were launched first but only start
        // collecting once the view lifecycle reaches STARTED.
        settingsViewModel.onEvent(UiState.Initial)
        Log.d("MainActivity", "isAdLoaded= " + nativeAdsManager.isAdLoaded(AdPlacement.HOME_NATIVE))


        val adPlacement = AdPlacement.PRAYER_SETTING_NATIVE
        // An ad not yet loaded is requested with callbacks: the second hides adFrame, the null one
        // is passed as is, and the others only log.
        if (!nativeAdsManager.isAdLoaded(adPlacement)) {
            nativeAdsManager.loadNativeAd(
                this,
                adPlacement,
                binding?.adFrame,
                { Log.d("SettingFragment", "SettingFragment Ad Loaded") },
                { binding?.adFrame?.visibility = View.GONE },
                null,
                { Log.d("SettingFragment", "SettingFragment Ad Displayed") },
            )
        } else {
            // An already loaded ad is placed in adFrame without a new request.
            nativeAdsManager.showAd(
                adPlacement,
                binding?.adFrame,
            )
        }
    }

    /**
     * Inflated views get the context wrapper from FragmentComponentManager instead of the plain
     * host context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        super.onGetLayoutInflater(savedInstanceState).let { inflater ->
            inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(
                    inflater,
                    this,
                ),
            )
        }

    /**
     * Called when the fragment is detached from its parent activity.
     */
    override fun onDetach() {
        super.onDetach()
        // Runs after super.onDetach, and the safe call skips the dismissal when no dialog is set.
        disposable?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val adPlacement = AdPlacement.PRAYER_SETTING_NATIVE
        // The ad for this placement is destroyed only when it reports loaded; binding is cleared
        // afterwards, so later collector emissions find no views.
        if (nativeAdsManager.isAdLoaded(adPlacement)) {
            nativeAdsManager.destroy(adPlacement)
        }
        binding = null
    }

    /**
     * Called to create the fragment's view.
     *
     * @param inflater The layout inflater object.
     * @param container The parent view group.
     * @param savedInstanceState The state of the fragment.
     * @return The inflated view of the fragment.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_calculationmethod, container, false)
        // bind only maps the views already inflated from the layout above; it does not inflate
        // again.
        binding = CalcDialogBinding.bind(view)

        // Edge-to-edge: keep the back button below the status bar
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity?.enableEdgeToEdge()
            binding?.root?.let {
                activity?.let { it1 ->
                    ActivityUtils.setupEdgeToEdge(
                        it1,
                        it,
                    )
                }
            }
            // Pushes the back button down by the status-bar height; if there is no activity, the
            // same params are set back unchanged.
            val layoutParams = binding!!.btnBack.layoutParams as ViewGroup.MarginLayoutParams
            activity?.let { ActivityUtils.getStatusBarHeight(it) }
                ?.let { layoutParams.setMargins(0, it, 0, 0) }
            binding?.btnBack?.layoutParams = layoutParams
        }

        return binding!!.root
    }

    /**
     * Created lazily with double-checked locking; the volatile field makes the created instance
     * visible to other threads.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private var contextWrapper: ContextWrapper? = null
    private val lock = Any()
    private var injected = false
    private var isRtl = false

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) { if (componentManager == null) componentManager = FragmentComponentManager(this) }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * With no host context, null is returned unless isRtl was set true in ensureContext, in which
     * case the earlier wrapper is returned even after detach.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !isRtl) {
            return null
        }
        ensureContext()
        return contextWrapper
    }

    /**
     * Wraps the default factory, so the viewModels() delegates above build their view models
     * through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Builds the wrapper once, from the host context available at that moment; isRtl holds the
     * result of the FragmentGetContextFix check on that context.
     */
    fun ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            isRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Pulls TinyDB and the ads manager out of the generated component
    fun inject() {
        // The flag keeps injection to one run, even though both onAttach overloads call this
        // method.
        if (!injected) {
            injected = true
            // The cast fails with a ClassCastException if the component is not a ModuleComponent.
            val component = (generatedComponent() as PremiumPlanObserver) as ModuleComponent
            val module = component.module
            tinyDB = module.tinyDB.get() as TinyDB
            nativeAdsManager = AppModule.provideNativeAdsManager(module)
        }
    }

    /**
     * Re-attaching is allowed only to the same activity the existing wrapper was built on;
     * otherwise checkState throws with this message.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = contextWrapper
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        ensureContext()
        inject()
    }

    override fun onAttach(context: Context) {
        // The Fragment library's onAttach(Context) also calls onAttach(Activity) when there is a
        // host activity, so that overload usually runs first and the injected flag stops inject()
        // from running twice.
        super.onAttach(context)
        ensureContext()
        inject()
    }

    fun updateDropdown(
        layout: ExpandableLayout,
        arrow: ImageView,
        expand: Boolean,
    ) {
        // Acts only when the requested state differs from the current one. Example: expand=true on
        // a collapsed layout expands it and tints the arrow green; expand=true on an expanded
        // layout does nothing. Without a context the layout still expands but the arrow is not
        // tinted.
        if (expand && !layout.isExpanded) {
            layout.expand()
            context?.let {
                arrow.setColorFilter(
                    ContextCompat.getColor(it, R.color.dropdowntint_green),
                    PorterDuff.Mode.SRC_ATOP,
                )
            }
        } else if (!expand && layout.isExpanded) {
            layout.collapse()
            arrow.clearColorFilter()
        }
    }
}

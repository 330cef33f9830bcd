/*
 * Shows the juz index screen: it inflates a layout, checks that each required child view exists,
 * and wires the list, search, back, close and bookmark buttons to LanraToViewModel and to
 * navigation. Dependencies are pulled by hand from a Hilt fragment component built lazily on first
 * attach, and the context and layout inflater are wrapped so views reach that component.
 * Coroutines tied to the view lifecycle collect the view model's state, which switches between the
 * empty text and the list, and its effects, which show a toast, a quarter picker or navigate.
 * Injection in onAttach must precede onViewCreated, which reads remoteConfigRepo, and
 * onViewCreated must build backCallback before onResume enables it.
 */
package free.alquran.holyquran.architecture.presentation.features.lanrato

import app.ads.AdPlacement
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.quran.qari.JuzzIndexBinding
import callbacks.BackCallback
import com.ferfalk.simplesearchview.SimpleSearchView
import config.RemoteConfigRepository
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.context.ComponentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import app.data.RemoteConfigRepoImpl
import app.di.AppModule
import app.di.ModuleComponent
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import lanrato.AdConfigManager
import lanrato.DynamicMode
import lanrato.presentation.LanraToEffect
import lanrato.presentation.loadInterAds
import lanrato.presentation.OnJuzzClicked
import lanrato.presentation.ShowQuarterSelectionDialog
import app.dialogs.QuarterPickerDialog
import android.support.v4.media.session.q
import lanrato.presentation.ShowBookmarkSnackbar
import lanrato.LanraToUIState
import lanrato.presentation.LanraToViewModel
import lanrato.presentation.UpdateSearchQuery
import app.prayer.settings.JuzzListLoader
import kotlinx.coroutines.launch
import nativeads.SearchQueryListener
import app.ads.AdManager
import app.billing3.PremiumViewModel2
import search.SearchOpenListener
import app.policy.ConfigHolder
import callbacks.BackPressCallback
import lanrato.SearchQueryChanged
import nativeads.NativeAdsManager

/**
 * Implements GeneratedComponentManager so Hilt lookups made through this fragment or its wrapped
 * context reach the lazily built FragmentComponentManager.
 */
class CleanLanraToFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Built once by initContextWrapper and returned from getContext, so callers get the
     * component-aware context rather than the raw host context.
     */
    private var componentContext: ComponentContextWrapper? = null
    /**
     * Read from FragmentGetContextFix when the wrapper is first built; when true, getContext still
     * returns the wrapper after the host context has gone, otherwise it returns null then.
     */
    private var contextFixDisabled = false

    // Runtime component (manual init)
    @Volatile
    private var componentManager: FragmentComponentManager? = null

    private val lock = Any()

    /**
     * Creates the manager at most once: the second null check inside the lock stops two threads
     * that both passed the first check from each building one.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // The manager is non-null here, since both branches above leave it set.
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        return if (super.getContext() == null && !contextFixDisabled) null else {
            initContextWrapper()
            componentContext
        }
    }

    /**
     * Idempotent: only the first call builds the wrapper and reads the flag, so getContext and
     * both onAttach overloads can all call it.
     */
    fun initContextWrapper() {
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Guards injectIfNeeded so whichever onAttach overload runs first does the work and later
     * calls are no-ops.
     */
    private var injected = false
    /**
     * Wraps the default factory with Hilt's fragment factory; viewModels() and the premium lazy
     * both go through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Resolves the module from the generated component and pulls each dependency from its
     * provider; the lateinit fields stay unset until this has run.
     */
    fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val singletonComponent =
                (generatedComponent() as ModuleComponent).module
            juzzListLoader = singletonComponent.juzzListLoader.get() as JuzzListLoader
            interAdsManager = singletonComponent.configHolder.get() as ConfigHolder
            remoteConfigRepo = singletonComponent.remoteConfigRepo.get() as RemoteConfigRepository
            nativeAdsManager = AppModule.provideNativeAdsManager(singletonComponent)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        injectIfNeeded()
    }

    /**
     * Null until injectIfNeeded runs, so lanraToRepository throws a NullPointerException if read
     * before attach.
     */
    private var juzzListLoader: JuzzListLoader? = null

    /** The juz rows and their quarter pages, read by the quarter picker. */
    val lanraToRepository: JuzzListLoader
        get() = juzzListLoader!!

    /**
     * Set in onCreateView and cleared in onDestroyView; the click listeners' binding!! calls rely
     * on the view still existing when they fire.
     */
    var binding: JuzzIndexBinding? = null

    lateinit var interAdsManager: ConfigHolder

    private lateinit var nativeAdsManager: NativeAdsManager

    /**
     * The list's adapter, created in onViewCreated; its click callbacks read back its own items.
     */
    var adConfigManager: AdConfigManager? = null

    lateinit var remoteConfigRepo: RemoteConfigRepository

    /**
     * Resolved on first access through the Hilt-wrapped defaultViewModelProviderFactory.
     */
    private val lanraToLazy: Lazy<LanraToViewModel> = viewModels()
    val lanraToViewModel: LanraToViewModel
        get() = lanraToLazy.value

    /**
     * Scoped to this fragment's own viewModelStore, so the premium model lives and dies with this
     * fragment rather than the activity.
     */
    private val premiumViewModelLazy = createViewModelLazy(
        viewModelClass = PremiumViewModel2::class,
        storeProducer = { this.viewModelStore },
        factoryProducer = { this.defaultViewModelProviderFactory },
        extrasProducer = { this.defaultViewModelCreationExtras }
    )

    // --- Lifecycle ---

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false; the fragment manager adds the returned root itself.
        val view = inflater.inflate(R.layout.fragment_juzz_index, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.ic_search_line
        val searchIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (searchIcon != null) {
            missingId = R.id.iv_back
            val backButton = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
            if (backButton != null) {
                missingId = R.id.iv_billing_bookmark
                val bookmarkButton = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (bookmarkButton != null) {
                    missingId = R.id.juz_main
                    val mainLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    if (mainLayout != null) {
                        missingId = R.id.recyclerView_juzz
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                        if (recyclerView != null) {
                            missingId = R.id.search_view
                            val searchView = ViewBindings.findChildViewById<SimpleSearchView>(view, missingId)
                            if (searchView != null) {
                                missingId = R.id.tv_title
                                val title = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId)
                                if (title != null) {
                                    missingId = R.id.txt_noitem
                                    val noItemText = ViewBindings.findChildViewById<TextView>(view, missingId)
                                    if (noItemText != null) {
                                        // The layout's root must be a ConstraintLayout, otherwise
                                        // this cast throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        // Each found view is stored under a binding field; later
                                        // code casts these fields back to the view types found
                                        // here.
                                        binding = JuzzIndexBinding().apply {
                                            host = searchIcon
                                            callbacks = backButton
                                            mapCallback = bookmarkButton
                                            juzzMain = mainLayout
                                            mapFragment = recyclerView
                                            mapHolder = searchView
                                            pending = title
                                            savedState = noItemText
                                        }
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId still holds that view's id, so a
        // missing tv_title reports the resource name of R.id.tv_title.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ads variant 0 picks RECITATION_BACKPRESS_INTER and any other value picks
        // JUZZ_BP_INDEX_INTERSTITIAL; the cast throws if the injected repository is another
        // implementation.
        adPlacement =
            if ((remoteConfigRepo as RemoteConfigRepoImpl).getAdsVariant() == 0)
                AdPlacement.RECITATION_BACKPRESS_INTER
            else
                AdPlacement.JUZZ_BP_INDEX_INTERSTITIAL

        // Pads the main layout by the status-bar top and navigation-bar bottom, for example a 24px
        // status bar and 48px navigation bar give padding (0, 24, 0, 48); the insets are returned
        // unconsumed so children still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.juzzMain as ConstraintLayout) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            val nb = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(0, sb.top, 0, nb.bottom); insets }


        // The vertical layout manager is attached only while an activity is present.
        if (activity != null) {
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            (binding!!.mapFragment as RecyclerView).setLayoutManager(linearLayoutManager)
        }

        val showBookmark = arguments?.getBoolean("isShowBookmark") ?: false
        // The first lambda sends OnJuzzClicked with the tapped row and its indexOf position in the
        // adapter's current items (the first equal row, or -1 if absent); the second hides the
        // keyboard.
        adConfigManager = AdConfigManager(showBookmark, {
            lanraToViewModel.onEvent(OnJuzzClicked(it, adConfigManager!!.items.indexOf(it)))
        }, {
            hideKeyboard()
        })
        (binding!!.mapFragment as RecyclerView).adapter = adConfigManager

        // Close
        (binding!!.callbacks as AppCompatImageView).setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }


        (binding!!.mapCallback as ImageView).setOnClickListener {
            // The bookmark button leads to the premium screen.
            findNavController().navigate(R.id.action_lanraToFragment_to_premiumFragment)
        }

        // Search icon — open SearchView
        (binding!!.host as ImageView).setOnClickListener {
            (binding!!.mapHolder as SimpleSearchView).showSearch()
            (binding!!.pending as AppCompatTextView).visibility = View.GONE
        }

        // Search view open / close
        (binding!!.mapHolder as SimpleSearchView).setOnSearchViewListener(SearchOpenListener(this))
        // Search text change
        (binding!!.mapHolder as SimpleSearchView).setOnQueryTextListener(SearchQueryListener(this))

        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and a new one is added on the next onViewCreated.
        backCallback = BackCallback(this)
        // Handle back
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backCallback
        )


        // Collect effects and ui state
        viewLifecycleOwner.lifecycleScope.launch {
            // Effects are handled only while the view exists; the coroutine is cancelled with the
            // view lifecycle.
            lanraToViewModel.effects.collect { effect ->
                handleEffect(effect)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lanraToViewModel.viewState.collect { state -> render(state) }
        }

        // This collector uses the view's lifecycleScope, so it stops when the view is destroyed
        // and starts again on the next onViewCreated. The empty body
        // only keeps the flow subscribed.
        viewLifecycleOwner.lifecycleScope.launch {
            lanraToViewModel.readUiState.collect { }
        }
        // The placement's interstitial, loaded in the fragment's own scope as the surah index
        // loads its own.
        lifecycleScope.launch { loadInterAds() }

        // With no arguments this defaults to false and -1; DynamicMode is sent on every
        // onViewCreated, so a recreated view resends it.
        val showBookmark2 = arguments?.getBoolean("isShowBookmark") ?: false
        val bookmarkSelection = arguments?.getInt("bookmarkSelection", -1) ?: -1
        lanraToViewModel.onEvent(DynamicMode(showBookmark2, bookmarkSelection))

        (activity as? BaseActivity)?.setBannerBackgroundTransparent()
    }



    // --- Rendering ---

    private fun render(state: LanraToUIState) {
        // Any exception from the view updates or submitList is printed and swallowed, leaving the
        // views as they were when it was thrown.
        try {
            // An empty list shows the no-item text and hides the list; the safe casts make both
            // updates no-ops once binding is null.
            if (state.items.isEmpty()) {
                (binding?.savedState as? TextView)?.visibility = View.VISIBLE
                (binding?.mapFragment as? RecyclerView)?.visibility = View.GONE
            } else {
                (binding?.savedState as? TextView)?.visibility = View.GONE
                (binding?.mapFragment as? RecyclerView)?.visibility = View.VISIBLE
            }

            // Submitted even when empty, so the adapter drops the old rows.
            adConfigManager?.submitList(state.items)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // --- Effects ---
    var adPlacement: AdPlacement = AdPlacement.RECITATION_BACKPRESS_INTER

    /**
     * Effects other than the four handled below are ignored.
     */
    private fun handleEffect(effect: LanraToEffect) {
        when (effect) {
            is ShowBookmarkSnackbar -> Toast.makeText(
                requireContext(),
                effect.message,
                Toast.LENGTH_SHORT
            ).show()

            is LanraToEffect.NavigateBack -> findNavController().popBackStack()

            is ShowQuarterSelectionDialog -> QuarterPickerDialog(requireActivity()).apply {
                // The picker opens on the juz's start.
                selectedQuarter = 1
                // The dialog shows the tapped juz's Arabic image.
                imageResId = effect.item.arabicImageRes
                pending = q(this@CleanLanraToFragment, effect.item)
            }.show()

            is LanraToEffect.OpenQuran -> findNavController().navigate(R.id.action_juzz_to_quran_fragment, null)

            else -> Unit
        }
    }

    private lateinit var backCallback: BackPressCallback

    override fun onResume() {
        super.onResume()
        // Re-enabled on every resume, so the back callback is active whenever the screen is in
        // front.
        backCallback.isEnabled = true

        // Locks the activity to portrait while this screen is resumed.
        activity?.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Asks the premium model to refresh on every return to the screen.
        premiumViewModelLazy.value.requestPremiumRefresh()

        // Cleared on each resume, so a native-ad release skipped earlier is not skipped again
        // unless the flag is set anew.
        skipNativeRelease = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the native ad only when the activity is not changing configuration, the ad is
        // loaded and the skip flag is false; with no activity the comparison to false fails and
        // nothing is released.
        if (activity?.isChangingConfigurations == false && nativeAdsManager.isAdLoaded(
                AdPlacement.JUZZ_INDEX_NATIVE) && !skipNativeRelease){
            nativeAdsManager.destroy(AdPlacement.JUZZ_INDEX_NATIVE)
        }
        // Cleared after the ad check so later binding reads see null instead of a dead view.
        binding = null
    }


    /**
     * Restores the title hidden when search opened and sends SearchQueryChanged(null) to the view
     * model.
     */
    fun closeSearch() {
        hideKeyboard()
        (binding!!.mapHolder as SimpleSearchView).clearFocus()
        (binding!!.mapHolder as SimpleSearchView).closeSearch(false)
        (binding!!.pending as AppCompatTextView).visibility = View.VISIBLE
        lanraToViewModel.onEvent(SearchQueryChanged(null))
    }

    /**
     * Clones the inflater with a component-aware context so views inflated by this fragment can
     * reach its Hilt component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    /**
     * Throws IllegalStateException if the fragment is reattached to an activity other than the one
     * its existing wrapper came from, then initialises and injects as the other overload does.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initContextWrapper()
        injectIfNeeded()
    }

    // --- Input Methods
    fun hideKeyboard() {
        // Hide keyboard if open
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Only a focused view's window token can close the keyboard, so nothing is done when no
        // view has focus.
        val currentFocusView = activity?.currentFocus
        if (currentFocusView != null) {
            inputMethodManager?.hideSoftInputFromWindow(
                currentFocusView.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }


    /**
     * When true, onDestroyView keeps the native ad loaded; onResume sets it back to false.
     */
    private var skipNativeRelease = false
}

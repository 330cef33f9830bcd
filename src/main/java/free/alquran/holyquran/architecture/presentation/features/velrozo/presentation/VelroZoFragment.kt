/*
 * Shows a surah list screen, either with a bookmark-style adapter or a full surah adapter
 * depending on the "isShowBookmark" argument. Dependencies are pulled in by inject() during
 * onAttach, before onViewCreated reads remoteConfigRepo to choose the interstitial placement.
 * onCreateView binds the layout's views by hand, then onViewCreated wires the adapters, the click,
 * search and back-press listeners, and launches coroutines on the view and fragment lifecycle
 * scopes. Closing search restores the top bar and the list margin. onDestroyView may destroy the
 * surah index native ad and then drops the binding.
 */
package free.alquran.holyquran.architecture.presentation.features.velrozo.presentation

import app.ads.AdPlacement
import app.azan.EventLogger
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppUtils
import app.quran.qari.SurahIndexBinding
import app.audiolist.AudioItemDiffCallback
import app.audiolist.BookmarkAdapter
import callbacks.SurahBackCallback
import com.ferfalk.simplesearchview.SimpleSearchView
import com.intuit.sdp.R.dimen
import app.util3.ActivityUtils
import componentmanager.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import configrepo.RemoteConfigRepository
import coroutine.CoroutineLauncher
import app.di.ModuleComponent
import app.di.AppModule
import app.events.SearchQueryChangedEvent
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import nativeads.SurahSearchViewListener
import app.ads.AdManager
import app.music.ui.MusicPlayerViewModel
import app.policy.ConfigHolder
import dagger.hilt.internal.Preconditions
import app.billing3.PremiumViewModel2
import app.download.RecitationViewModel
import app.data.RemoteConfigRepoImpl
import search.SurahQueryListener
import app.velrozo.repeatOnStartedCollector
import app.velrozo.SurahAdapter
import app.velrozo.VelroZoAdsCoroutine
import app.velrozo.VelroZoClickListener
import velrozo.VelroZoFragmentInjector
import app.velrozo.VelroZoLifecycleCoroutine
import app.velrozo.SurahItemActionListener
import app.velrozo.SurahItemSelectListener
import app.velrozo.SurahViewModel
import viewlookup.ViewLookup
import app.util5.ViewModelFactoryWrapper
import nativeads.NativeAdsManager

class VelroZoFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Set by inject() from the module's configHolder provider; because it is lateinit, reading it
     * before onAttach throws.
     */
    lateinit var interAdsManager: ConfigHolder

    lateinit var nativeAdsManager: NativeAdsManager

    /**
     * Default placement; onViewCreated overwrites it on each view creation, keeping this value for
     * ads variant 0 and switching to SURAH_BP_INDEX_INTERSTITIAL for any other variant.
     */
    var interstitialPlacement: AdPlacement = AdPlacement.RECITATION_BACKPRESS_INTER

    lateinit var remoteConfigRepo: RemoteConfigRepository

    var isLoaded = false
    /**
     * Replaced from the arguments bundle when one is present; getBoolean gives false when the key
     * is missing, so non-null arguments without the key select the plain surah list.
     */
    var isShowBookmark = true
    /**
     * onResume resets this to false; while it is true, onDestroyView leaves the native ad in
     * place.
     */
    var skipAdOnDestroy = false

    // Lazy ViewModels using delegates
    val surahViewModel: SurahViewModel by viewModels({ requireActivity() })
    /** The surah list's view model, as the qari collector (viewModel) and the intent collector (viewModel()) name it. */
    val viewModel get() = surahViewModel
    /**
     * Both accessors return surahViewModel, whose store owner is requireActivity(), so the same
     * instance is shared with the activity and outlives this fragment's view.
     */
    fun viewModel() = surahViewModel
    val rootViewModel: RecitationViewModel by activityViewModels()
    /**
     * Supplies playerState.currentSurahId, which scrollToSurah uses directly as an adapter
     * position.
     */
    val lastReadViewModel: MusicPlayerViewModel by activityViewModels()
    /**
     * onResume asks it for a premium refresh each time the fragment resumes.
     */
    private val bookmarkViewModel: PremiumViewModel2 by activityViewModels()

    /**
     * Created only in bookmark mode; it stays null otherwise.
     */
    var surahAdapter: BookmarkAdapter? = null
    var _binding: SurahIndexBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    val binding get() = _binding!!
    /**
     * Created only when isShowBookmark is false.
     */
    var listAdapter: SurahAdapter? = null

    // --- Hilt component plumbing ---
    var wrappedContext: Context? = null
    /**
     * Set once, when initContext first builds the wrapper; while true, getContext keeps returning
     * the wrapper even after the base context is gone.
     */
    var isRtlLayout: Boolean = false
    /**
     * Volatile together with componentLock supports the double-checked creation in
     * componentManager().
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentLock = Any()
    /**
     * Guards inject() so that the two onAttach overloads, which can both run, assign the
     * dependencies only once.
     */
    var injected = false


    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * The first null check skips the lock once the manager exists; the second, inside the lock,
     * stops two threads that both saw null from each creating a manager.
     */
    private fun componentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    override fun getContext(): Context? {
        // With no base context this returns null unless isRtlLayout is set. When it is set, the
        // wrapper already exists, so initContext does nothing and the earlier wrapper is returned.
        if (super.getContext() == null && !isRtlLayout) return null
        initContext()
        return wrappedContext
    }

    /**
     * Compares the activity behind an existing wrapper with the new one; a different activity
     * fails the precondition with the message below.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        wrappedContext?.let {
            Preconditions.checkArgument(
                FragmentComponentManager.findActivity(it) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
            )
        }
        initContext()
        inject()
    }

    override fun onAttach(context: Context) {
        // In AndroidX, super.onAttach(Context) also calls onAttach(Activity) when hosted by an
        // activity, so the work may already be done; the null and injected guards make the next
        // two calls no-ops in that case.
        super.onAttach(context)
        initContext()
        inject()
    }

    /**
     * Builds the wrapper from the base context only once; later calls, including those from
     * getContext, reuse it.
     */
    fun initContext() {
        if (wrappedContext == null) {
            wrappedContext = ComponentContextWrapper(super.getContext(), this)
            isRtlLayout = AppUtils.isFragmentContextFixDisabled(super.getContext())
        }
    }

    /**
     * The generated component must implement both VelroZoFragmentInjector and ModuleComponent,
     * otherwise the casts throw. Each dependency is taken from the module, two of them through
     * provider get() calls.
     */
    fun inject() {
        if (!injected) {
            injected = true
            val component =
                ((generatedComponent() as VelroZoFragmentInjector) as ModuleComponent).module
            interAdsManager = component.configHolder.get() as ConfigHolder
            nativeAdsManager = AppModule.provideNativeAdsManager(component)
            remoteConfigRepo = component.remoteConfigRepo.get() as RemoteConfigRepository
        }
    }

    /**
     * Passes the default factory to ViewModelFactoryWrapper, so viewModels() and
     * activityViewModels() in this fragment are created through the wrapped factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.createLocationViewModelFromFragment(
            this,
            super.defaultViewModelProviderFactory
        )
    // -------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_surah_index, container, false)
        // Each required view is looked up in turn; the id last tried names the missing view
        var id = R.id.btn_qari_opener
        // The qari opener button is stored in the binding as topRightSize.
        val btnQariOpener = ViewLookup.findChildViewById(view, id) as ConstraintLayout?
        if (btnQariOpener != null) {
            id = R.id.clTop
            val clTop = ViewLookup.findChildViewById(view, id) as ConstraintLayout?
            if (clTop != null) {
                id = R.id.imageLayout
                // imageLayout, imageViewDownloadable and reciter_text are only checked for
                // presence; they are not kept in the binding.
                if (ViewLookup.findChildViewById(view, id) as CardView? != null) {
                    id = R.id.imageViewDownloadable
                    if (ViewLookup.findChildViewById(view, id) as ImageView? != null) {
                        id = R.id.img_qari
                        val imgQari = ViewLookup.findChildViewById(view, id) as ImageView?
                        if (imgQari != null) {
                            id = R.id.iv_back
                            val ivBack = ViewLookup.findChildViewById(view, id) as ImageView?
                            if (ivBack != null) {
                                id = R.id.progress_surah
                                val progressSurah = ViewLookup.findChildViewById(view, id) as ProgressBar?
                                if (progressSurah != null) {
                                    id = R.id.reciter_text
                                    if (ViewLookup.findChildViewById(view, id) as TextView? != null) {
                                        id = R.id.recyclerView_surah
                                        val recyclerViewSurah =
                                            ViewLookup.findChildViewById(view, id) as RecyclerView?
                                        if (recyclerViewSurah != null) {
                                            id = R.id.search_view
                                            val searchView =
                                                ViewLookup.findChildViewById(view, id) as SimpleSearchView?
                                            if (searchView != null) {
                                                id = R.id.surah_top_bar
                                                val surahTopBar =
                                                    ViewLookup.findChildViewById(view, id) as LinearLayout?
                                                if (surahTopBar != null) {
                                                    id = R.id.tv_title
                                                    val tvTitle =
                                                        ViewLookup.findChildViewById(view, id) as AppCompatTextView?
                                                    if (tvTitle != null) {
                                                        id = R.id.txt_noitem
                                                        val txtNoitem =
                                                            ViewLookup.findChildViewById(view, id) as TextView?
                                                        if (txtNoitem != null) {
                                                            id = R.id.txt_qarititle
                                                            val txtQarititle =
                                                                ViewLookup.findChildViewById(view, id) as TextView?
                                                            if (txtQarititle != null) {
                                                                // The layout root has to be a ConstraintLayout, or
                                                                // this cast throws.
                                                                val root = view as ConstraintLayout
                                                                val newBinding = SurahIndexBinding()
                                                                newBinding.root = root
                                                                newBinding.topRightSize = btnQariOpener
                                                                newBinding.clTop = clTop
                                                                newBinding.imgQari = imgQari
                                                                newBinding.ivBack = ivBack
                                                                newBinding.progressSurah = progressSurah
                                                                newBinding.recyclerViewSurah = recyclerViewSurah
                                                                newBinding.search = searchView
                                                                newBinding.surahTopBar = surahTopBar
                                                                // tv_title is stored as leftEdge, which the click
                                                                // listener and search handling use later.
                                                                newBinding.leftEdge = tvTitle
                                                                newBinding.txtNoitem = txtNoitem
                                                                newBinding.txtQarititle = txtQarititle
                                                                _binding = newBinding
                                                                return root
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
        // This is reached as soon as any lookup returns null, and id then holds that view's id.
        // For example, if search_view is absent, the message names search_view and no later ids
        // are tried.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { isShowBookmark = it.getBoolean("isShowBookmark") }

        // Requires the injected repository to be a RemoteConfigRepoImpl, since getAdsVariant is
        // called on that class.
        if ((remoteConfigRepo as RemoteConfigRepoImpl).getAdsVariant() == 0) {
            interstitialPlacement = AdPlacement.RECITATION_BACKPRESS_INTER
        } else {
            interstitialPlacement = AdPlacement.SURAH_BP_INDEX_INTERSTITIAL
        }
        EventLogger.logEvent("surah_index_screen_std", "surah_index_screen_std")
        // Pads clTop from the top, using values computed by ActivityUtils.
        ActivityUtils.applyTopPadding(requireActivity(), binding.clTop as ConstraintLayout)
        // Set up adapters and the RecyclerView
        if (isShowBookmark) {
            // The diff callback built with 0 is handed to BookmarkAdapter, and item clicks go to
            // action listener 4.
            val boundaryCallback = AudioItemDiffCallback<Any>(0)
            surahAdapter = BookmarkAdapter(boundaryCallback)
            surahAdapter?.clickListener = SurahItemActionListener(4, this)

            (binding.recyclerViewSurah as RecyclerView).apply {
                layoutManager = LinearLayoutManager(activity)
                setAdapter(surahAdapter)
            }

            // Runs after the layout manager and adapter are attached, since scrollToSurah returns
            // early when the RecyclerView has no layout manager.
            scrollToSurah()
        } else {
            // Row actions are routed back to this fragment through action listeners 0 to 2 and
            // select listeners 0 and 1.
            listAdapter = SurahAdapter(
                SurahItemActionListener(0, this),
                SurahItemActionListener(1, this),
                SurahItemActionListener(2, this),
                SurahItemSelectListener(0, this),
                SurahItemSelectListener(1, this)
            )

            surahAdapter?.clickListener = SurahItemActionListener(3, this)

            (binding.recyclerViewSurah as RecyclerView).apply {
                layoutManager = LinearLayoutManager(activity)
                adapter = listAdapter
            }

            scrollToSurah()

        }

        (activity as BaseActivity?)?.setBannerBackgroundTransparent()

        // Click listeners
        (binding.ivBack as ImageView).setOnClickListener(VelroZoClickListener(0, this))
        (binding.topRightSize as ConstraintLayout).setOnClickListener(VelroZoClickListener(1, this))
        (binding.leftEdge as AppCompatTextView).setOnClickListener(VelroZoClickListener(2, this))

        (binding.search as SimpleSearchView).setOnQueryTextListener(SurahQueryListener(this))
        (binding.search as SimpleSearchView).setOnSearchViewListener(SurahSearchViewListener(this))

        // The two coroutines started on the view lifecycle scope are cancelled when the view is
        // destroyed. The ads coroutine uses the fragment's lifecycleScope, so it lives until the
        // fragment itself is destroyed. The back callback below is tied to viewLifecycleOwner, so
        // each view re-creation registers it afresh without stacking.
        CoroutineLauncher.launch(
            viewLifecycleOwner.lifecycleScope,
            null,
            VelroZoLifecycleCoroutine(this),
            3
        )
        CoroutineLauncher.launch(
            viewLifecycleOwner.lifecycleScope,
            null,
            { repeatOnStartedCollector(this@VelroZoFragment) },
            3
        )
        CoroutineLauncher.launch(lifecycleScope, null, VelroZoAdsCoroutine(this), 3)

        // Handle Back Pressed
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(
                viewLifecycleOwner,
                SurahBackCallback(this)
            )
        }
    }

    /**
     * Hides the keyboard and clears focus before closing the search view. It then makes the title,
     * top bar and opener visible again and scrolls the list back to the top.
     */
    fun closeSearch() {
        (binding.leftEdge as AppCompatTextView).visibility = View.VISIBLE
        EventLogger.logEvent(
            "surah_index_search_cross_click",
            "surah_index_search_cross_click"
        )
        hideKeyboard()
        (binding.search as SimpleSearchView).clearFocus()
        (binding.search as SimpleSearchView).closeSearch(false)

        (binding.leftEdge as AppCompatTextView).visibility = View.VISIBLE
        (binding.surahTopBar as LinearLayout).visibility = View.VISIBLE
        (binding.topRightSize as ConstraintLayout).visibility = View.VISIBLE
        (binding.recyclerViewSurah as RecyclerView).scrollToPosition(0)
        // Sends a query-changed event with a null query to the shared view model, then restores
        // the 20sdp margin used when search is hidden.
        surahViewModel.onEvent(SearchQueryChangedEvent(null))
        setTopMargin(false)
    }


    /**
     * The margin is 2sdp while search is shown and 20sdp otherwise. sdp dimensions scale with the
     * screen, and getDimensionPixelSize turns them into whole pixels.
     */
    fun setTopMargin(isSearchVisible: Boolean) {
        val marginResId = if (isSearchVisible) {
            dimen._2sdp // Margin when search is shown
        } else {
            dimen._20sdp // Margin when search is hidden
        }

        val recyclerView = binding.recyclerViewSurah as RecyclerView

        val layoutParams = recyclerView.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.topMargin = resources.getDimensionPixelSize(marginResId)

        // Reassigning layoutParams requests a new layout; changing topMargin on the existing
        // object alone would not.
        recyclerView.layoutParams = layoutParams
    }

    fun hideKeyboard() {
        // When nothing in the activity has focus, there is no window token to use and nothing is
        // done.
        val view = activity?.currentFocus
        view?.let {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Acts only in bookmark mode and accepts ids 0 to 113, which cover 114 positions. For example,
     * id 50 with rows 0 to 9 visible scrolls to 50, id 5 does not scroll, and id -1 returns early.
     * Before the first layout, both visible positions are -1, so any valid id scrolls.
     */
    fun scrollToSurah() {
        if (isShowBookmark) {
            val recyclerView = binding.recyclerViewSurah as RecyclerView

            // Fetch last played position from MusicPlayerViewModel
            val velroZo = lastReadViewModel.playerState.value.currentSurahId

            // Validate target index (ignore invalid ids)
            if (velroZo !in 0..113) return
            val layoutManager = (recyclerView.layoutManager ?: return) as LinearLayoutManager

            // Current visible range
            val firstVisibleAdapterPos = layoutManager.findFirstVisibleItemPosition()
            // The range is inclusive, so a surah already at either visible edge is not scrolled to
            // again.
            val lastVisibleAdapterPos  = layoutManager.findLastVisibleItemPosition()
            if (velroZo !in firstVisibleAdapterPos..lastVisibleAdapterPos) {
                layoutManager.scrollToPosition(velroZo)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Skip ad cleanup when detached or during configuration changes (rotation)
        val isRecreating = activity?.isChangingConfigurations != false

        if (!isRecreating && nativeAdsManager.isAdLoaded(AdPlacement.SURAH_INDEX_NATIVE) && !skipAdOnDestroy) {
            nativeAdsManager.destroyAd(AdPlacement.SURAH_INDEX_NATIVE)
        }
        // Cleared last because the checks above do not read the binding; any binding access after
        // this throws.
        _binding = null
    }

    /**
     * Re-enables native ad cleanup and locks the screen to portrait on every resume.
     */
    override fun onResume() {
        super.onResume()
        skipAdOnDestroy = false

        // Restore portrait orientation
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        bookmarkViewModel.requestPremiumRefresh()
    }

    /**
     * Wraps the inflater's context so inflated views resolve the Hilt component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater passed to onCreateView is this clone, so fragment_surah_index is inflated
        // with a ComponentContextWrapper as its context.
        return inflater.cloneInContext(
            ComponentContextWrapper(
                inflater,
                this@VelroZoFragment
            )
        )
    }
}

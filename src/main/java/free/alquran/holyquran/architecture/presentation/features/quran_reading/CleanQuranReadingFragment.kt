/*
 * Hosts the Quran reading screen: it binds its layout by hand, lays pages out in a RecyclerView
 * fed by a QuranPageAdapter, and wires click, scroll, seek and back handlers that call back into
 * it. Dependencies are injected once on attach through a lazily created FragmentComponentManager,
 * and the context it hands out is a ComponentContextWrapper. Four view models come from the host
 * activity and are shared with it, while the reader view model belongs to this fragment and
 * receives page, orientation, size and pause events. Window changes made in onViewCreated are
 * undone in onDestroyView, which then drops the binding, so several helpers that use _binding!!
 * may only run between onCreateView and onDestroyView.
 */
package free.alquran.holyquran.architecture.presentation.features.quran_reading

import app.settings.HomeDownloadEvent
import app.settings.ScopeJob as PortraitModeEvent
import app.settings.EventViewModel
import app.settings.PromoBannerViewModel
import app.settings.ShowNextAndTask as PromoVisibleEvent
import app.ui.ViewHolderBinding
import azan.AzanSettings
import rating.RatingEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import app.quran.qari.BookmarkItemBinding
import app.quran.qari.ReadingBinding
import androidx.core.content.ContextCompat
import app.util3.ActivityUtils
import app.azan.EventLogger
import reading.flows.BackCallback
import app.quran.reader.ReaderViewModel
import androidx.recyclerview.widget.PagerSnapHelper
import app.ui.scroll.ReadingScrollListener
import app.reader.events.OrientationChanged as OrientationEvent
import app.reader.events.PageChanged as PageSetEvent
import app.reader.events.StopAutoScroll as PauseEvent
import app.reader.events.ScreenMetricsChanged as ViewportSizeEvent
import app.ui.listeners.LiveDataObserverAdapter
import app.pagedetails.PageDetailsState
import app.pagedetails.ScreenMode as PageOrientation
import app.ads.AdPlacement
import app.billing3.OnDemandViewModel
import androidx.core.view.ViewCompat
import P.InsetsControllerApi20
import P.InsetsControllerApi26
import P.InsetsControllerApi30
import P.ServiceBridge
import com.common.storage.prefs.AppPreferences
import app.player.ui.PlayerSeekListener
import playback.PlayerEvent
import dagger.hilt.internal.Preconditions
import reading.flows.FragmentHolder
import app.data.RemoteConfigRepoImpl
import app.notify.TinyDB
import app.repository.RemoteConfigRepository
import app.util.AppUtils
import app.core.WindowUtils
import app.ui.helpers.UiHelper
import app.util5.ViewModelFactoryWrapper
import androidx.activity.enableEdgeToEdge
import androidx.activity.SystemBarStyle
import insets.WindowInsetsHelper
import app.outline.ViewBindingUtils
import reading.flows.AdsStateCollector
import reading.flows.FabMovementListener
import reading.flows.BottomPlayerCollector
import reading.flows.CreatedLifecycleCollector
import reading.flows.DismissCallback
import reading.flows.InterAdsLauncher
import reading.flows.PageAdapterItem
import reading.flows.QuranPageAdapter
import reading.flows.ReadingClickListener
import reading.flows.ReadingMarker
import reading.flows.StartedLifecycleCollector
import reading.flows.ReadingFragmentCallback as StateObserver
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.misc.MovableFloatingActionButton
import app.welvira.WelviRaFragment
import app.music.ui.MusicPlayerViewModel
import app.context.ComponentContextWrapper
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.di.AppModule
import app.di.ModuleComponent
import app.policy.ConfigHolder
import kotlinx.coroutines.Job as CoroutineJob
import coroutines.CoroutineLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar

class CleanQuranReadingFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Activity-scoped through activityViewModels, so this instance is shared with anything else in
     * the host activity that asks for OnDemandViewModel; getQuranViewModel resolves it on first
     * use.
     */
    val quranViewModelLazy: Lazy<OnDemandViewModel> = activityViewModels()

    /**
     * Shared activity-scoped player state; its showBottomPlayer and bottomPlayerVisible values
     * decide the bottom player card, the FAB and the page padding.
     */
    val playerViewModelLazy: Lazy<MusicPlayerViewModel> = activityViewModels()

    val promoViewModelLazy: Lazy<PromoBannerViewModel> = activityViewModels()

    val eventViewModelLazy: Lazy<EventViewModel> = activityViewModels()
    /**
     * The running BottomPlayerCollector, if any; updateBottomPlayer cancels it before launching
     * another and whenever the card is hidden.
     */
    var bottomPlayerJob: CoroutineJob? = null
    /**
     * Scoped to this fragment via viewModels(), so it is built through the wrapped
     * defaultViewModelProviderFactory below and cleared with the fragment, unlike the four
     * activity-scoped models.
     */
    val readerViewModelLazy: Lazy<ReaderViewModel> = viewModels()

    /**
     * Set at the end of onCreateView and nulled as the last step of onDestroyView; any _binding!!
     * outside that window throws.
     */
    var _binding: ReadingBinding? = null

    /** The view binding as the reading flows read it: null once the view is gone. */
    val binding: ReadingBinding?
        get() = _binding
    /**
     * A Lazy whose initializer is a DismissCallback bound to this fragment; nothing runs until its
     * value is first read.
     */
    val lazyDelegate = lazy(DismissCallback(this, 0))
    /**
     * When true, the next onResume clears it and refreshes the current page item once.
     */
    var needsScrollRestore = false

    /**
     * Default only; onViewCreated replaces it from the remote config ads variant.
     */
    var adPlacement = AdPlacement.RECITATION_BACKPRESS_INTER

    /**
     * Injected in injectDependencies during onAttach, so reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: TinyDB

    /** The reading flows' name for [appPreferences]. */
    val tinyDB: TinyDB
        get() = appPreferences

    /**
     * Injected on attach alongside appPreferences; interAdsManager exposes the same object.
     */
    lateinit var quranSettings: ConfigHolder

    /** The interstitial launchers' name for [quranSettings]. */
    val interAdsManager: ConfigHolder
        get() = quranSettings

    var pageAdapter: QuranPageAdapter? = null

    /**
     * Created anew in each onViewCreated.
     */
    var pageHelper: PagerSnapHelper? = null
    /**
     * Dismissed and cleared on every configuration change.
     */
    var pendingDialog: WelviRaFragment? = null
    /**
     * Injected on attach; records QURAN_ENTERED in onViewCreated and QURAN_EXITED in
     * onDestroyView.
     */
    lateinit var ratingManager: AzanSettings
    var pendingScrollPosition = -1

    /**
     * Monitor guarding the first creation of componentManager in generatedComponent.
     */
    val lock: Any = Any()
    /**
     * Makes injectDependencies run its body once even though both onAttach overloads call it.
     */
    var injected = false

    /**
     * Creates the wrapper only the first time; later calls keep the existing one. isRtl is set
     * once alongside it and later decides whether getContext may still return the wrapper after
     * the base context is gone.
     */
    fun initContext() {
        if (injectedContext == null) {
            val superContext = super.getContext()
            injectedContext = ComponentContextWrapper(superContext, this)
            isRtl = AppUtils.isFragmentContextFixDisabled(superContext)
        }
    }

    /**
     * Pulls four dependencies from the Hilt component's module; the component is cast through
     * ReadingMarker to ModuleComponent, so a component of another type fails with
     * ClassCastException, and each provider's get() result is cast to its field's type.
     */
    fun injectDependencies() {
        if (!injected) {
            injected = true
            val wrapper = generatedComponent() as ReadingMarker as ModuleComponent
            val module = wrapper.module

            appPreferences = module.tinyDB.get() as TinyDB
            quranSettings = module.configHolder.get() as ConfigHolder
            ratingManager = module.azanSettings.get() as AzanSettings
            remoteConfigRepo = module.remoteConfigRepo.get() as RemoteConfigRepository
        }
    }

    /**
     * Reports a newly selected page to the reader view model; when auto-scroll is on, it first
     * hands StateObserver(this, 0) to ActivityUtils.runWithFragment, then sends the PageSetEvent
     * either way.
     */
    fun setPageData(position: Int) {
        Log.d("cvrrrr", "onConfigurationChanged setPageData $position")
        if (getReaderViewModel().autoScrollEnabled.flow.value as Boolean) {
            ActivityUtils.runWithFragment(this, StateObserver(this, 0))
        }
        getReaderViewModel().onEvent(PageSetEvent(position))
    }

    /**
     * Swaps the bookmark button drawable between the filled and the unselected badge; needs the
     * view to exist.
     */
    fun setBookmarkIcon(isBookmarked: Boolean) {
        val binding = _binding!!
        if (isBookmarked) {
            binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_badge_24)
        } else {
            binding.bookmarkButton.setImageResource(R.drawable.ic_bookmark_badge_unselected_24)
        }
    }

    /**
     * Injected on attach; onViewCreated casts it to RemoteConfigRepoImpl to read the ads variant,
     * so another implementation fails there.
     */
    lateinit var remoteConfigRepo: RemoteConfigRepository

    @JvmField
    var isPendingAction = false

    /**
     * With rotation lock on, the card is hidden, HomeDownloadEvent sent and the collector stopped,
     * returning before PromoVisibleEvent; otherwise showBottomPlayer true shows the card and
     * restarts the collector, false hides it and cancels. For example rotationLock false with
     * showBottomPlayer true gives a visible card, a fresh collector job, then PromoVisibleEvent.
     */
    fun updateBottomPlayer() {
        val isLandscape = getReaderViewModel().rotationLock.flow.value
        val showBottom = getPlayerViewModel().showBottomPlayer.value
        Log.d("Cvrrrr", "checkBottomPLayer isportariant= $isLandscape,show bottom= $showBottom")

        if (getReaderViewModel().rotationLock.flow.value == true) {
            _binding!!.clContainer.visibility = View.GONE
            getPromoViewModel().sendEffect(HomeDownloadEvent)
            bottomPlayerJob?.cancel(null)
            return
        }
        if (getPlayerViewModel().showBottomPlayer.value as Boolean) {
            _binding!!.clContainer.visibility = View.VISIBLE
            val binder = _binding!!
            val lifecycleScope = viewLifecycleOwner.lifecycleScope

            // The collector gets this fragment and the binding current at this call.
            val collector = BottomPlayerCollector(
                this,
                binder,
                null
            )
            // Each call while the player is shown cancels the previous collector before starting a
            // new one and storing its job.
            bottomPlayerJob?.cancel(null)
            bottomPlayerJob = CoroutineLauncher.launch(lifecycleScope, null, collector, 3)
        } else {
            _binding!!.clContainer.visibility = View.GONE
            bottomPlayerJob?.cancel(null)
        }
        // Sent in both the shown and hidden branches; only the rotation-locked path skips it.
        getPromoViewModel().sendEffect(PromoVisibleEvent)
    }

    /**
     * These accessors resolve their Lazy on first call; the activity-scoped ones need the fragment
     * attached to an activity by then.
     */
    fun getPlayerViewModel(): MusicPlayerViewModel = playerViewModelLazy.value

    fun getReaderViewModel(): ReaderViewModel = readerViewModelLazy.value

    fun getQuranViewModel(): OnDemandViewModel = quranViewModelLazy.value

    fun getPromoViewModel(): PromoBannerViewModel = promoViewModelLazy.value

    /** The player and reader view models as the reading flows read them. */
    val playerViewModel: MusicPlayerViewModel
        @JvmName("playerViewModel") get() = getPlayerViewModel()

    val readerViewModel: ReaderViewModel
        @JvmName("readerViewModel") get() = getReaderViewModel()

    val eventViewModel: EventViewModel
        get() = eventViewModelLazy.value

    /**
     * The FAB shows only when the bottom player is hidden and the reader's dialogData holds a
     * state whose isStartingSurah is true. A shown player or a null state gives GONE; for example
     * player hidden with isStartingSurah false also gives GONE.
     */
    fun updateFabVisibility() {
        val binding = _binding!!
        val shouldShow = if (!(getPlayerViewModel().showBottomPlayer.value as Boolean)) {
            val state = getReaderViewModel().dialogData.flow.value as PageDetailsState?
            if (state != null) {
                state.isStartingSurah
            } else {
                false
            }
        } else {
            false
        }
        binding.fab.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Both this and the Activity overload call initContext and injectDependencies; their guards
     * make the second call a no-op.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContext()
        injectDependencies()
    }

    /**
     * Handles rotation in place: drops any pending dialog, then pushes orientation, pixel size and
     * a portrait flag to the view models.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dismiss errors are ignored so the orientation updates below still run.
        try {
            pendingDialog?.dismiss()
            pendingDialog = null
        } catch (e: Exception) {}

        // True only for landscape; PortraitModeEvent below gets the negation, so an undefined
        // orientation counts as not landscape here and as portrait there.
        getReaderViewModel().onEvent(OrientationEvent(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE))

        val windowManager = activity?.windowManager
        val displayMetrics = DisplayMetrics()
        // With no activity the metrics keep their default zeros, so ViewportSizeEvent(0, 0) is
        // sent.
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        getReaderViewModel().onEvent(ViewportSizeEvent(screenWidth, screenHeight))
        // Needs the binding; it resizes the player card's progress bar to the new screen height.
        updateProgressBarWidth()

        val promoViewModel = getPromoViewModel()
        val isPortrait = newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE
        promoViewModel.sendEffect(PortraitModeEvent(isPortrait))

        Log.d("Cvvvrtrr", "onConfigurationChanged")
    }

    /**
     * Each view is looked up by id, a missing one aborts inflation with a NullPointerException
     * naming its resource, and the found views are packed into a ReadingBinding stored in
     * _binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        val view = inflater.inflate(R.layout.pageviewing_activity2, container, false)

        // A required child view that is absent fails the whole binding
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val addSpeedIV = ViewBindingUtils.findChildViewById(view, R.id.addSpeedIV) as ImageView?
            ?: missingView(view, R.id.addSpeedIV)
        val arrowIV = ViewBindingUtils.findChildViewById(view, R.id.arrowIV) as ImageView?
            ?: missingView(view, R.id.arrowIV)
        val autoScrollSpeedLL = ViewBindingUtils.findChildViewById(view, R.id.autoScrollSpeedLL) as LinearLayout?
            ?: missingView(view, R.id.autoScrollSpeedLL)
        val backarrowIV = ViewBindingUtils.findChildViewById(view, R.id.backarrowIV) as ImageView?
            ?: missingView(view, R.id.backarrowIV)
        val bookmarkButton = ViewBindingUtils.findChildViewById(view, R.id.bookmarkButton) as AppCompatImageView?
            ?: missingView(view, R.id.bookmarkButton)
        val btnBack = ViewBindingUtils.findChildViewById(view, R.id.btn_back) as ImageView?
            ?: missingView(view, R.id.btn_back)
        val clContainer = ViewBindingUtils.findChildViewById(view, R.id.cl_container) as ConstraintLayout?
            ?: missingView(view, R.id.cl_container)
        val fab = ViewBindingUtils.findChildViewById(view, R.id.fab) as MovableFloatingActionButton?
            ?: missingView(view, R.id.fab)
        val fabTag = ViewBindingUtils.findChildViewById(view, R.id.fab_tag) as LinearLayout?
            ?: missingView(view, R.id.fab_tag)

        val layoutDownloadingQuranView = ViewBindingUtils.findChildViewById(view, R.id.layoutDownloadingQuran)
            ?: missingView(view, R.id.layoutDownloadingQuran)
        val quranProgressAnimation = ViewBindingUtils.findChildViewById(layoutDownloadingQuranView, R.id.quranProgressAnimation) as LottieAnimationView?
            ?: missingView(layoutDownloadingQuranView, R.id.quranProgressAnimation)
        val textDownloadPercent = ViewBindingUtils.findChildViewById(layoutDownloadingQuranView, R.id.text_download_percent) as TextView?
            ?: missingView(layoutDownloadingQuranView, R.id.text_download_percent)
        // Looked up only to confirm it exists; the result is not kept.
        ViewBindingUtils.findChildViewById(layoutDownloadingQuranView, R.id.textViewMessage) as TextView?
            ?: missingView(layoutDownloadingQuranView, R.id.textViewMessage)
        ViewBindingUtils.findChildViewById(layoutDownloadingQuranView, R.id.txtwait) as TextView?
            ?: missingView(layoutDownloadingQuranView, R.id.txtwait)
        // Child bindings for the included layouts are built from the included root plus the
        // children kept above.
        val layoutDownloadingQuran = ViewHolderBinding(layoutDownloadingQuranView as ConstraintLayout, quranProgressAnimation, textDownloadPercent, 9)

        val layoutInternetView = ViewBindingUtils.findChildViewById(view, R.id.layoutInternet)
            ?: missingView(view, R.id.layoutInternet)
        val btnConnectInternet = ViewBindingUtils.findChildViewById(layoutInternetView, R.id.btn_connect_internet) as ConstraintLayout?
            ?: missingView(layoutInternetView, R.id.btn_connect_internet)
        val btnSwitchQuran = ViewBindingUtils.findChildViewById(layoutInternetView, R.id.btn_switch_quran) as ConstraintLayout?
            ?: missingView(layoutInternetView, R.id.btn_switch_quran)
        ViewBindingUtils.findChildViewById(layoutInternetView, R.id.main_image) as ImageView?
            ?: missingView(layoutInternetView, R.id.main_image)
        ViewBindingUtils.findChildViewById(layoutInternetView, R.id.main_text) as TextView?
            ?: missingView(layoutInternetView, R.id.main_text)
        val layoutInternet = ViewHolderBinding(layoutInternetView as ConstraintLayout, btnConnectInternet, btnSwitchQuran, 10)

        val layoutNamesTop = ViewBindingUtils.findChildViewById(view, R.id.layoutNamesTop) as LinearLayout?
            ?: missingView(view, R.id.layoutNamesTop)
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        ViewBindingUtils.findChildViewById(view, R.id.layout_sv_left) as LinearLayout?
            ?: missingView(view, R.id.layout_sv_left)
        ViewBindingUtils.findChildViewById(view, R.id.layout_sv_right) as LinearLayout?
            ?: missingView(view, R.id.layout_sv_right)

        val llVerticalView = ViewBindingUtils.findChildViewById(view, R.id.ll_vertical)
            ?: missingView(view, R.id.ll_vertical)
        val btnPlaylist1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.btn_playlist) as AppCompatImageView?
            ?: missingView(llVerticalView, R.id.btn_playlist)
        val buttonNext1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.buttonNext1) as AppCompatImageView?
            ?: missingView(llVerticalView, R.id.buttonNext1)
        val buttonPlayPause1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.buttonPlayPause1) as AppCompatImageView?
            ?: missingView(llVerticalView, R.id.buttonPlayPause1)
        val buttonPrevious1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.buttonPrevious1) as AppCompatImageView?
            ?: missingView(llVerticalView, R.id.buttonPrevious1)
        ViewBindingUtils.findChildViewById(llVerticalView, R.id.cv_control1) as ConstraintLayout?
            ?: missingView(llVerticalView, R.id.cv_control1)
        val ivHide1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.iv_hide1) as AppCompatImageView?
            ?: missingView(llVerticalView, R.id.iv_hide1)
        ViewBindingUtils.findChildViewById(llVerticalView, R.id.ll_starBook1) as LinearLayoutCompat?
            ?: missingView(llVerticalView, R.id.ll_starBook1)
        val progressContent1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.progress_content1) as ContentLoadingProgressBar?
            ?: missingView(llVerticalView, R.id.progress_content1)
        val reciter1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.reciter1) as TextView?
            ?: missingView(llVerticalView, R.id.reciter1)
        val seekbarProgress = ViewBindingUtils.findChildViewById(llVerticalView, R.id.seekbar_progress) as VerticalSeekBar?
            ?: missingView(llVerticalView, R.id.seekbar_progress)
        val tvNameTitle1 = ViewBindingUtils.findChildViewById(llVerticalView, R.id.tv_name_title1) as TextView?
            ?: missingView(llVerticalView, R.id.tv_name_title1)
        // The player card binding; its root must be a CardView.
        val llVertical = BookmarkItemBinding(llVerticalView as CardView, btnPlaylist1, buttonNext1, buttonPlayPause1, buttonPrevious1, ivHide1, progressContent1, reciter1, seekbarProgress, tvNameTitle1)

        val lowerFunctionsTab = ViewBindingUtils.findChildViewById(view, R.id.lowerFunctionsTab) as ConstraintLayout?
            ?: missingView(view, R.id.lowerFunctionsTab)
        val minusSpeedIV = ViewBindingUtils.findChildViewById(view, R.id.minusSpeedIV) as ImageView?
            ?: missingView(view, R.id.minusSpeedIV)
        val playPause = ViewBindingUtils.findChildViewById(view, R.id.playPause) as ImageView?
            ?: missingView(view, R.id.playPause)
        val recyclerView = ViewBindingUtils.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            ?: missingView(view, R.id.recyclerView)
        val settingDotView = ViewBindingUtils.findChildViewById(view, R.id.settingDotView)
            ?: missingView(view, R.id.settingDotView)
        val showWelviRa = ViewBindingUtils.findChildViewById(view, R.id.show_reading_options) as ImageView?
            ?: missingView(view, R.id.show_reading_options)
        val speedControls = ViewBindingUtils.findChildViewById(view, R.id.speedControls) as LinearLayout?
            ?: missingView(view, R.id.speedControls)
        val tvSpeed = ViewBindingUtils.findChildViewById(view, R.id.tvSpeed) as TextView?
            ?: missingView(view, R.id.tvSpeed)
        val txtJuzz = ViewBindingUtils.findChildViewById(view, R.id.txt_juzz) as TextView?
            ?: missingView(view, R.id.txt_juzz)
        val txtPage = ViewBindingUtils.findChildViewById(view, R.id.txt_page) as TextView?
            ?: missingView(view, R.id.txt_page)
        val txtSurahname = ViewBindingUtils.findChildViewById(view, R.id.txt_surahname) as TextView?
            ?: missingView(view, R.id.txt_surahname)

        // Assigned last, so a missing view leaves _binding as it was.
        _binding = ReadingBinding(root, addSpeedIV, arrowIV, autoScrollSpeedLL, backarrowIV, bookmarkButton, btnBack, clContainer, fab, fabTag, layoutDownloadingQuran, layoutInternet, layoutNamesTop, llVertical, lowerFunctionsTab, minusSpeedIV, playPause, recyclerView, settingDotView, showWelviRa, speedControls, tvSpeed, txtJuzz, txtPage, txtSurahname)

        return root
    }

    /**
     * Pages that wrap their content scroll under the bottom player bar, so while the bar shows the
     * list gets its height as bottom padding (without clipping, so pages still draw behind it).
     * Paged layouts keep no padding.
     */
    fun updatePageViewPadding(config: PageAdapterItem, recycler: RecyclerView) {
        val playerBar = _binding?.llVertical?.cardRoot
        // For example wrap-content pages with a visible 180 px card get bottom padding 180; paged
        // layouts, a hidden card or no binding give 0.
        val bottom = if (config.isImageWrapContent && playerBar != null &&
            playerViewModel.bottomPlayerVisible.value as Boolean
        ) playerBar.height else 0
        recycler.clipToPadding = false
        recycler.setPadding(0, 0, 0, bottom)
    }

    /**
     * Jumps straight to the item without a smooth scroll; needs the view.
     */
    fun scrollToPosition(position: Int) {
        Log.d("cvrrr", "scrollRecyclerPosition $position")
        _binding!!.recyclerView.scrollToPosition(position)
    }

    /**
     * Undoes the window changes of onViewCreated and drops the binding as the very last step.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Clears the same window flag value that onViewCreated adds at its end.
        getActivity()?.window?.clearFlags(128)

        val activity1 = getActivity()
        if (activity1 != null) {
            val window = activity1.window
            if (window != null) {
                AppUtils.setLightStatusBar(window, true)
                val sdkInt = Build.VERSION.SDK_INT
                // Edge-to-edge is turned back off only above API 34.
                if (sdkInt > 34) {
                    val activity = getActivity()
                    if (activity != null) {
                        WindowInsetsHelper.disableEdgeToEdge(activity)
                    }
                }

                // Restores the app's status and navigation bar colors.
                window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark)
                window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.whitetoblack)

                val decorView = window.decorView
                val listener = ServiceBridge(decorView)

                // Picks the controller class for the running API level (30 and up, 26 to 29,
                // older); the same selection is repeated further down and in hideSystemBars.
                val insetsController = if (Build.VERSION.SDK_INT >= 30) {
                    val controller30 = InsetsControllerApi30(window.insetsController, listener)
                    controller30.window = window
                    controller30
                } else if (Build.VERSION.SDK_INT >= 26) {
                    InsetsControllerApi26(window, listener)
                } else {
                    InsetsControllerApi20(window, listener)
                }

                // s(false) runs on every level, r(true) only from API 26.
                insetsController.s(false)
                if (sdkInt >= 26) {
                    insetsController.r(true)
                }

                val decorView2 = window.decorView
                // Asks the decor view to dispatch insets again so the restored settings apply.
                ViewCompat.requestApplyInsets(decorView2)
            }
        }

        ratingManager.trackEvent(RatingEvent.QURAN_EXITED)

        val activity2 = getActivity()
        if (activity2 != null) {
            AppUtils.setLightStatusBar(activity2.window, true)
            val currentWindow = activity2.window
            val decorView = activity2.window.decorView
            val listener = ServiceBridge(decorView)

            val insetsController = if (Build.VERSION.SDK_INT >= 30) {
                val controller30 = InsetsControllerApi30(currentWindow.insetsController, listener)
                controller30.window = currentWindow
                controller30
            } else if (Build.VERSION.SDK_INT >= 26) {
                InsetsControllerApi26(currentWindow, listener)
            } else {
                InsetsControllerApi20(currentWindow, listener)
            }
            // A second controller is built for the same window and u(7) applied to it.
            insetsController.u(7)
        }
        val activity = getActivity()
        if (activity != null) {
            // Passes -1.0f to the brightness helper when leaving the screen.
            ActivityUtils.setScreenBrightness(activity, -1.0f)
        }

        // The same event the rotation-locked branch of updateBottomPlayer sends.
        getPromoViewModel().sendEffect(HomeDownloadEvent)
        _binding = null
    }

    /**
     * Views inflated for this fragment get a ComponentContextWrapper context, so they see the
     * fragment's component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val defaultInflater = super.onGetLayoutInflater(savedInstanceState)
        return defaultInflater.cloneInContext(ComponentContextWrapper(defaultInflater, this))
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Does nothing unless the host activity is a BaseActivity; the command is then sent to the
     * player once its music service is bound.
     */
    fun handleEvent(event: PlayerEvent) {
        val activity = getActivity()
        val hostCallback = if (activity is BaseActivity) activity else null
        if (hostCallback != null) {
            hostCallback.bindMusicService { playerViewModel.sendIntent(event) }
        }
    }

    /**
     * Saves showOpenAd as true only when the activity's requested orientation equals 1, false
     * otherwise, including with no activity; nothing is saved without a context. Then logs and
     * sends PAUSED to the reader.
     */
    override fun onPause() {
        super.onPause()
        val context = getContext()
        if (context != null) {
            val activity = getActivity()
            if (activity != null && activity.requestedOrientation == 1) {
                AppPreferences.get(context).putBoolean("showOpenAd", true)
            } else {
                AppPreferences.get(context).putBoolean("showOpenAd", false)
            }
        }
        EventLogger.logEvent("qr_pause_screen", "qr_pause_screen")
        getReaderViewModel().onEvent(PauseEvent.PAUSED)
    }

    override fun onResume() {
        super.onResume()
        EventLogger.logEvent("qr_resume_screen", "qr_resume_screen")
        // Cleared first, so one setting of the flag triggers at most one refresh.
        if (needsScrollRestore) {
            needsScrollRestore = false
            pageAdapter?.let { adapter ->
                val state = getReaderViewModel().dialogData.flow.value as PageDetailsState?
                val currentPos = state?.pos ?: 0
                // Rebinds the item at the reader's current pos, or item 0 when there is no page
                // state yet.
                adapter.notifyItemChanged(currentPos)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventLogger.logEvent("qr_screen_std", "qr_screen_std")

        val g = this.remoteConfigRepo
        // Variant 0 chooses RECITATION_BACKPRESS_INTER; any other value chooses READING_BP_INTER.
        adPlacement = if ((g as RemoteConfigRepoImpl).getAdsVariant() == 0) {
            AdPlacement.RECITATION_BACKPRESS_INTER
        } else {
            AdPlacement.READING_BP_INTER
        }

        // Launched on the fragment's lifecycleScope rather than the view's, so it keeps running
        // across view recreation until the fragment is destroyed, unlike the page collectors
        // below.
        CoroutineLauncher.launch(
            lifecycleScope,
            null,
            InterAdsLauncher(this, null),
            3
        )

        ratingManager.trackEvent(RatingEvent.QURAN_ENTERED)

        this.pageHelper = PagerSnapHelper()
        val reader = getReaderViewModel()
        val orientation = resources.configuration.orientation
        // The reader learns the current orientation before any collector starts.
        reader.onEvent(OrientationEvent(orientation == 2))

        val binding = _binding!!
        val recyclerView = binding.recyclerView
        requireContext()
        val layoutManager = LinearLayoutManager(requireContext(), 0, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.layoutDirection = 1
        // Fixed size and no item animator, so rebinding a page through notifyItemChanged in
        // onResume swaps it without a change animation.
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = null

        // Cutout mode is set only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            val activity = getActivity()
            if (activity != null) {
                val window = activity.window
                if (window != null) {
                    val attributes = window.attributes
                    if (attributes != null) {
                        WindowUtils.setCutoutMode(attributes)
                    }
                }
            }
        }

        val activity = getActivity()
        if (activity != null) {
            val window = activity.window
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The status bar style is dark with color 0 and the navigation bar follows the system
        // theme; onDestroyView reverts edge-to-edge only above API 34.
        val activity2 = getActivity()
        if (activity2 != null) {
            val darkModeConfig = SystemBarStyle.dark(0)
            val defaultDarkMode = SystemBarStyle.auto(0, 0)
            activity2.enableEdgeToEdge(darkModeConfig, defaultDarkMode)
        }

        // Starts with no items; it is attached to the list right after.
        val adapter = QuranPageAdapter()
        adapter.items = emptyList()
        val config = PageAdapterItem(
            true, 0.0f, true,
            PageOrientation.PORTRAIT
        )
        adapter.config = config

        this.pageAdapter = adapter
        // The adapter reports page events back to this fragment through FragmentHolder.
        adapter.listener = FragmentHolder(this)
        val recyclerView2 = _binding!!.recyclerView
        recyclerView2.adapter = pageAdapter

        // Both page collectors run in the view's lifecycleScope, so they stop when the view is
        // destroyed and a new pair starts with each new view.
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, StartedLifecycleCollector(this, null), 3)
        CoroutineLauncher.launch(viewLifecycleOwner.lifecycleScope, null, CreatedLifecycleCollector(this, null), 3)

        val binding2 = _binding!!
        val fab = binding2.fab
        val params = fab.layoutParams as CoordinatorLayout.LayoutParams
        fab.setCoordinatorLayout(params)
        // Each control gets a ReadingClickListener built with this fragment and a distinct
        // integer, covering 0 to 16 in this method except 14 and 15.
        fab.setOnClickListener(ReadingClickListener(this, 13))

        binding2.fab.setOnMovementFabListener(FabMovementListener(this))

        _binding!!.recyclerView.addOnScrollListener(ReadingScrollListener(this, 1))

        val b = _binding!!
        val onClickListener = ReadingClickListener(this, 16)
        (_binding!!.llVertical.playlistButton as AppCompatImageView).setOnClickListener(onClickListener)

        (_binding!!.llVertical.cardRoot as CardView).setOnClickListener(ReadingClickListener(this, 4))

        val ll = b.llVertical
        (ll.previousButton as AppCompatImageView).setOnClickListener(ReadingClickListener(this, 5))
        (ll.nextButton as AppCompatImageView).setOnClickListener(ReadingClickListener(this, 6))
        (ll.hideButton as AppCompatImageView).setOnClickListener(ReadingClickListener(this, 7))
        (ll.playPauseButton as AppCompatImageView).setOnClickListener(ReadingClickListener(this, 8))

        // Seek changes on the vertical bar go to PlayerSeekListener.
        val seekBar = ll.seekBar as VerticalSeekBar
        seekBar.setOnSeekBarChangeListener(PlayerSeekListener(this, 1))

        _binding!!.btnBack.setOnClickListener(ReadingClickListener(this, 9))

        // Registered with the view lifecycle owner, so the dispatcher drops it when the view is
        // destroyed and a new one is added for each view.
        val onBackClick = BackCallback(this, 5)
        val activity3 = getActivity()
        if (activity3 != null) {
            val dispatcher2 = activity3.onBackPressedDispatcher
            if (dispatcher2 != null) {
                dispatcher2.addCallback(viewLifecycleOwner, onBackClick)
            }
        }

        _binding!!.playPause.setOnClickListener(ReadingClickListener(this, 10))
        _binding!!.minusSpeedIV.setOnClickListener(ReadingClickListener(this, 11))
        _binding!!.addSpeedIV.setOnClickListener(ReadingClickListener(this, 12))
        _binding!!.bookmarkButton.setOnClickListener(ReadingClickListener(this, 0))
        _binding!!.arrowIV.setOnClickListener(ReadingClickListener(this, 1))
        _binding!!.backarrowIV.setOnClickListener(ReadingClickListener(this, 2))
        _binding!!.showWelviRa.setOnClickListener(ReadingClickListener(this, 3))

        val quranVM = getQuranViewModel()
        // The ads collector runs only when the selected module is neither the current nor the
        // canceled one and is already downloaded; otherwise stateData and stateCode are observed
        // for the view's lifetime.
        if (quranVM.repository.getSelectedModule() != quranVM.currentModule &&
            quranVM.repository.getSelectedModule() != quranVM.getCanceledModule() &&
            quranVM.isModuleDownloaded(quranVM.repository.getSelectedModule())) {
            // Runs on Dispatchers.Main in the fragment's lifecycleScope, not the view's.
            CoroutineLauncher.launch(
                lifecycleScope,
                Dispatchers.Main,
                AdsStateCollector(this, null),
                2
            )
        } else {
            quranVM.stateData.observe(viewLifecycleOwner, LiveDataObserverAdapter(3, StateObserver(this, 1)))
            quranVM.stateCode.observe(viewLifecycleOwner, LiveDataObserverAdapter(3, StateObserver(this, 2)))
        }

        updateProgressBarWidth()
        val activity4 = getActivity()
        if (activity4 != null) {
            val window = activity4.window
            // Added here and cleared in onDestroyView.
            window?.addFlags(128)
        }
    }

    /**
     * Slides the lower functions tab away only when the selected module is downloaded, then calls
     * j() and t() on the API-level insets controller; it needs the binding only in the downloaded
     * case.
     */
    fun hideSystemBars() {
        val quranVM = getQuranViewModel()
        if (quranVM.isModuleDownloaded(quranVM.repository.getSelectedModule())) {
            val topTitles = _binding!!.lowerFunctionsTab
            UiHelper.animateVisibility(350, topTitles, 8, "topSlideUp")
        }

        val activity = getActivity()
        if (activity != null) {
            val window = activity.window
            val decorView = activity.window.decorView
            val listener = ServiceBridge(decorView)

            val insetsController = if (Build.VERSION.SDK_INT >= 30) {
                val controller30 = InsetsControllerApi30(window.insetsController, listener)
                controller30.window = window
                controller30
            } else if (Build.VERSION.SDK_INT >= 26) {
                InsetsControllerApi26(window, listener)
            } else {
                InsetsControllerApi20(window, listener)
            }

            insetsController.j()
            insetsController.t()
        }
    }

    /**
     * Sets the player card's progress bar width to the screen height in pixels, e.g. 2340 on a
     * 1080 by 2340 portrait screen; without an activity the height read is 0.
     */
    fun updateProgressBarWidth() {
        val displayMetrics = DisplayMetrics()
        val activity = getActivity()
        if (activity != null) {
            val windowManager = activity.windowManager
            if (windowManager != null) {
                val display = windowManager.defaultDisplay
                display?.getMetrics(displayMetrics)
            }
        }
        val screenHeight = displayMetrics.heightPixels
        Log.e("CHECK_CODE", "screenHeight: $screenHeight")

        val binding = _binding!!
        val progressBar = binding.llVertical.progressBar as ContentLoadingProgressBar?
        val params = progressBar?.layoutParams
        // A missing progress bar or missing params leave nothing to change.
        if (params != null) {
            params.width = screenHeight
        }
    }

    @Volatile
    var componentManager: FragmentComponentManager? = null
    var injectedContext: ComponentContextWrapper? = null
    var isRtl = false

    /**
     * Returns null only when the base context is gone and isRtl is false; otherwise it ensures the
     * wrapper exists and returns it, so callers get the ComponentContextWrapper rather than the
     * host context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !isRtl) {
            return null
        }
        initContext()
        return injectedContext
    }

    /**
     * Wraps the default factory, so viewModels() in this fragment builds through
     * ViewModelFactoryWrapper; activityViewModels uses the activity's factory instead.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryWrapper.getFragmentFactory(
            this,
            super.defaultViewModelProviderFactory
        )

    /**
     * Refuses an attach to a different activity: the check passes when no wrapper exists yet or
     * the wrapper's activity matches, otherwise Preconditions.checkState throws with the message
     * below.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = injectedContext
        val isValid = context == null || FragmentComponentManager.findActivity(context) == activity
        Preconditions.checkState(
            isValid,
            "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained."
        )
        // Then the same one-time context and injection setup as the Context overload.
        initContext()
        injectDependencies()
    }
}

/** The value holder behind a view model's state, as the reader reads it (`rotationLock.flow.value`). */
private val <T> StateFlow<T>.flow: StateFlow<T>
    get() = this

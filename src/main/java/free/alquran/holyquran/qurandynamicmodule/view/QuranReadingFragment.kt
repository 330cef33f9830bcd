/*
 * Hosts the page-by-page reader: a right-to-left ViewPager2 whose selected position plus 2 becomes
 * currentPage, which drives the footer labels, the play-mode FAB and the saved last page. View
 * models and stores are fetched lazily through Koin on first use. LiveData observers registered in
 * onViewCreated hand reader events to helper classes, which call back into the fragment's public
 * fields and methods. onAttach and onDetach bracket the window changes (bar colours, the dismiss
 * receiver, system bar visibility), while onConfigurationChanged rebuilds the pager, text scale
 * and bar layout for each orientation. The orientation lock and the last orientation are kept in
 * PreferenceStore between visits.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import adapters.PageAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import animation.ViewAnimator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import com.module.appcommonsmodule.OpenAds.AppOpenManager
import commonactions.InfoClickListener
import commonactions.LandscapePageRecenter
import commonactions.NextPageClickListener
import commonactions.PlayModeClickListener
import commonactions.PreviousPageClickListener
import fabmovement.FabMovementListener
import free.alquran.holyquran.R
import free.alquran.holyquran.misc.BookmarkItems
import free.alquran.holyquran.misc.MovableFloatingActionButton
import helpers.PageNumberHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import markers.AyahMarkerLoader
import pagedata.PageDataHelper
import pagestate.PageState
import pagestate.PageStateProvider
import progress.SurahProgressStore
import readingactions.AudioPlayingObserver
import readingactions.BookmarkDialogKeyListener
import readingactions.CancelBookmarkClickListener
import readingactions.CurrentVerseObserver
import readingactions.FontDecreaseClickListener
import readingactions.FontIncreaseClickListener
import readingactions.HighlightObserver
import readingactions.NightModeClickListener
import readingactions.PageRecenter
import readingactions.PageUpdateObserver
import readingactions.PlayerStateObserver
import readingactions.ReaderControlsObserver
import readingactions.ReaderEventObserver
import readingactions.ReadingModeObserver
import readingactions.SaveBookmarkClickListener
import readingactions.SettingsLabelObserver
import settings.PreferenceStore
import uiconfig.ConfigHelper
import viewmodels.QariViewModel
import viewmodels.SurahViewModel

class QuranReadingFragment : Fragment() {
    var dialogSaveButton: TextView? = null
    var dialogSubtitleView: TextView? = null
    var pageNumberHelper: PageNumberHelper? = null
    var pageNavIcon: AppCompatImageView? = null
    var leftSwipeHint: View? = null
    var rightSwipeHint: View? = null
    var pagerRef: ViewPager2? = null
    var windowDecorView: View?=null
    var isPanelVisible = true
    var pageNumberText: TextView? = null
    var nextPageButton: AppCompatImageView? = null
    var previousPageButton: AppCompatImageView? = null
    var loadingProgress: ContentLoadingProgressBar? = null
    var fontSizeUpButton: AppCompatImageView? = null
    var fontSizeDownButton: AppCompatImageView? = null
    var isFirstResume = false
    var isLandscapeMode = false
    /**
     * Per-page state slots, written through the two providers below; each stays null until a
     * provider stores a value.
     */
    var primaryPageState: PageState? = null
    var secondaryPageState: PageState? = null
    /**
     * getState never returns null: while primaryPageState is null, each call builds a new
     * PageState that is not kept, so changes to it are lost unless they are passed back through
     * setState.
     */
    val primaryPageStateProvider: PageStateProvider = object : PageStateProvider {
        override fun getState(): PageState = primaryPageState ?: PageState()

        override fun setState(state: PageState?) {
            primaryPageState = state
        }
    }
    /**
     * Same contract as primaryPageStateProvider, backed by secondaryPageState.
     */
    val secondaryPageStateProvider: PageStateProvider = object : PageStateProvider {
        override fun getState(): PageState = secondaryPageState ?: PageState()

        override fun setState(state: PageState?) {
            secondaryPageState = state
        }
    }
    /**
     * A single instance is kept so that onConfigurationChanged can unregister and re-register the
     * same callback.
     */
    var pageChangeListener: ViewPager2.OnPageChangeCallback = PageChangeListener(this)
    var readingPager: ViewPager2? = null
    var topBarLayout: ConstraintLayout? = null
    var bottomBarView: View? = null
    var bottomControlsLayout: ConstraintLayout? = null
    var settingsButtonView: View? = null
    var movableFab: MovableFloatingActionButton? = null
    /**
     * True while the activity's orientation is pinned; toggleOrientationLock flips it and mirrors
     * the new value into the rotationLockKey preference.
     */
    var isOrientationLocked = false
    var activeDialog: Dialog?=null
    var isTapDisabled = false
    var pageTitleView: TextView? = null
    var pageNumberView: TextView? = null
    var juzLabelView: TextView? = null
    /**
     * Last value passed to requestedOrientation; exitReceiver and toggleOrientationLock apply it
     * to the activity.
     */
    var savedOrientation: Int? = null
    var fontSeekBar: SeekBar? = null
    var dialogInput: EditText? = null
    /**
     * Registered in onAttach for the "actionDismiss" action and unregistered in onDetach; only an
     * intent whose extras hold isExit true reapplies savedOrientation.
     */
    val exitReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.extras?.getBoolean("isExit") == true) activity?.requestedOrientation =
                savedOrientation!!
        }
    }
    var dialogIconView: ImageView? = null
    /**
     * Both bar colours keep this placeholder until onAttach captures the window's real colours,
     * which onDetach then restores.
     */
    var originalStatusBarColor: Int = Color.GREEN
    var rotationToggleButton: ImageView? = null
    var originalNavBarColor: Int = Color.GREEN
    var bookmarkItems: BookmarkItems? = null
    var bookmarkDialog: Dialog? = null
    var dialogCancelButton: TextView? = null
    companion object {
         /**
          * Set true in onAttach and false in onDetach of any instance.
          */
         var isReadingActive: Boolean = false
    }
    var dialogPageInfoView: TextView? =null
    var dialogPageNumberView: TextView?
        = null
    var pageIds: MutableList<Int?> = mutableListOf()
    var pageDataHelper: PageDataHelper? = null
    var pageAdapter: PageAdapter? = null
    /**
     * Preference keys: orientationKey holds the last Configuration orientation, and
     * rotationLockKey holds whether rotation is locked.
     */
    val orientationKey = "Orientation"
    val rotationLockKey = "IsRotationLocked"
    /**
     * Page numbers start at 2, and the pager position is always currentPage - 2.
     */
    var currentPage = 2
    var readingJob: Job = Job()
    /**
     * Coroutines default to the IO dispatcher; cancelling readingJob cancels everything launched
     * in readingScope.
     */
    val readingScope: CoroutineScope = CoroutineScope(Dispatchers.IO + readingJob)
    /**
     * Each dependency is resolved on first access through its provider class, without locking
     * (LazyThreadSafetyMode.NONE).
     */
    val readerViewModel: SurahViewModel by lazy(LazyThreadSafetyMode.NONE) {ReaderViewModelProvider(this).get() }
    val pageSettings: SurahProgressStore by lazy(LazyThreadSafetyMode.NONE) {PageSettingsProvider(this).get() }
    val quranDataViewModel: QariViewModel by lazy(LazyThreadSafetyMode.NONE) { QuranDataProvider(this).get() }
    val preferences: PreferenceStore by lazy(LazyThreadSafetyMode.NONE) { PreferencesProvider(this).get() }
    /**
     * Looks up the platform status_bar_height dimension by name and returns 0 when no such
     * resource id is found.
     */
    fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
    }
    fun getNavigationBarHeight(): Int {
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
    }
    /**
     * Slides the top bar out to GONE over 350 ms and hides the system bars, which reappear briefly
     * on an edge swipe while content draws behind them; isPanelVisible becomes true.
     */
    fun showSystemBars() {
        readerViewModel.isReaderVisible
        topBarLayout?.let { ViewAnimator.animateSlide(350, it, View.GONE, true, "topSlideUp", true, UnitSupplier) }

        activity?.let { activity ->
            val window = activity.window!!
            WindowCompat.setDecorFitsSystemWindows(window, false)

            val insetsController = WindowInsetsControllerCompat(activity.window!!, activity.window?.decorView!!)

            // Hide system bars
            insetsController.hide(WindowInsetsCompat.Type.systemBars())

            // Bars come back temporarily on a swipe from the edge
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        }

       isPanelVisible = true
    }
    /**
     * Shows the system bars again and slides the top bar back to VISIBLE over 150 ms;
     * isPanelVisible becomes false. Decor fitting stays off, so content still lays out edge to
     * edge.
     */
    fun hideSystemBars() {
        readerViewModel.isReaderVisible
        activity?.let { activity ->
            WindowCompat.setDecorFitsSystemWindows(activity.window!!, false)
            WindowInsetsControllerCompat(activity.window!!, activity.window?.decorView!!)
                .show(WindowInsetsCompat.Type.systemBars())

            topBarLayout?.let { ViewAnimator.animateSlide(150, it, View.VISIBLE, true, "topSlideDown", true) {} }
        }

        isPanelVisible = false
    }
    /**
     * Does nothing until onViewCreated assigns movableFab.
     */
    fun updateFabVisibility() {
        val fab = movableFab ?: return

        // Any one of these hides the fab_tag label: the tap-to-play preference, disabled taps, an
        // active player, audio that is playing, or a visible player. The FAB's own visibility is
        // left unchanged.
        val shouldHide = preferences.prefs.getBoolean("tapplay", false) ||
                isTapDisabled ||
                readerViewModel.isPlayerActive ||
                readerViewModel.isAudioPlaying.value == true ||
                readerViewModel.isPlayerVisible.value == true

        if (shouldHide) {
            fab.currentPosition()
            requireView().findViewById<LinearLayout>(R.id.fab_tag).visibility = View.GONE
            return
        }

        // Show the label left of the button, centred vertically on it
        requireView().findViewById<LinearLayout>(R.id.fab_tag).visibility = View.VISIBLE
        // Example: a FAB at x 800, y 1200 that is 56 px tall, with a 200 x 40 label, puts the
        // label at x 600, y 1208.
        val coords = fab.currentPosition()
        val fabX = coords.x - requireView().findViewById<LinearLayout>(R.id.fab_tag).width
        val fabY = coords.y + (fab.height - requireView().findViewById<LinearLayout>(R.id.fab_tag).height) / 2

        requireView().findViewById<LinearLayout>(R.id.fab_tag).apply {
            // A zero duration moves the label at once, through the view's x and y rather than its
            // layout params.
            animate()
                .x(fabX.toFloat())
                .y(fabY.toFloat())
                .setDuration(0)
                .start()
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The receiver stays registered until onDetach, which removes it from the same activity.
        val intentFilter = IntentFilter().apply { addAction("actionDismiss") }
        activity?.registerReceiver(exitReceiver, intentFilter)
        isReadingActive = true
        // postValue delivers asynchronously, so observers see true on a later pass of the main
        // loop.
        readerViewModel.isReadingMode.postValue(true)
        try {
            val a = activity
            if (a != null) {
                // The colours are captured before they are overwritten, so onDetach can restore
                // them; any exception is printed and the colours stay as they were.
                originalStatusBarColor = a.window.statusBarColor
                // Set status bar color
                activity?.window?.statusBarColor =
                    ContextCompat.getColor(
                        a,
                        R.color.pagecolor
                    )
                originalNavBarColor = a.window.navigationBarColor
                // Set navigation bar color
                activity?.window?.navigationBarColor =
                    ContextCompat.getColor(
                        a,
                        R.color.pagecolor
                    )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inf = inflater.inflate(R.layout.fragment_quran_reading, container, false)
        return inf
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // -1 is ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, which releases any orientation lock;
        // the keep-screen-on flag added in onViewCreated is cleared here as well.
        savedOrientation = -1
        activity?.requestedOrientation = savedOrientation!!
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onDetach() {
        super.onDetach()
        activity?.unregisterReceiver(exitReceiver)
        // Ads are allowed again once the reader detaches.
        AppOpenManager.canShowAd = true
        isReadingActive = false

        val hostActivity = requireActivity()
        val window = hostActivity.window!!
        // Undoes the edge-to-edge layout: content fits the system windows again and the bars are
        // shown.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(hostActivity.window!!, hostActivity.window?.decorView!!)
            .show(WindowInsetsCompat.Type.systemBars())
        readerViewModel.isReaderVisible = false
        activity?.window?.statusBarColor = originalStatusBarColor
        activity?.window?.navigationBarColor = originalNavBarColor
        // The mini player is shown if the player is visible or audio is playing, and hidden
        // otherwise; the context must be a BaseActivity.
        if (readerViewModel.isPlayerVisible.value != true && readerViewModel.isAudioPlaying.value != true) {
            (this@QuranReadingFragment.requireContext() as BaseActivity).hideMiniPlayer()
        } else {
            (this@QuranReadingFragment.requireContext() as BaseActivity).showMiniPlayer()
        }
        // Observers tied to viewLifecycleOwner are removed along with the view; this also drops
        // any currentVerse observers owned by the activity.
        activity?.let {
            readerViewModel.currentVerse.removeObservers(it)
        }

    }
    override fun onPause() {
            super.onPause()
            val resumedContext = activity
            if (resumedContext != null) {
               // Ads may show only if the activity is in portrait when the reader pauses.
               val content =  resumedContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                AppOpenManager.canShowAd=content
            }
    }
    override fun onResume() {
        super.onResume()
        // In landscape, the activity's bottom container stays hidden when the reader resumes.
        if (isLandscapeMode) {
            (activity as BaseActivity?)?.bottomContainer?.visibility = View.GONE

        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        windowDecorView = requireActivity().window.decorView
        readingPager = view.findViewById(R.id.surahReadPager)
        topBarLayout = view.findViewById(R.id.surahDetailRowContainer)
        bottomBarView = view.findViewById(R.id.lefthandHint)
        bottomControlsLayout = view.findViewById(R.id.mainRowContainer)
        settingsButtonView = view.findViewById(R.id.btnInfo)
        rotationToggleButton = view.findViewById(R.id.btnLockRotate)
        pageNumberText = view.findViewById(R.id.page_header_text)
        nextPageButton = view.findViewById(R.id.btnPageDialog)
        previousPageButton = view.findViewById(R.id.btnShowNextSurah)
        loadingProgress = view.findViewById(R.id.loadingProgress)
        fontSeekBar = view.findViewById(R.id.seekFontSize)
        fontSizeUpButton = view.findViewById(R.id.btnIncrease)
        fontSizeDownButton = view.findViewById(R.id.btnDecrease)
        pageTitleView = view.findViewById(R.id.page_footer_left)
        pageNumberView = view.findViewById(R.id.page_footer_middle)
        juzLabelView = view.findViewById(R.id.page_footer_right)
        pageNavIcon = view.findViewById(R.id.btnSave)
        leftSwipeHint = view.findViewById(R.id.hint_left)
        rightSwipeHint = view.findViewById(R.id.hint_right)
        pagerRef = readingPager
        // Restores the last saved page, clamped so that any value below 2 becomes 2.
        currentPage = if (pageSettings.getLastPage() < 2) 2 else pageSettings.getLastPage()
        // movableFab is not assigned yet, so this call can only hide the fab_tag label; the FAB is
        // handled by later calls from the page listener.
        updateFabForPage()
        pageDataHelper = PageDataHelper()
        pageNumberHelper = PageNumberHelper(15)
        // Returning true consumes only ACTION_MOVE events, so dragging the thumb is blocked while
        // down and up events still reach the seek bar.
        fontSeekBar?.setOnTouchListener { _, event -> event.action == android.view.MotionEvent.ACTION_MOVE }
        readerViewModel.isAudioPlaying.observe(
            viewLifecycleOwner, AudioPlayingObserver(this))
        readerViewModel.readerEvent.observe(viewLifecycleOwner, ReaderEventObserver(this))
        val livedata: LiveData<*> = readerViewModel.pageUpdate
        livedata.observe(viewLifecycleOwner, PageUpdateObserver(this, 1))
        updatePageHeader(currentPage)
        // Runs on Main inside readingScope. The listener is registered before the pager jumps,
        // without animation, to currentPage - 2; for example, saved page 12 opens item 10.
        readingScope.launch(Dispatchers.Main) {
            setupNightModeToggle(view)
            readingPager?.adapter = pageAdapter
            readingPager?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            readingPager?.registerOnPageChangeCallback(pageChangeListener)
            readingPager?.setCurrentItem(currentPage - 2, false)
        }
        applyWindowInsets(true)
        // Unless tap-to-play is on, the FAB label is checked again after 2.5 s, provided the view
        // still exists.
        if (preferences.prefs.getBoolean("tapplay", false).not()) {
            Handler(Looper.getMainLooper()).postDelayed({
                if (this@QuranReadingFragment.view != null) updateFabVisibility()
            }, 2500)
        }
        // On API 28 and above, content may extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            requireActivity().window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        readerViewModel.playerState.observe(
            viewLifecycleOwner, PlayerStateObserver(this))
        // When isFullScreenReading is false, hideSystemBars shows the system bars; otherwise
        // showSystemBars hides them and the pager is stretched to fill its parent.
        if ((requireContext() as BaseActivity).isFullScreenReading == false)
        {
            hideSystemBars()
        }
        else
        {
            showSystemBars()
            val params = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            readingPager?.layoutParams = params
        }
        bottomBarView?.visibility = View.GONE
        bottomControlsLayout?.visibility = View.GONE
        readerViewModel.isReadingMode.observe(viewLifecycleOwner, ReadingModeObserver(this, 0))
        readerViewModel.showReaderControls.observe(viewLifecycleOwner, ReaderControlsObserver(this))

        // Reads the activity's playerSheet state; any exception, including a null sheet, counts as
        // false. A state of 1 hides the reader controls, and any other state shows them.
        val isTablet = try {
            (requireActivity() as BaseActivity).playerSheet!!.state == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (isTablet) {
            readerViewModel.showReaderControls.value = false
        } else {
            readerViewModel.showReaderControls.value = true
        }
        readerViewModel.isReaderVisible = true
        readerViewModel.currentVerse.observe(
            viewLifecycleOwner, CurrentVerseObserver(this))
        bottomBarView?.let { bar ->
            val btn = bar.findViewById<TextView>(R.id.btnReadingSettings)
            readerViewModel.settingsLabel.observe(
                viewLifecycleOwner, SettingsLabelObserver(btn, this))
        }
        // The screen stays on while reading; onDestroyView clears the flag.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The cast throws if fabPlayMode is not a MovableFloatingActionButton; the button is given
        // its own CoordinatorLayout params for movement.
        val fabView = view.findViewById<View>(R.id.fabPlayMode) as MovableFloatingActionButton
        movableFab = fabView
        fabView.setCoordinatorLayout(fabView.layoutParams as CoordinatorLayout.LayoutParams)
        fabView.setOnClickListener(PlayModeClickListener(this, 3))
        movableFab?.setOnMovementFabListener(FabMovementListener(this))
        updateFabVisibility()
        rotationToggleButton?.setOnClickListener { toggleOrientationLock() }
        nextPageButton?.setOnClickListener(NextPageClickListener(this, 2))
        fontSizeDownButton?.setOnClickListener(FontDecreaseClickListener(this, 1))
        fontSizeUpButton?.setOnClickListener(FontIncreaseClickListener(this, 0))
        previousPageButton?.setOnClickListener(PreviousPageClickListener(this, 2))
        // Marker page ids for the current Quran type go to HighlightObserver; this local shadows
        // the pageIds field.
        val pageIds = AyahMarkerLoader().load(quranDataViewModel.getReadingSettings().getQuranType())
        readerViewModel.highlightData.observe(
            viewLifecycleOwner, HighlightObserver(this, pageIds))
        // The stored lock flag is inverted here, and toggleOrientationLock inverts it back. For
        // example, a stored true takes the else branch, which locks to the current rotation,
        // stores true again and sets the flag to true.
        isOrientationLocked = preferences.getBoolean(rotationLockKey, false).not()
        toggleOrientationLock()
        // When locked, the orientation saved by onConfigurationChanged overrides the
        // rotation-based lock: a stored LANDSCAPE gives SCREEN_ORIENTATION_LANDSCAPE, and anything
        // else gives PORTRAIT.
        if (isOrientationLocked) {
            savedOrientation = if (preferences.getInt(orientationKey,
                    Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity?.requestedOrientation = savedOrientation!!
        } else {
            // When unlocked, any sensor orientation is allowed, and the insets follow whether the
            // activity is currently in portrait.
            savedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            activity?.requestedOrientation = savedOrientation!!
            val landscape = activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
            applyWindowInsets(landscape)
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        activity?.let { ConfigHelper.onConfigChanged(it) }
        super.onConfigurationChanged(newConfig)
        val configuration = resources.configuration
        isTapDisabled = false
        updateFabVisibility()
        applyWindowInsets(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
        // Open dialogs are dismissed, except the bookmark dialog, which is resized to the new
        // width instead.
        activeDialog?.takeIf { it.isShowing }?.let { it.dismiss() }
        bookmarkDialog?.takeIf { it.isShowing }?.let { resizeDialog(it as AlertDialog) }
        activity?.let {
            val baseActivity = it as BaseActivity
            if (baseActivity.infoDialog?.isShowing == true) baseActivity.infoDialog?.dismiss()
        }
        // Saves the new orientation so that onViewCreated can reuse it when rotation is locked.
        preferences.putInt(orientationKey, configuration.orientation)
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            hideSystemBars()
            isLandscapeMode = false
            // Both branches reattach the adapter, post a recenter, and remove then add the
            // listener so it is registered once before jumping back to currentPage - 2.
            pagerRef?.adapter = pageAdapter
            pagerRef?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            pagerRef?.post(PageRecenter(this))
            pagerRef?.unregisterOnPageChangeCallback(pageChangeListener)
            pagerRef?.registerOnPageChangeCallback(pageChangeListener)
            pagerRef?.setCurrentItem(currentPage - 2, false)
            bottomBarView?.visibility = View.GONE
            bottomControlsLayout?.visibility = View.GONE
            activity?.let {
                if (readerViewModel.isPlayerVisible.value == true) {
                    (this@QuranReadingFragment.requireContext() as BaseActivity).showMiniPlayer()
                    movableFab?.visibility = View.GONE
                } else {
                    (this@QuranReadingFragment.requireContext() as BaseActivity).hideMiniPlayer()
                }
            }
            // Portrait uses a fixed text scale of 0.5; notifyDataSetChanged rebinds every page so
            // the scale takes effect.
            pageAdapter?.let { adapter ->
                adapter.textScale = 0.5f
                adapter.notifyDataSetChanged()
            }
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscapeMode = true
            pagerRef?.adapter = pageAdapter
            pagerRef?.layoutDirection = View.LAYOUT_DIRECTION_RTL
            pagerRef?.post(LandscapePageRecenter(this, 1))
            pagerRef?.unregisterOnPageChangeCallback(pageChangeListener)
            pagerRef?.registerOnPageChangeCallback(pageChangeListener)
            pagerRef?.setCurrentItem(currentPage - 2, false)
            activity?.let { (it as BaseActivity).hideMiniPlayer() }

            when {
                readerViewModel.isPlayerVisible.value == true -> {
                    movableFab?.visibility = View.GONE
                    bottomBarView?.visibility = View.VISIBLE
                    bottomControlsLayout?.visibility = View.VISIBLE
                }

                readerViewModel.isPlayerActive -> {
                    movableFab?.visibility = View.GONE
                    bottomBarView?.visibility = View.VISIBLE
                    bottomControlsLayout?.visibility = View.VISIBLE
                }
            }

            readingPager?.layoutParams =
                ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            readingPager?.requestLayout()

            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            // The pixel width is counted in hundreds. For example, 1080 gives 10
            // and 2400 gives 24.
            val widthTwoDigits =
                displayMetrics.widthPixels / 100
            // Examples: 1280 px wide gives 12 and scale 1.2, 1440 gives 14 and 1.4, 1600 gives 16
            // and 1.7, and 2200 gives 22 and 2.1.
            val scale = when {
                widthTwoDigits < 13 -> 1.2f
                widthTwoDigits < 15 -> 1.4f
                widthTwoDigits in 15..18 -> 1.7f
                widthTwoDigits in 19..20 -> 1.9f
                widthTwoDigits in 21..23 -> 2.1f
                else -> 2.2f
            }

            pageAdapter?.let { adapter ->
                adapter.textScale = scale
                adapter.notifyDataSetChanged()
            }

            val height = displayMetrics.heightPixels
            // In landscape, the seek bar and the progress bar are sized to the display height in
            // pixels.
            fontSeekBar?.layoutParams?.width = height
            loadingProgress?.layoutParams?.width = height
            activity?.let { (it as BaseActivity).bottomContainer?.visibility = View.GONE }
        }
    }
    /**
     * Fills the footer for one page with the surah name, "<page_label> N" and the juz for the
     * current Quran type. The settings button's click listener is bound again on every call.
     */
    fun updatePageHeader(pageNumber: Int) {
        pageTitleView?.text = PageNumberHelper(15).getSurahName(pageNumber)
        pageNumberView?.text = getString(R.string.page_label) + " " + pageNumber
        juzLabelView?.text = getString(R.string.juz) + " " + PageDataHelper().getJuzNumber(
            quranDataViewModel.getReadingSettings().getQuranType(),
            pageNumber
        )
        settingsButtonView?.setOnClickListener(InfoClickListener(this, 1))
    }
    fun updateFabForPage() {
        // Only the listed page numbers map to a value, and that value is used only to test for
        // null, so the FAB can appear on these pages alone. Example: page 46 yields 3 and may show
        // the FAB, while page 47 yields null and hides it.
        val tag = when (currentPage) {
            2   -> 1
            3   -> 2
            46  -> 3
            70  -> 4
            97  -> 5
            116 -> 6
            137 -> 7
            160 -> 8
            169 -> 9
            188 -> 10
            200 -> 11
            213 -> 12
            225 -> 13
            231 -> 14
            236 -> 15
            241 -> 16
            255 -> 17
            265 -> 18
            276 -> 19
            282 -> 20
            291 -> 21
            300 -> 22
            309 -> 23
            316 -> 24
            325 -> 25
            331 -> 26
            340 -> 27
            348 -> 28
            358 -> 29
            365 -> 30
            371 -> 31
            374 -> 32
            377 -> 33
            386 -> 34
            392 -> 35
            397 -> 36
            402 -> 37
            409 -> 38
            413 -> 39
            421 -> 40
            430 -> 41
            435 -> 42
            441 -> 43
            447 -> 44
            449 -> 45
            453 -> 46
            457 -> 47
            461 -> 48
            464 -> 49
            467 -> 50
            469 -> 51
            472 -> 52
            474 -> 53
            476 -> 54
            479 -> 55
            482 -> 56
            485 -> 57
            489 -> 58
            492 -> 59
            496 -> 60
            498 -> 61
            500 -> 62
            501 -> 63
            503 -> 64
            505 -> 65
            507 -> 66
            509 -> 67
            511 -> 68
            513 -> 69
            515 -> 70
            517 -> 71
            519 -> 72
            521 -> 73
            522 -> 74
            524 -> 75
            525 -> 76
            527 -> 77
            529 -> 78
            530 -> 79
            531 -> 80
            533 -> 81
            534 -> 83
            535 -> 84
            536 -> 85
            537 -> 86
            538 -> 87
            539 -> 89
            540 -> 90
            541 -> 91
            542 -> 93
            543 -> 95
            544 -> 97
            545 -> 99
            546 -> 102
            547 -> 105
            548 -> 109
            549 -> 113
            else -> null
        }

        val current = tag
        // Even on a listed page, the FAB stays hidden while the playing preference is set or the
        // player is visible.
        val showFab = if (current == null) {
            false
        } else if (preferences.prefs.getBoolean("playing", false) || readerViewModel.isPlayerVisible.value== true) {
            false
        } else {
            true
        }

        if (showFab) {
            movableFab?.visibility = View.VISIBLE
            // Posted so that placing the label runs after the visibility change has been handled.
            movableFab?.post { updateFabVisibility() }
        } else {
            movableFab?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.fab_tag).visibility = View.GONE
        }
    }

    /**
     * Sets the dialog window's width to 90% of the display width, for example 972 px for a 1080 px
     * display; the other window attributes are copied over unchanged.
     */
    fun resizeDialog(dialog: AlertDialog) {
        val metrics = DisplayMetrics()
        activity?.let { activity ->
            activity.windowManager?.defaultDisplay?.getMetrics(metrics)
        }

        val width = (metrics.widthPixels * 0.9f).toInt()
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = width
        dialog.window?.attributes = lp
    }
    /**
     * Flips isOrientationLocked, updates the icon and saves the new state. Locking pins the
     * current display rotation: 0 gives portrait, 1 landscape, 2 reverse portrait, and any other
     * value reverse landscape.
     */
    fun toggleOrientationLock() {
        if (isOrientationLocked) {
            rotationToggleButton?.setImageResource(R.drawable.note)
            isOrientationLocked = false
            savedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            requireActivity().requestedOrientation = savedOrientation!!
            preferences.putBoolean(rotationLockKey, false)
        } else {
            preferences.putBoolean(rotationLockKey, true)
            rotationToggleButton?.setImageResource(R.drawable.eint)
            isOrientationLocked = true
            val rotation = (requireActivity().getSystemService("window") as WindowManager).defaultDisplay.rotation
            savedOrientation = when (rotation) {
                0    -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                1    -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                2    -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }
            requireActivity().requestedOrientation = savedOrientation!!
        }
    }
    /**
     * In portrait, the top bar is padded by the status bar height only; otherwise the system bars
     * are hidden and the navigation bar height is added on both sides.
     */
    fun applyWindowInsets(isPortrait: Boolean) {
        if (isPortrait) {
            topBarLayout?.setPadding(0, getStatusBarHeight(), 0, 0)
        } else {
            showSystemBars()
            topBarLayout?.setPadding(
                getNavigationBarHeight(),
                getStatusBarHeight(),
                getNavigationBarHeight(),
                0
            )

        }
    }
    /**
     * Uses the last saved page rather than currentPage, so on page 550, which PageChangeListener
     * never saves, the dialog describes the page saved before it.
     */
    fun showBookmarkDialog() {
        val page = pageSettings.getLastPage()
        // Surah info is filled only for the Quran16Lines type and is empty otherwise; it is null
        // when pageDataHelper is not set.
        val surahInfo: String? = pageDataHelper?.let { helper ->
            when (quranDataViewModel.getReadingSettings().getQuranType()) {
                "Quran16Lines" -> helper.getSurahInfo(page)
                "Quran15Lines" -> ""
                else -> ""
            }
        }
        val surahName = pageNumberHelper?.getSurahName(page)
        val surahIconRes = pageDataHelper?.getSurahIcon(quranDataViewModel.getReadingSettings().getQuranType(), page)
        val dialog = AlertDialog.Builder(requireContext()).create()
        bookmarkDialog = dialog
        val inflater = layoutInflater
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog cannot be cancelled by a touch or by back; key presses go through
        // BookmarkDialogKeyListener.
        dialog.setCancelable(false)
        val dialogView = inflater.inflate(R.layout.dialog_bookmark_curl, null, false)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawableResource(R.drawable.dialog_background)
        }
        dialog.setView(dialogView)
        dialog.setOnKeyListener(BookmarkDialogKeyListener(dialog, this))
        dialogSaveButton = dialogView.findViewById<View>(R.id.bookmark_save) as TextView
        dialogCancelButton = dialogView.findViewById<View>(R.id.bookmark_cancel) as TextView
        dialogPageInfoView = dialogView.findViewById<View>(R.id.bookmark_surah_info) as TextView
        dialogSubtitleView = dialogView.findViewById<View>(R.id.bookmark_surah_name) as TextView
        dialogIconView = dialogView.findViewById<View>(R.id.bookmark_surah_icon) as ImageView
        dialogPageNumberView = dialogView.findViewById<View>(R.id.bookmark_page_number) as TextView
        val input = dialogView.findViewById<View>(R.id.bookmark_title_input) as EditText
        dialogInput = input
        // The title field starts with the surah name when one is known.
        if (surahName != null) {
            input.setText(surahName)
        }
        dialogPageNumberView?.text = "" + page
        dialogPageInfoView?.text = surahInfo
        dialogSubtitleView?.text = surahName
        // surahIconRes must be non-null here, so pageDataHelper has to be set before this dialog
        // opens.
        dialogIconView?.setImageResource(surahIconRes!!)
        dialogSaveButton?.setOnClickListener(SaveBookmarkClickListener(this, surahName, page, dialog))
        dialogCancelButton?.setOnClickListener(CancelBookmarkClickListener(dialog, this))
        // Any exception from showing or resizing the dialog is printed and not rethrown.
        try {
            dialog.show()
            resizeDialog(dialog)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Reads isQDark to set the root background, the adapter's night mode and the toggle icon. If
     * the fragment has no context, it returns after setting the background and before changing the
     * icon.
     */
    fun setupNightModeToggle(view: View) {
        val toggleButton = view.findViewById<AppCompatImageView>(R.id.btnNightMode)
        val layout = view.findViewById<ConstraintLayout>(R.id.readingRootLayout)
        toggleButton?.setOnClickListener(NightModeClickListener(this, layout, toggleButton))
        val iconContext: Context
        val iconRes: Int
        if (preferences.prefs.getBoolean("isQDark", false)) {
            layout.setBackgroundColor(Color.BLACK)
            pageAdapter?.setNightMode(true)
            iconContext = context ?: return
            iconRes = R.drawable.ic_mode_night
        } else {
            layout.setBackgroundColor(Color.WHITE)
            pageAdapter?.setNightMode(false)
            iconContext = context ?: return
            iconRes = R.drawable.ic_mode_day
        }
        toggleButton.setImageDrawable(ContextCompat.getDrawable(iconContext, iconRes))
    }
    }

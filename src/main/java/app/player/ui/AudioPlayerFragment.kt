/*
 * Shows the player as a full-screen dialog. It draws state from two activity-scoped view models,
 * MusicPlayerViewModel and PlayerViewModel, by collecting their flows into the view binding. User
 * input takes one of two routes: toggles, downloads and volume go straight to a view model, while
 * play, skip, seek and play-at-position go through handleEvent, which first asks the hosting
 * PlayerHost activity to bind the music service. The fragment saves the activity's orientation and
 * status bar color when the player opens and restores them on teardown. The PLAYER_NATIVE ad is
 * loaded or re-shown into the ad frame, and it is destroyed only when the activity is not being
 * recreated.
 */
package app.player.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import free.alquran.holyquran.R
import ads.AdLoader
import app.ads.AdPlacement
import androidx.core.content.ContextCompat
import app.core.WindowUtils
import app.quran.qari.AudioPlayerBinding
import app.dialogs.ItemModel
import app.dialogs.OptionDialog2
import dialogs.TimerMenu
import playback.NoArgCommand
import playback.PlayAtPositionEvent
import events.PlayerEvent
import playback.Seek
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import app.music.ui.MusicPlayerViewModel
import app.ads.AdManager
import app.policy.ConfigHolder
import app.ads.loadNativeAd
import playback.PlayerViewModel
import intents.PlayerIntent
import playerhelper.IPlayerHelper
import app.premium.ActivityColorCallback
import rating.AzanSettings
import rating.RatingEvent
import recitation.RecitationViewModel
import app.download.AdLoadCount
import app.download.PauseDownload
import app.repository.RemoteConfigRepository
import app.settings.NavigationTarget
import app.settings.PromoBannerViewModel
import utils.ActivityUtils
import volume.VolumeManager
import app.premium.QariSelectDialogFragment
import host.PlayerHost
import nativeads.NativeAdsManager

/**
 * AudioPlayerFragment
 *
 * Full-screen bottom sheet dialog that hosts the audio player UI.
 */
@AndroidEntryPoint
class AudioPlayerFragment : BaseHiltFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every later access uses a safe call, so
     * flow emissions or callbacks that arrive after the view is gone do nothing.
     */
    @JvmField
    var binding: AudioPlayerBinding? = null
    val listenViewModel: MusicPlayerViewModel by activityViewModels()
    @Inject
    lateinit var remoteConfigRepo: RemoteConfigRepository
    /**
     * Scoped to the activity through ownerProducer, so this fragment shares the same instance as
     * other screens of that activity, the same as activityViewModels.
     */
    val playerViewModel by viewModels<PlayerViewModel>(ownerProducer = { requireActivity() })
    val recitationViewModel: RecitationViewModel by activityViewModels()
    private val navigationViewModel: PromoBannerViewModel by activityViewModels()

    @Inject
    lateinit var ratingManager: AzanSettings

    @Inject
    lateinit var nativeAdsManager: NativeAdsManager

    /** Interstitial ad manager. */
    @Inject
    lateinit var interAdsManager: ConfigHolder
    private val lazyAdsLoader = lazy { AdLoader() }
    override fun getTheme() = R.style.BottomSheetDialogTheme
    @JvmField
    var isReady = false
    private var playerHelper: IPlayerHelper? = null
    /**
     * Captured in onViewCreated, before onResume forces portrait, and written back in
     * onDestroyView. UNSPECIFIED is the fallback when there is no activity.
     */
    private var savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    @Inject
    lateinit var volumeManager: VolumeManager;

    /**
     * Only a default. onViewCreated replaces it according to the remote ads variant.
     */
    var adPlacement = AdPlacement.RECITATION_BACKPRESS_INTER

    /**
     * Builds a plain Dialog with the bottom-sheet theme that fills the whole screen, and lets it
     * draw into the display cutout on API 28 and later. The key listener dismisses only on
     * ACTION_UP, so one back press dismisses once. The ACTION_DOWN half is returned unconsumed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.BottomSheetDialogTheme)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog.window?.attributes?.let { WindowUtils.setCutoutMode(it) }
        }

        // Handle back button press
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true // Consume the event
            } else {
                false
            }
        }

        // Save the current status bar color
        activity?.window?.let { savedStatusBarColor = it.statusBarColor }

        return dialog
    }
    /**
     * setStyle must run before the dialog is built. onCreateDialog runs after onCreate and also
     * passes the same theme directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the full-screen theme
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the dialog fragment attaches the root view itself.
        binding = AudioPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }
    /**
     * Both are read from the arguments in onViewCreated. A playPosition of -1 means no position
     * was given.
     */
    var isFromPlayButton = false
    var playPosition = -1

    /**
     * Ends the listening session started in onViewCreated and puts back the saved orientation. The
     * native ad is destroyed only when the activity is not changing configurations. After a
     * rotation the loaded ad survives and onViewCreated takes its showAd branch. If there is no
     * activity, the null-versus-false comparison fails, so the ad is also kept. The binding is
     * nulled last, after the volume manager is released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        
        // Tell the rating manager the listening session ended
        ratingManager.trackEvent(
            RatingEvent.SURAH_LISTEN_END,
        )

        // Restore original orientation setting
        activity?.let {
            it.requestedOrientation = savedOrientation
        }
        if (activity?.isChangingConfigurations == false) {
            if (nativeAdsManager.hasAd(AdPlacement.PLAYER_NATIVE)) {
                nativeAdsManager.destroyAd(AdPlacement.PLAYER_NATIVE)
            }
        }
        volumeManager.release()
        binding = null
    }


    /**
     * Restores the status bar color only if onCreateDialog actually saved one. -1 marks "never
     * saved".
     */
    override fun onDetach() {
        super.onDetach()

        // Restore original status bar color
        if (savedStatusBarColor != -1) {
            activity?.window?.statusBarColor = savedStatusBarColor
        }
    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()

        // Remove the animation.
        dialog?.window?.setWindowAnimations(-1)
    }

    /**
     * Forces portrait on every resume. The value to restore was captured earlier, in
     * onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        
        // Force portrait orientation
        activity?.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    /**
     * Variant 0 selects RECITATION_BACKPRESS_INTER, and any other value, for example 1, selects
     * AUDIOPLAYER_BP_INTERSTITIAL. The body then wires collectors, the ad and the click listeners
     * in that order. It also fires PlayAtPositionEvent only when the arguments mark a play-button
     * launch with a real position.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pick the back-press interstitial placement for the current ads variant
        adPlacement = if (remoteConfigRepo.getAdsVariant() == 0) AdPlacement.RECITATION_BACKPRESS_INTER else AdPlacement.AUDIOPLAYER_BP_INTERSTITIAL

        // Tell the rating manager a listening session started
        ratingManager.trackEvent(
            RatingEvent.SURAH_LISTEN_START,
        )

        // Save original orientation setting
        savedOrientation = activity?.requestedOrientation ?: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // Handle navigation bar padding
        binding?.adFrame?.let { adFrame ->
            val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the system dimension is missing, and then no padding is
            // added. The padding keeps the ad above the navigation bar, which the window may
            // overlap once FLAG_LAYOUT_NO_LIMITS is set.
            val navigationBarHeight = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
            adFrame.setPadding(0, 0, 0, navigationBarHeight)
        }

        // Setup full-screen flags
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dialog?.window?.attributes?.let { WindowUtils.setCutoutMode(it) }
        }


        // Download progress values from playerViewModel are drawn against a maximum of 100.
        binding?.rectangularProgress?.progressMax = 100f
        isFromPlayButton = arguments?.getBoolean("ARG_IS_FROM_PLAY_BUTTON") ?: false
        playPosition = arguments?.getInt("ARG_PLAY_POS") ?: -1
        if (isFromPlayButton) {
            if (playPosition != -1) {
                Log.d("cvrrrr", "playing at = $playPosition")
                handleEvent(PlayAtPositionEvent(playPosition))
            }
        }
        // These coroutines use the fragment's lifecycleScope, not the view lifecycle. They keep
        // running between onDestroyView and onDestroy, which is why every update goes through
        // binding?.
        val scope = lifecycleScope
        scope.launch {
            listenViewModel.uiStateHolder.collect {
                updateNavButtons()
                // Each UI state re-evaluates next/previous against the current surah id. It also
                // makes the seek bar's max the track duration, so its progress and the seek
                // position share one unit.
                binding?.seekbarS?.max = it.duration
            }
        }

        scope.launch {
            listenViewModel.surahName.collect { name ->
                binding?.txtNameEng?.text = name
            }
        }

        scope.launch {
            listenViewModel.qariInfo.collect { qari ->
                binding?.subHeadBottomText?.text = qari
            }
        }

        scope.launch {
            // While buffering, the spinner shows and both skip buttons are disabled. When
            // buffering ends, the spinner hides and updateNavButtons re-enables the buttons within
            // the surah bounds.
            listenViewModel.isBuffering.collect { isBuffering ->
                if (isBuffering) {
                    updatePlayerButtons()
                } else {
                    binding?.progressBottom?.visibility = View.GONE
                    updateNavButtons()
                }
            }
        }

        scope.launch {
            listenViewModel.error.collect { errorMessage ->
                Log.d("INT", "Error: $errorMessage")
            }
        }

        scope.launch {
            Log.d("INT", "player collectors started")
        }

        scope.launch {
            listenViewModel.playbackState.collect { isPlaying ->
                binding?.playBottom?.isSelected = isPlaying
            }
        }

        scope.launch {
            listenViewModel.timerStateHolder.collect { timerState ->
                if (timerState != null && timerState.millisLeft > 0) {
                    // For example, 5 minutes and 7 seconds left shows "05:07". A null part counts
                    // as 0. A null timer or one with no millis left clears the text.
                    binding?.txtTimer?.text = "%02d:%02d".format(timerState.remainingMinutes ?: 0, timerState.remainingSeconds ?: 0)
                }
                else {
                    binding?.txtTimer?.text = ""
                }
            }
        }

        scope.launch {
            // Repeat and volume show as dimmed (0.6 alpha) when off and opaque when on.
            playerViewModel.isRepeatOn.collect { repeatOn ->
                binding?.btnRepeat?.alpha = if (repeatOn) 1.0f else 0.6f
            }
        }

        scope.launch {
            playerViewModel.volumeDisplayState.collect { enabled ->
                binding?.btnVolume?.alpha = if (enabled) 1.0f else 0.6f
            }
        }

        scope.launch {
            // A downloaded surah shows its indicator. A surah that is not downloaded also resets
            // the download button's icon and label.
            listenViewModel.isDownloaded.collect { downloaded ->
                binding?.imageViewDownloaded?.visibility = if (downloaded) View.VISIBLE else View.GONE
                if (!downloaded) {
                    updateDownloadButton()
                }
            }
        }

        scope.launch {
            // While a download runs, the download button is swapped for the progress views.
            playerViewModel.isDownloading.collect { downloading ->
                setControlsVisible(!downloading)
            }
        }

        scope.launch {
            playerViewModel.downloadProgress.collect { progress ->
                binding?.rectangularProgress?.progress = progress
            }
        }

        scope.launch { errorFlowCollector() }
        scope.launch { progressFlowCollector() }

        Log.d("MainActivity", "isAdLoaded= " + nativeAdsManager.isAdLoaded(AdPlacement.PLAYER_NATIVE))
        // If the ad is not loaded yet, it is loaded straight into the ad frame with empty
        // callbacks. Otherwise the ad kept by onDestroyView is attached to the new frame.
        if (!nativeAdsManager.isAdLoaded(AdPlacement.PLAYER_NATIVE)) {
            nativeAdsManager.loadNativeAd(
                this@AudioPlayerFragment,
                AdPlacement.PLAYER_NATIVE,
                binding?.adFrame,
                {},
                {},
                null,
                {},
            )
        } else {
            nativeAdsManager.showAd(AdPlacement.PLAYER_NATIVE, binding?.adFrame)
        }

        // Setup click listeners
        binding?.btnRepeat?.setOnClickListener {
            playerViewModel.handleIntent(PlayerIntent.RepeatToggle)
        }
        binding?.btnVolume?.setOnClickListener {
            // Toggles the volume slider group between shown and gone.
            binding?.groupVolume?.let { group ->
                group.visibility = if (group.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
        binding?.ivPlaylist?.setOnClickListener {
            (activity as? BaseActivity)?.showSurahPlaylist()
        }
        binding?.ivFav?.setOnClickListener {
            // Reads the surah id at click time, so the bookmark follows whatever is playing now.
            playerViewModel.handleIntent(PlayerIntent.BookmarkToggle(listenViewModel.uiStateHolder.value.currentSurahId))
        }
        binding?.playBottom?.setOnClickListener {
            // These go through handleEvent so the music service is bound before the command is
            // sent. NoArgCommand.second is also what the stream-broken collector sends.
            handleEvent(NoArgCommand.second)
        }
        binding?.prev?.setOnClickListener {
            handleEvent(NoArgCommand.third)
        }
        binding?.next?.setOnClickListener {
            handleEvent(NoArgCommand.first)
        }
        binding?.ivCollapse?.setOnClickListener {
            dismiss()
        }
        binding?.ivRead?.setOnClickListener {
            navigateToQuranReader()
        }


        binding?.subHeadBottom?.setOnClickListener {
            QariSelectDialogFragment().show(childFragmentManager, "DialogSelectReciter")
        }

        binding?.btnDownload?.setOnClickListener {
            // Both download actions carry the current surah id from the UI state at the moment of
            // the click.
            recitationViewModel.handleAction(AdLoadCount(listenViewModel.uiStateHolder.value.currentSurahId))
        }
        binding?.textViewDownloading?.setOnClickListener {
            recitationViewModel.handleAction(PauseDownload(listenViewModel.uiStateHolder.value.currentSurahId))
        }


        // Setup progress seekbar
        binding?.seekbarS?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek. Programmatic progress updates would otherwise loop back as
                // seeks.
                if (fromUser) {
                    // Calculate position from progress
                    // The seek bar runs in ms of the track (its max is the duration, its progress
                    // the position), so progress is the position to seek to.
                    val newPositionMs = progress.toLong()
                    // progress started as an Int, so converting to Long and back loses nothing.
                    handleEvent(Seek(newPositionMs.toInt()))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding?.seekbarVol?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Maps slider progress to a volume fraction, for example 50 becomes 0.5f. The
                    // initializer callback further down does the reverse.
                    val volume = progress / 100f
                   listenViewModel.setVolume(volume)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Setup header (speed selection)
        binding?.let { b ->
            val speedButton = b.btnPlaybackSpeed
            // The stored playback rate is used as an index into speedOptions. Index 0 is "x 0.7"
            // and index 1 is the localized normal label. getOrNull leaves the title null for an
            // index outside 0..3.
            var selectedIndex = playerViewModel.musicPrefRepository.playbackRate
            val context = speedButton.context
            val speedOptions =
                listOf(
                    ItemModel(
                        "x 0.7",
                        "x0.7",
                        0.7f
                    ),
                    ItemModel(
                        context.getString(R.string.normal),
                        "x1",
                        1f
                    ),
                    ItemModel(
                        "x 1.5",
                        "x1.5",
                        1.5f
                    ),
                    ItemModel("x 2", "x2", 2f),

                )

            speedButton.text = speedOptions.getOrNull(selectedIndex)?.title
            ActivityUtils.withActivity(this, ActivityColorCallback(selectedIndex, this))
            speedButton.setOnClickListener {
                // ItemAction kind 1 sends the chosen speed and writes its title on this button.
                selectedIndex = playerViewModel.musicPrefRepository.playbackRate
                OptionDialog2(
                    context,
                    context.getString(R.string.set_playback_speed),
                    speedOptions,
                    selectedIndex,
                    ItemAction(1, this)
                ).show()


            }
        }

        // Timer dialog click
        binding?.btnTimer?.let { timerButton ->
            timerButton.setOnClickListener {
                // The timer menu is anchored to the timer button.
                TimerMenu.show(this, timerButton)
            }
        }

        
        // Seeds and follows the volume slider, scaling back to 0..100, for example 0.25 becomes
        // 25. onDestroyView releases the manager.
        binding?.let { b ->
            volumeManager.initialize { volume ->
                b.seekbarVol.progress = (volume * 100).toInt()
            }
        }

        lifecycleScope.launch {
            // The stream-broken flag is cleared before NoArgCommand.second is resent, so a later
            // emission of the same state does not trigger it again.
            listenViewModel.playerState.collect { state ->
                if (state?.streamBroken == true) {
                    listenViewModel.resetStreamBroken()
                    handleEvent(NoArgCommand.second)
                }
            }
        }
    }

    
    /**
     * Surah ids are zero-based, 0 to 113. At 113, next is disabled. At 0, previous is disabled.
     * Any id in between enables both, at full alpha.
     */
    fun updateNavButtons() {

        if (listenViewModel.uiStateHolder.value.currentSurahId < 113) {
            binding?.next?.alpha = 1.0f
            binding?.next?.isEnabled = true
        } else {
            binding?.next?.alpha = 0.4f
            binding?.next?.isEnabled = false
        }
        if (listenViewModel.uiStateHolder.value.currentSurahId > 0) {
            binding?.prev?.alpha = 1.0f
            binding?.prev?.isEnabled = true
        } else {
            binding?.prev?.alpha = 0.4f
            binding?.prev?.isEnabled = false
        }

    }

     /**
      * -1 means no color was saved. It stays -1 when there was no activity window in
      * onCreateDialog.
      */
     var savedStatusBarColor: Int = -1

    /**
     * Dismisses first, then picks the navigation action that matches the screen under the player.
     * On the reading screen itself, it sends NavigationTarget to the banner view model instead of
     * navigating. Any other destination does nothing beyond the dismiss.
     */
    fun navigateToQuranReader() {
        dismiss()
        val navController = androidx.navigation.fragment.NavHostFragment.findNavController(this)
        val currentDestinationId = navController?.currentDestination?.id

        if (currentDestinationId == R.id.VelroZoFragment) {
            navController?.navigate(R.id.action_surah_to_quran_view, null)
        }
        else if (currentDestinationId == R.id.LanraToFragment) {
            navController?.navigate(R.id.action_juzz_to_quran_fragment, null)
        }
        else if (currentDestinationId == R.id.BookmarkFragment) {
            navController?.navigate(R.id.action_goto_quran_fragment, null)
        }
        else if (currentDestinationId == R.id.FirstFragment) {
            navController?.navigate(R.id.action_FirstFragment_to_QuranFragment, null)
        }
        else if (currentDestinationId == R.id.QuranReadingFragment) {
            navigationViewModel.handleIntent(NavigationTarget)
        }

    }

    // Shows the loading indicator and disables next/previous while loading
    fun updatePlayerButtons() {

        // The skip buttons stay disabled until buffering ends and updateNavButtons runs.
        binding?.let {
            it.progressBottom.visibility = View.VISIBLE
        }
        binding?.let {
            it.next.alpha = 0.4f
            it.next.isEnabled = false
        }

        binding?.let {

            it.prev.alpha = 0.4f
            it.prev.isEnabled = false
        }

    }

    /**
     * Puts the download icon at the button's start and restores its label. The icon is null when
     * the fragment has no context.
     */
    fun updateDownloadButton() {
        binding?.btnDownload?.setCompoundDrawablesWithIntrinsicBounds(
            context?.let { ContextCompat.getDrawable(it, R.drawable.ic_player_cloud_download) },
            null,
            null,
            null
        )
        binding?.btnDownload?.text = getString(R.string.download)
    }

    fun handleEvent(event: PlayerEvent) {
        // Works only when the activity implements PlayerHost. Otherwise the event is dropped
        // without notice. The event is sent only from inside the callback given to
        // bindMusicService.
        getActivity()?.let {(it as? PlayerHost)}?.apply {
            bindMusicService {
                listenViewModel.sendIntent(event)

            }
        }
    }

    /**
     * Does nothing while the favourite button is disabled. Otherwise it hides the blocker and
     * either shows the download button (progress INVISIBLE, so it keeps its space) or shows the
     * downloading label and progress.
     */
    fun setControlsVisible(visible: Boolean) {

        if (binding?.ivFav?.isEnabled == true) {
            binding?.viewDownloadBlocker?.visibility = View.GONE
            if (visible) {
                binding?.btnDownload?.visibility = View.VISIBLE
                binding?.textViewDownloading?.visibility = View.GONE
                binding?.rectangularProgress?.visibility = View.INVISIBLE
            }
            else {
                binding?.btnDownload?.visibility = View.INVISIBLE
                binding?.textViewDownloading?.visibility = View.VISIBLE
                binding?.rectangularProgress?.visibility = View.VISIBLE

            }

        }

    }


}

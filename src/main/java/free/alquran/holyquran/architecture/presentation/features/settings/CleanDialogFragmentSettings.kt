/*
 * Runs the settings sheet as a full-screen dialog. It turns row taps and toggles into
 * SettingsViewModel events and listeners, shows the settings native ad, and matches promotions to
 * the current activity. It also keeps the two Quran script rows in step with on-demand module
 * downloads. Download news comes in two ways: OnDemandViewModel calls the callback set in
 * onViewCreated, and its state flow is collected there. Both feed applyDownloadStatus,
 * updateProgress and refreshDownloadStatus, which redraw the rows through binding. binding exists
 * only between onCreateView and onDestroyView, so every redraw method checks it first, and
 * onDestroyView swaps in a no-op callback so the activity-scoped model stops reaching this
 * fragment.
 */
package free.alquran.holyquran.architecture.presentation.features.settings

import app.ads.AdPlacement
import app.ads.AdUtils
import androidx.core.content.ContextCompat
import app.data.RemoteConfigRepoImpl
import androidx.activity.enableEdgeToEdge
import app.ads.AdManager
import app.ads.loadNativeAd
import app.billing3.OnDemandViewModel
import app.billing3.PremiumViewModel
import app.billing3.PremiumViewModel2
import app.policy.ConfigHolder
import promo.PromoViewModel
import repository.RemoteConfigRepository
import app.settings.ui.HiltSettingsFragment
import app.settings.ui.ScriptUpdateCollector
import app.settings.ui.SettingsEvent
import app.settings.ui.SettingsViewModel
import app.settings.ui.ModuleDownloadAction
import app.settings.ui.SettingsRowClickListener
import app.settings.ui.VerticalScrollCheckedListener
import app.settings.ui.VibrationCheckedListener
import utils.ActivityUtils
import extensions.invisible
import extensions.show

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView

import free.alquran.holyquran.R
import free.alquran.holyquran.databinding.SettingsSheetBinding
import free.alquran.holyquran.view.DialogFragments.LanguageDialog

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import nativeads.NativeAdsManager
import settingsui.QuranUiState
import com.airbnb.lottie.e
import com.airbnb.lottie.a

class CleanDialogFragmentSettings : QuranUiState() {

    /**
     * Filled by injection before the lifecycle methods run. Reading any lateinit field before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var nativeAdsManager: NativeAdsManager

    @Inject
    lateinit var remoteConfigRepo: RemoteConfigRepository

    @Inject
    lateinit var configHolder: ConfigHolder

    /**
     * Set in onCreateView and cleared in onDestroyView. Callbacks that arrive outside that window
     * find null and change nothing.
     */
    var binding: SettingsSheetBinding? = null
    /**
     * Dismissed in onPause when set, so the language picker does not outlive the paused sheet.
     */
    var languageDialog: LanguageDialog? = null

    // ViewModels
    val settingsViewModel: SettingsViewModel by viewModels()

    /**
     * Scoped to the activity, so its callback and download state outlive this dialog. That is why
     * onDestroyView replaces the callback.
     */
    private val onDemandViewModel: OnDemandViewModel by activityViewModels()

    private val premiumViewModel2: PremiumViewModel2 by activityViewModels()

    val premiumViewModel: PremiumViewModel by activityViewModels()

    private val vmPromo: PromoViewModel by activityViewModels()

    /**
     * Replaced in onViewCreated by the remote ads variant.
     */
    private var backpressPlacement = AdPlacement.RECITATION_BACKPRESS_INTER

    override fun getTheme(): Int = R.style.SettingsDialogTheme

    /**
     * Builds a plain Dialog with the settings theme, the status bar colour and the window
     * animation. The back key is handled here instead of through the default cancel.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.SettingsDialogTheme).apply {
            // context can be null if the fragment is detached, and then the status bar keeps its
            // theme colour.
            this@CleanDialogFragmentSettings.context?.let {
                window?.statusBarColor = ContextCompat.getColor(it, R.color.setting_gr)
            }
            window?.attributes?.windowAnimations = R.style.SettingsAnimation
            // Only the ACTION_UP of back is consumed, so one press dismisses once. The ACTION_DOWN
            // returns false and passes through.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    this@CleanDialogFragmentSettings.dismiss()
                    true
                } else false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before the framework asks for the dialog, so the style is in place
        // when the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppTheme3)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the root to the fragment. The binding is kept for the
        // later view work.
        val t = SettingsSheetBinding.inflate(inflater, container, false)
        binding = t
        return t.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared before the callback is swapped, so nothing that runs in between can write to a
        // destroyed view tree.
        binding = null
        // A no-op callback replaces the one from onViewCreated. Without it, later download events
        // would still call this fragment's redraw methods.
        onDemandViewModel.config = object : OnDemandViewModel.CallBacks {
            override fun invoke(event: OnDemandViewModel.DownloadEvent) {}
        }
        val activity: Activity? = getActivity()
        // During a configuration change the loaded ad is kept. The recreated view then finds
        // isAdLoaded true and calls showAd instead of loading again.
        if (activity != null && !activity.isChangingConfigurations) {
            if (this.nativeAdsManager.hasAd(AdPlacement.SETTING_NATIVE)) {
                this.nativeAdsManager.destroyAd(AdPlacement.SETTING_NATIVE)
            }
        }
        settingsViewModel.onEvent(SettingsEvent.Dismissed.INSTANCE)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onPause() {
        super.onPause()

        languageDialog?.dismiss()

        // Each pause sends ResetRequested, and onResume follows with NoOp.
        settingsViewModel.onEvent(SettingsEvent.ResetRequested.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        settingsViewModel.onEvent(SettingsEvent.NoOp.INSTANCE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the injected repository to be RemoteConfigRepoImpl, and throws
        // ClassCastException otherwise. Variant 0 keeps the recitation placement, and any other
        // value picks SETTING_BP_INTERSTITIAL.
        if ((remoteConfigRepo as RemoteConfigRepoImpl).getAdsVariant() == 0) {
            backpressPlacement = AdPlacement.RECITATION_BACKPRESS_INTER
        } else {
            backpressPlacement = AdPlacement.SETTING_BP_INTERSTITIAL
        }
        Log.e("CHECK_MY_DATA", "onViewCreated: New Data")

        val currentSdk = Build.VERSION.SDK_INT
        // Edge-to-edge and inset handling apply only above API 34. Lower levels keep the default
        // window layout.
        if (currentSdk > 34) {
            activity?.let {
                it.enableEdgeToEdge()
            }

            // UPSIDE_DOWN_CAKE is API 34, so this holds whenever the outer check does.
            if (currentSdk > android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Keep the back button below the status bar
                val layoutParams = binding?.ivBack?.layoutParams as? ViewGroup.MarginLayoutParams
                // The top margin equals the status bar height. It is skipped when there is no
                // activity or the back button's params are not margin params.
                activity?.let { ActivityUtils.getStatusBarHeight(it) }?.let { statusBarHeight ->
                    if (layoutParams != null) {
                        layoutParams.setMargins(0, statusBarHeight, 0, 0)
                        binding?.ivBack?.layoutParams = layoutParams
                    }
                }
            }
            // Insets go on the sheet root only while both the binding and the activity exist.
            binding?.root?.let { parameValue ->
                activity?.let { fragmentActivity ->
                    ActivityUtils.applyInsets(
                        fragmentActivity,
                        parameValue
                    )
                }
            }
        }

        binding?.apply {

            ivBack.setOnClickListener { dismiss() }
            btnDarkmode.setOnClickListener { }
            languageSelection.setOnClickListener { }
            quranScript.setOnClickListener { }
            btnUpdateSheet.setOnClickListener { }
            feedbackDiscord.setOnClickListener { }
            feedbackWhatsApp.setOnClickListener { }
            rateUs.setOnClickListener { }
            share.setOnClickListener { }
            btnWidget.setOnClickListener { }
            privacyPolicy.setOnClickListener { }
            indoPakCL.setOnClickListener { }
            usmaniCL.setOnClickListener { }

        }
        // A view holds one click listener, so these calls replace the empty ones set in the block
        // above. Each row then sends its fixed SettingsEvent through SettingsRowClickListener.
        binding?.btnDarkmode?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.AppThemeClicked.INSTANCE))
        binding?.languageSelection?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.LanguageClicked.INSTANCE))
        binding?.quranScript?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.QuranScriptClicked.INSTANCE))
        binding?.feedbackDiscord?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.DiscordClicked.INSTANCE))
        binding?.feedbackWhatsApp?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.WhatsAppClicked.INSTANCE))
        binding?.share?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.ShareAppClicked.INSTANCE))
        binding?.btnWidget?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.WidgetClicked.INSTANCE))
        binding?.privacyPolicy?.setOnClickListener(SettingsRowClickListener(this, SettingsEvent.PrivacyPolicyClicked.INSTANCE))
        // A script row applies its script when it is on the device, else starts its pack download.
        binding?.indoPakCL?.setOnClickListener { ActivityUtils.withActivity(this, ModuleDownloadAction(this, "quran_ondemand_16", 0)) }
        binding?.usmaniCL?.setOnClickListener { ActivityUtils.withActivity(this, ModuleDownloadAction(this, "quran_othmani_ondemand_16", 0)) }
        // Rate us sends its event straight to the view model, without a listener object.
        binding?.rateUs?.setOnClickListener { settingsViewModel.onEvent(SettingsEvent.RateUsClicked.INSTANCE) }
        // Launched in the view's lifecycle scope, so the collector is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { ScriptUpdateCollector(this@CleanDialogFragmentSettings)() }


        binding?.apply {
            val vibration = tootgleVibration
            val scroll = tootgleVerticalscroll

            vibration.setOnClickListener {
            }

            vibration.setOnToogleChangedListener { _, _ ->
            }

            scroll.setOnClickListener {
            }

            scroll.setOnToogleChangedListener { _, _ ->
            }
        }
        // These replace the empty toggle listeners set just above, since each toggle keeps the
        // last listener given.
        binding?.tootgleVibration?.setOnToogleChangedListener(VibrationCheckedListener(this))
        binding?.tootgleVerticalscroll?.setOnToogleChangedListener(VerticalScrollCheckedListener(this))

        Log.e("CHECK_RAMADAN_CARD", "setupCallbacks: ")
        // Routes each download event to a redraw. StartFont and Start give the module's row its
        // downloading look, and Progress shows the reported percent. Error and Finished redraw
        // both rows from the stored state. Any other event is ignored.
        onDemandViewModel.config = object : OnDemandViewModel.CallBacks {
            override fun invoke(event: OnDemandViewModel.DownloadEvent) {
                when (event) {
                    is OnDemandViewModel.DownloadEvent.StartFont -> {

                        showDownloadResult(event.title)
                        applyDownloadStatus(event.title)
                    }

                    is OnDemandViewModel.DownloadEvent.Start -> {
                        applyDownloadStatus(event.title)
                    }

                    is OnDemandViewModel.DownloadEvent.Error -> {
                        refreshDownloadStatus()
                    }

                    is OnDemandViewModel.DownloadEvent.Finished -> {
                        showDownloadResult(event.title)
                        refreshDownloadStatus()
                    }

                    is OnDemandViewModel.DownloadEvent.Progress -> {
                        updateProgress(event.pro, event.title)
                    }

                    else -> {}
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // drop(1) skips the first value the flow emits, so only later states redraw here.
            // collectLatest drops an unfinished handler when a newer state comes in.
            onDemandViewModel.state.drop(1).collectLatest {
                when (it) {
                    is OnDemandViewModel.Downloading -> {
                        // Maps the byte fraction into the 50..100 range, so this stage fills the
                        // second half of the bar. Example: 30 of 120 bytes gives 0.25 * 100 / 2 =
                        // 12, plus 50 = 62. A total of zero means the size is not known yet, so
                        // no percent is shown for that state.
                        if (it.totalBytesToDownload > 0) {
                            updateProgress(
                                ((it.bytesDownloaded.toDouble() / it.totalBytesToDownload.toDouble())
                                    .times(100)
                                    .div(2)).toInt().plus(50),
                                it.moduleName
                            )
                        }
                    }
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Also drops the first emission; later back-press configs are only logged.
            configHolder.backPressConfig.drop(1).collectLatest { config ->
                Log.e("AppConfig", "‚öôÔ∏è Collected Config: $config")
            }
        }

        // Draws both rows once from the stored state after the callback and the collectors are in
        // place. Later changes then come through them.
        refreshDownloadStatus()

        ActivityUtils.withActivity(this) { }

        settingsViewModel.onEvent(SettingsEvent.ScreenOpened.INSTANCE)

        Log.d("MainActivity", "isAdLoaded= ${nativeAdsManager.isAdLoaded(AdPlacement.SETTING_NATIVE)}")
        // A loaded ad for SETTING_NATIVE is reused in adFrame. Otherwise a new load targets
        // adFrame, and the second callback of that call hides the frame.
        if (!nativeAdsManager.isAdLoaded(AdPlacement.SETTING_NATIVE)) {
            nativeAdsManager.loadNativeAd(
                this, AdPlacement.SETTING_NATIVE,
                binding?.adFrame,
                { },
                {
                    binding?.adFrame?.visibility = View.GONE
                },
                null,
                { }
            )
        } else {
            nativeAdsManager.showAd(
                AdPlacement.SETTING_NATIVE,
                binding?.adFrame
            )
        }
        // Uses the fragment's lifecycle scope, not the view's, so collection can go on after
        // onDestroyView until the fragment is destroyed. requireActivity throws if the fragment is
        // detached while it runs.
        lifecycleScope.launch {
            vmPromo.promotions.collectLatest { promoList ->
                val filtered = promoList.filter { ("#settings" in it.tags) && requireActivity().javaClass.simpleName.equals(it.activity, ignoreCase = true) }

                if (filtered.isEmpty()) {

                } else {
                    vmPromo.onShown(filtered.first().id)
                }
            }
        }


    }

    /**
     * Redraws both script rows from three inputs: the script the repository reports as current,
     * the model's current module, and whether a download was resumed from the session. An applied
     * value other than the two module names leaves both rows unchanged.
     */
    fun refreshDownloadStatus() {
        binding?.let {
            val anUsmani = it.usmaniDownloadAnim
            val an16 = it.indoPakDownloadAnim

            val doneTop = it.imageProgressDone
            val doneBottom = it.usmaniImageProgressDone

            val status16 = it.tvUsmaniDownloadStatus
            val status14 = it.tvIndoPakDownloadStatus

            val applied = onDemandViewModel.repository.getCurrentScript()
            val currentDownload = onDemandViewModel.currentModule
            val resumedFromSession = onDemandViewModel.resumedFromSession

            if (applied == "quran_ondemand_16") {

                // The applied script is not on the device yet. If a resumed session is downloading
                // this same module, the row shows its animation view; otherwise it asks for a
                // download. Returning here leaves the Usmani row as it was.
                if (!onDemandViewModel.isModuleDownloaded("quran_ondemand_16")) {
                    if (resumedFromSession && currentDownload == "quran_ondemand_16") {
                        doneTop.invisible()
                        an16.visibility = View.VISIBLE
                        an16.e()
                    } else {
                        status14.text = getString(R.string.download_to_use)
                        status14.setTextColor(
                            ContextCompat.getColor(status14.context, R.color.blue_color)
                        )
                    }
                    return
                }

                // The applied Indo-Pak row shows the applied text in green with ic_progress_done.
                status14.text = getString(R.string.applied)
                status14.setTextColor(
                    ContextCompat.getColor(status14.context, R.color.new_green_color)
                )
                an16.a()
                an16.invisible()

                doneTop.visibility = View.VISIBLE
                doneTop.setImageResource(R.drawable.ic_progress_done)

                // The other row is marked available only when its module is downloaded. Otherwise
                // its look is left unchanged.
                if (onDemandViewModel.isModuleDownloaded("quran_othmani_ondemand_16")) {
                    anUsmani.a()
                    anUsmani.invisible()
                    doneBottom.visibility = View.VISIBLE
                    doneBottom.setImageResource(R.drawable.unselect_state)
                    status16.text = getString(R.string.available)
                    status16.setTextColor(
                        ContextCompat.getColor(status16.context, R.color.sub_head_txt)
                    )
                }
            }

            else if (applied == "quran_othmani_ondemand_16") {

                // This branch mirrors the one above for the Usmani row. For example, with both
                // modules downloaded and Usmani applied, the Usmani row shows applied with
                // ic_progress_done, and the Indo-Pak row shows available with unselect_state.
                if (onDemandViewModel.isModuleDownloaded("quran_othmani_ondemand_16")) {
                    status16.text = getString(R.string.applied)
                    status16.setTextColor(
                        ContextCompat.getColor(status16.context, R.color.new_green_color)
                    )
                    anUsmani.a()
                    anUsmani.invisible()
                    doneBottom.visibility = View.VISIBLE
                    doneBottom.setImageResource(R.drawable.ic_progress_done)

                    if (onDemandViewModel.isModuleDownloaded("quran_ondemand_16")) {
                        an16.a()
                        an16.invisible()
                        doneTop.visibility = View.VISIBLE
                        doneTop.setImageResource(R.drawable.unselect_state)
                        status14.text = getString(R.string.available)
                        status14.setTextColor(
                            ContextCompat.getColor(status14.context, R.color.sub_head_txt)
                        )
                    }
                } else {
                    // Not downloaded: the animation view shows only for a resumed session on this
                    // same module. Otherwise the done image stays visible next to the download
                    // prompt.
                    if (resumedFromSession && currentDownload == "quran_othmani_ondemand_16") {
                        doneBottom.invisible()
                        anUsmani.visibility = View.VISIBLE
                        anUsmani.e()
                    } else {
                        status16.text = getString(R.string.download_to_use)
                        status16.setTextColor(
                            ContextCompat.getColor(status16.context, R.color.blue_color)
                        )
                        doneBottom.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * Writes one row's status from a percent and the network state. For example, 62 while online
     * gives "Downloading 62%" in green, and 62 while offline gives the download prompt in blue.
     * Any value over 100, such as 101, shows applied and marks the done image. The other row then
     * shows unselect_state, but only if its module is downloaded.
     */
    fun updateProgress(percent: Int, module: String) {
        binding?.let {
            // Only the Usmani module name selects the Usmani views. Every other name, including
            // unknown ones, selects the Indo-Pak row.
            val isOthmani = module == "quran_othmani_ondemand_16"
            // Without a context the device counts as offline, so the percent is not shown.
            val connected = context?.let { it1 -> AdUtils.isNetworkAvailable(it1) } ?: false
            // A value above 100 marks the module as applied
            val applied = percent > 100

            val status = if (isOthmani) it.tvUsmaniDownloadStatus else it.tvIndoPakDownloadStatus
            val doneImage = if (isOthmani) it.usmaniImageProgressDone else it.imageProgressDone
            val contraryImage = if (isOthmani) it.imageProgressDone else it.usmaniImageProgressDone
            val contraryLine = if (isOthmani) "quran_ondemand_16" else "quran_othmani_ondemand_16"

            status.text = if (applied) {
                getString(R.string.applied)
            } else if (connected) {
                "${getString(R.string.downloading)} $percent%"
            } else {
                getString(R.string.download_to_use)
            }
            status.setTextColor(
                ContextCompat.getColor(
                    status.context,
                    if (applied || connected) R.color.new_green_color else R.color.blue_color
                )
            )

            if (applied) {
                doneImage.show()
                doneImage.setImageResource(R.drawable.ic_progress_done)

                if (onDemandViewModel.isModuleDownloaded(contraryLine)) {
                    contraryImage.show()
                    contraryImage.setImageResource(R.drawable.unselect_state)
                }
            }
        }

    }

    /**
     * Gives one row its downloading look: the text, green colour and animation view shown, and the
     * done image hidden. The Usmani module name selects the Usmani row, and any other name falls
     * to the Indo-Pak row.
     */
    fun applyDownloadStatus(module: String) {
        binding?.let { binding ->
            val indoPakDownloadAnim: LottieAnimationView = binding.indoPakDownloadAnim
            val indoPakDownloadStatus: TextView = binding.tvIndoPakDownloadStatus
            val usmaniDownloadAnim: LottieAnimationView = binding.usmaniDownloadAnim
            val usmaniDownloadStatus: TextView = binding.tvUsmaniDownloadStatus
            if (module == "quran_othmani_ondemand_16") {
                usmaniDownloadStatus.text = getString(R.string.downloading)

                usmaniDownloadStatus.setTextColor(
                    ContextCompat.getColor(
                        usmaniDownloadStatus.context,
                        R.color.new_green_color
                    )
                )
                usmaniDownloadAnim.e()
                usmaniDownloadAnim.visibility = View.VISIBLE
                (binding.usmaniImageProgressDone).invisible()
                return
            } else {
                indoPakDownloadStatus.text = getString(R.string.downloading)
                indoPakDownloadStatus.setTextColor(
                    ContextCompat.getColor(
                        indoPakDownloadStatus.context,
                        R.color.new_green_color
                    )
                )
                indoPakDownloadAnim.e()
                indoPakDownloadAnim.visibility = View.VISIBLE
                (binding.imageProgressDone).invisible()
            }
        }

    }

    /** The script download view model (the activity's on-demand model). */
    val downloadViewModel: OnDemandViewModel
        get() = onDemandViewModel

    /** Redraws both script rows after the applied script changed. */
    fun onScriptChanged() = refreshDownloadStatus()

    /** Gives [module]'s row its downloading look. */
    fun onDownloadStarted(module: String) = applyDownloadStatus(module)

    /** Shows [percent] of [module]'s download on its row. */
    fun updateDownloadStatus(percent: Int, module: String) = updateProgress(percent, module)

    fun showDownloadResult(module: String) {
        ActivityUtils.withActivity(this) { }
    }

}

package app.ui.listeners

import free.alquran.holyquran.databinding.FragmentQuranVersionBinding
import app.billing3.OnDemandViewModel
import helpers.ActivityUtils
import insets.WindowInsetsHelper
import extensions.hide
import extensions.show

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import dagger.hilt.android.AndroidEntryPoint

import free.alquran.holyquran.R

/**
 * A Fragment that displays information about the Quran versions and allows users
 * to download or continue using a selected Quran script.
 */
@AndroidEntryPoint
class QuranVersionFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every method below reads it with !!, so
     * each one must run only between those two callbacks or it throws a NullPointerException.
     */
    var binding: FragmentQuranVersionBinding? = null
    /**
     * activityViewModels gives this dialog the view model instance scoped to the host activity, so
     * the download state it holds outlives the dialog and is shared with that activity.
     */
    val viewModel by activityViewModels<OnDemandViewModel>()
    /**
     * Filled in onViewCreated from the repository; updateUiForVersion branches on it, and a value
     * matching neither module id leaves the screen unchanged.
     */
    var selectedVersion: String = ""

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied when the dialog is created, so it is set here, before
        // super.onCreate and before the dialog exists.
        setStyle(STYLE_NORMAL, R.style.QuranScriptTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated and bound, and the trailing let returns the binding's root, which
        // is the same inflated view.
        return inflater.inflate(R.layout.fragment_quran_version, container, false).also { view ->
            // Initialize the binding
            binding = FragmentQuranVersionBinding.bind(view)
            // This runs only on API levels above UPSIDE_DOWN_CAKE (34). Edge-to-edge is enabled on
            // the host activity, and insets are applied to this layout's root.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                activity?.let { WindowInsetsHelper.enableEdgeToEdge(it) }
                // Apply window insets
                activity?.let { ActivityUtils.applyWindowInsets(it, binding!!.root) }
            }
        }.let { binding?.root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The module id picked earlier decides which script card starts out highlighted.
        selectedVersion = viewModel.repository.getSelectedModule()

        // Under the same API condition, the back button is pushed below the status bar. If
        // getStatusBarHeight returns null, the params are written back with their margins
        // unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            val params =
                binding!!.btnBack.layoutParams as ViewGroup.MarginLayoutParams // Cast to MarginLayoutParams
            activity?.let { activity ->
                val topMargin =
                    ActivityUtils.getStatusBarHeight(activity)
                // setMargins also sets the left, right and bottom margins to zero, replacing any
                // that the layout defined.
                topMargin?.let { params.setMargins(0, it, 0, 0) } // Apply specific margin
            }
            // Apply the updated layout params back to the button
            binding!!.btnBack.layoutParams = params
        }

        // Initialize UI components using View Binding
        with(binding!!) {
            // The fixed labels and images are set before updateUiForVersion, which then changes
            // only the selection styling and visibility.
            refLayoutIndoPak.textFontName.text = getString(R.string.indo_pak_font)
            refLayoutUthmani.textFontName.text = getString(R.string.uthmani_font)
            refLayoutIndoPak.imageFont.setImageResource(R.drawable.ic_indo_pak)
            refLayoutUthmani.imageFont.setImageResource(R.drawable.ic_uthmani)
            refLayoutIndoPak.textCountryInfo.text = getString(R.string.recommended_pak)
            refLayoutUthmani.textCountryInfo.text = getString(R.string.recommended_ksa)
            updateUiForVersion()

            // The downloaded badges are checked for both modules regardless of which one is
            // selected, so each card shows the state of its own module.
            context?.let {
                if (viewModel.isModuleDownloaded("quran_othmani_ondemand_16")) {
                    refLayoutUthmani.textDownloaded.show()
                } else {
                    refLayoutUthmani.textDownloaded.hide()
                }
                if (viewModel.isModuleDownloaded("quran_ondemand_16")) {
                    refLayoutIndoPak.textDownloaded.show()
                } else {
                    refLayoutIndoPak.textDownloaded.hide()
                }
            }

            // Set click listeners
            btnBack.setOnClickListener(ReaderOptionClickListener(this@QuranVersionFragment, 0))
            // Each listener gets this fragment and a distinct index, from 0 through 5, one per
            // clickable view. Changing an index changes which action that view triggers.
            btnDownloadQuran.setOnClickListener(ReaderOptionClickListener(this@QuranVersionFragment, 1))
            btnContinue.setOnClickListener(ReaderOptionClickListener(this@QuranVersionFragment, 2))
            btnCanceldownloading.setOnClickListener(ReaderOptionClickListener(this@QuranVersionFragment, 3))
            refLayoutIndoPak.layoutFontType.setOnClickListener(ReaderOptionClickListener(this@QuranVersionFragment, 4))
            refLayoutUthmani.layoutFontType.setOnClickListener(ReaderOptionClickListener(this@QuranVersionFragment, 5))
        }

        // Back presses are routed to BackPressCallback with index 1 instead of the default dialog
        // behaviour.
        ActivityUtils.handleBackPress(this, BackPressCallback(this, 1))
        // The download state and progress of the selected script, while the view lives.
        activity?.let { SettingsObserver(this, 1)(it) }
    }

    /**
     * DialogFragment's dismiss as the screen's buttons call it: (false, false) is a plain dismiss,
     * a true allowStateLoss dismisses even after the state was saved.
     */
    fun closeVersionDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // dismiss throws if the fragment state was already saved, so callers that may run after
        // onSaveInstanceState pass allowStateLoss as true.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    /**
     * Updates the UI for the selected Quran version.
     */
    fun updateUiForVersion() {
        // The two branches mirror each other. Each marks its own card as selected and the other as
        // unselected, swaps the script title and preview image, and shows only the selected card's
        // country text.
        if (selectedVersion == "quran_ondemand_16") {
            val isIndoPakDownloaded = viewModel.isModuleDownloaded("quran_ondemand_16")
            val indoPakBinding = binding!!.refLayoutIndoPak
            val uthmaniBinding = binding!!.refLayoutUthmani
            val progressBinding = binding!!.progressGroup
            val btnContinue = binding!!.btnContinue
            val btnDownloadQuran = binding!!.btnDownloadQuran

            indoPakBinding.layoutFontType.setBackgroundSelected()
            uthmaniBinding.layoutFontType.setBackgroundUnSelected()
            binding?.IndoPakScriptUpdater()
            binding!!.textScript.text = binding!!.root.context.getString(R.string.indo_pak_script)
            binding!!.icUthmaniQuranicImage.setImageResource(R.drawable.bg_quran_indopak)
            // INVISIBLE hides the text but keeps its space, so the unselected card keeps its
            // height.
            uthmaniBinding.textCountryInfo.visibility = View.INVISIBLE
            indoPakBinding.textCountryInfo.show()

            // The order of the cases matters. An installed module wins first; next, a download
            // resumed for this same module shows progress; otherwise the download button is
            // offered. For example, if quran_ondemand_16 is not downloaded, resumedFromSession is
            // true and currentModule equals quran_ondemand_16, the progress group shows and both
            // buttons hide.
            when {
                isIndoPakDownloaded -> {
                    btnDownloadQuran.show()
                    btnContinue.show()
                    progressBinding.hide()
                }
                // Progress is shown only when the resumed session belongs to the selected module;
                // a download running for the other script falls through to the else branch.
                viewModel.resumedFromSession && selectedVersion == viewModel.currentModule -> {
                    progressBinding.show()
                    btnContinue.hide()
                    btnDownloadQuran.hide()
                }
                else -> {
                    btnContinue.hide()
                    btnDownloadQuran.show()
                    progressBinding.hide()
                }
            }
        } else if (selectedVersion == "quran_othmani_ondemand_16") {
            val isKsaDownloaded = viewModel.isModuleDownloaded("quran_othmani_ondemand_16")
            val uthmaniBinding = binding!!.refLayoutUthmani
            val indoPakBinding = binding!!.refLayoutIndoPak
            val progressBinding = binding!!.progressGroup
            val btnContinue = binding!!.btnContinue
            val btnDownloadQuran = binding!!.btnDownloadQuran

            uthmaniBinding.layoutFontType.setBackgroundSelected()
            indoPakBinding.layoutFontType.setBackgroundUnSelected()
            binding?.UthmaniScriptUpdater()
            binding!!.textScript.text = binding!!.root.context.getString(R.string.uthmani_scripts)
            binding!!.icUthmaniQuranicImage.setImageResource(R.drawable.bg_quran_uthmani)
            uthmaniBinding.textCountryInfo.show()
            indoPakBinding.textCountryInfo.visibility = View.INVISIBLE

            when {
                // Once the Uthmani module is installed, only Continue is offered.
                isKsaDownloaded -> {
                    btnDownloadQuran.hide()
                    btnContinue.show()
                    progressBinding.hide()
                }
                viewModel.resumedFromSession && selectedVersion == viewModel.currentModule -> {
                    progressBinding.show()
                    btnContinue.hide()
                    btnDownloadQuran.hide()
                }
                else -> {
                    btnContinue.hide()
                    btnDownloadQuran.show()
                    progressBinding.hide()
                }
            }
        }
    }

    /**
     * Updates the progress bar and percentage text.
     */
    fun updateProgress(progress: Int) {
        // The bar and the text get the same value. For example, progress 42 gives the text "42% "
        // followed by the downloaded string.
        binding!!.linearProgressIndicator.progress = progress
        binding!!.textDownloadProgress.text = "$progress% ${getString(R.string.downloaded)}"
    }

    /**
     * Shows the UI elements for the download state.
     */
    fun showDownloadState() {
        with(binding!!) {
            progressGroup.hide()
            btnDownloadQuran.show()
            btnContinue.hide()
        }
    }

    /**
     * Shows the UI elements for the progress state.
     */
    fun showProgressState() {
        with(binding!!) {
            // Indeterminate mode is turned off so that the values written by updateProgress are
            // drawn as a filling bar.
            linearProgressIndicator.isIndeterminate = false
            progressGroup.show()
            btnDownloadQuran.hide()
            btnContinue.hide()
        }
    }

    /**
     * Binds the selected Uthmani Quran script to the Child layouts' UI components.
     */
    private fun FragmentQuranVersionBinding.UthmaniScriptUpdater() {
        // The coroutine runs on lifecycleScope and is cancelled when the fragment's lifecycle is
        // destroyed. The selected Uthmani layout gets 28.0f as its middle argument, and the other
        // layout gets 24.0f.
        lifecycleScope.launch {
            TextUtils.updateScriptTexts(refLayoutIndoPak, 8.0f, 24.0f, 8.0f)
            TextUtils.updateScriptTexts(refLayoutUthmani, 8.0f, 28.0f, 8.0f)
        }
    }

    /**
     * Binds the selected IndoPak Quran script to the Child layouts' UI components.
     */
    private fun FragmentQuranVersionBinding.IndoPakScriptUpdater() {
        // This is the reverse of UthmaniScriptUpdater: IndoPak gets the 28.0f middle argument and
        // Uthmani gets 24.0f.
        lifecycleScope.launch {
            TextUtils.updateScriptTexts(refLayoutUthmani, 8.0f, 24.0f, 8.0f)
            TextUtils.updateScriptTexts(refLayoutIndoPak, 8.0f, 28.0f, 8.0f)
        }
    }

    /**
     * Sets elevation, background, and ambient shadow colors for selected UI.
     */
    private fun View.setBackgroundSelected() {
        // Both states use elevation 8f, so selecting a card changes only its outline drawable and
        // shadow colour, not its height above the surface.
        setBackgroundResource(R.drawable.bg_outline_green)
        elevation = 8f
        // The outline shadow colour properties exist only from API 28 (P). On older devices only
        // the background and elevation change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = context.getColor(R.color.green_)
            outlineSpotShadowColor = context.getColor(R.color.green_)
        }
    }

    /**
     * Sets background and shadow properties for unselected UI elements.
     */
    private fun View.setBackgroundUnSelected() {
        // This is the counterpart of setBackgroundSelected, with the unselected drawable and the
        // orangish shadow colour.
        setBackgroundResource(R.drawable.bg_rounded_unselected)
        elevation = 8f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            outlineAmbientShadowColor = context.getColor(R.color.orangishColor)
            outlineSpotShadowColor = context.getColor(R.color.orangishColor)
        }
    }

    /**
     * Clean up bindings to prevent memory leaks.
     */
    override fun onDestroyView() {
        // The binding is dropped before super.onDestroyView, so the binding no longer holds the
        // destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


}

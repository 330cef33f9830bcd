/*
 * Acts on the one-shot intents emitted by the view model: it opens the audio player sheet,
 * dialogs, navigation, ads and the premium offer. Branches are tested in order, with "is" for
 * intents that carry data and "==" for object intents. Both player intents follow one path: hide
 * the keyboard, build an AudioPlayerFragment with a Bundle, and show it in the child fragment
 * manager; only the from-play-button flag differs. An intent matched by no branch that is also not
 * a PlayFromPositionIntent throws NoWhenBranchMatchedException.
 */
package app.velrozo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import android.os.Bundle

import app.base.ComponentContextWrapper
import app.download.AdLoadCount
import app.dialogs.DownloadProgressDialog
import app.events.AudioButtonClickedIntent
import app.events.CloseSearchIntent
import app.events.NavigateIntent
import app.events.PauseDownloadingIntent
import app.events.PlayFromPositionIntent
import app.events.QariChangedIntent
import app.events.ResumeDownloadingIntent
import app.events.ShowAdIntent
import app.events.ShowInterstitialIntent
import app.events.ShowReciterDialogIntent
import app.events.VelroZoIntent
import app.player.ui.AudioPlayerFragment
import app.premium.QariSelectDialogFragment
import app.ui.indicator.DotsIndicatorHelper
import app.util3.ActivityUtils
import app.views.AnimatedView
import app.premium.QariSelectedListener
import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.CoroutineScope

import playback.QariChangeAction

import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

import kotlinx.coroutines.launch

class VelroZoEventCollector(
    private val fragment: VelroZoFragment,
) : suspend (VelroZoIntent) -> Unit {

    override suspend fun invoke(intent: VelroZoIntent) {
        if (intent is AudioButtonClickedIntent) {
            val binding = fragment.binding!!
            val root = binding.root as ConstraintLayout
            // The keyboard is closed before the player sheet covers the screen.
            DotsIndicatorHelper.hideKeyboard(root)
            val position = intent.position
            val audioPlayer = AudioPlayerFragment()
            Bundle().apply {
                // This branch sets true; the PlayFromPositionIntent branch sets false.
                // ARG_PLAY_POS carries the row position from the intent.
                putBoolean("ARG_IS_FROM_PLAY_BUTTON", true)
                putInt("ARG_PLAY_POS", position)
            }.let {
                audioPlayer.arguments = it
            }
            // Shown through the child fragment manager, so the sheet belongs to this fragment;
            // both player branches use the tag "sds".
            audioPlayer.show(fragment.childFragmentManager, "sds")
        } else if (intent is PauseDownloadingIntent) {
            val item = intent.item
            val context = fragment.context
            // If the fragment is detached its context is null, and the intent is dropped without a
            // dialog.
            if (context != null) {
                val text = item.surah.text
                // Both dialog callbacks are built from the same sender class and item, with code 0
                // in the onConfirm position and code 1 in the onCancel position.
                val onConfirm = VelroZoNextSurahSender(
                    fragment,
                    item,
                    0)
                val onCancel = VelroZoNextSurahSender(
                    fragment,
                    item,
                    1)
                // Throws ClassCastException if the fragment's context is not a
                // ComponentContextWrapper.
                val wrapper = context as ComponentContextWrapper
                DownloadProgressDialog(
                    wrapper,
                    text,
                    onConfirm,
                    onCancel,
                ).show()
            }
        } else if (intent == NavigateIntent) {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // Launched in the view lifecycle scope, so navigation is cancelled if the view is
            // destroyed; the cast adapts the function object to the block type that launch
            // expects.
            viewLifecycleOwner.lifecycleScope.launch(block = VelroZoNavigation(fragment, null) as suspend CoroutineScope.() -> Unit)
        } else if (intent is ShowInterstitialIntent) {
            // If the host activity is not an AnimatedView, no ad is launched and neither sender is
            // passed on.
            val activity = fragment.activity as? AnimatedView
            if (activity != null) {
                // The ad configuration comes from the intent here, while the ShowAdIntent branch
                // uses the fragment's interstitialPlacement.
                ActivityUtils.launchAdIfAllowed(
                    fragment.interAdsManager,
                    activity,
                    intent.adConfigManager,
                    null,
                    VelroZoItemClickSender(
                        fragment,
                        intent,
                        0),
                    null,
                    VelroZoItemClickSender(
                        fragment,
                        intent,
                        1),
                    244)
            }
        } else if (intent is ResumeDownloadingIntent) {
            // Only the surah index is forwarded, and it goes to the root view model rather than
            // the surah view model.
            fragment.rootViewModel.handleAction(AdLoadCount(intent.item.surah.surah_index))
        } else if (intent == ShowReciterDialogIntent) {
            QariSelectDialogFragment().apply {
                listener = QariSelectedListener { qari ->
                    if (qari != null) fragment.lifecycleScope.launch(block = VelroZoQariSelection(fragment, qari, null) as suspend CoroutineScope.() -> Unit)
                }
            }.show(fragment.childFragmentManager, "DialogSelectReciter")
        } else if (intent is QariChangedIntent) {
            // The reciter change is routed to the last-read view model.
            fragment.lastReadViewModel.sendIntent(QariChangeAction(intent.qariNamesNode))
        } else if (intent == CloseSearchIntent) {
            fragment.hideKeyboard()
            // The keyboard is hidden before the back stack is popped, while the fragment still has
            // its view.
            NavHostFragment.findNavController(fragment).popBackStack()
        } else if (intent == ShowAdIntent) {
            val activity = fragment.activity as? AnimatedView
            if (activity != null) {
                ActivityUtils.launchAdIfAllowed(
                    fragment.interAdsManager,
                    activity,
                    fragment.interstitialPlacement,
                    null,
                    VelroZoEventSender(
                        fragment,
                        0),
                    null,
                    VelroZoEventSender(
                        fragment,
                        1),
                    244)
            }
        } else if (intent == VelroZoIntent.ShowPremium) {
            // The selected reciter is locked for this user: the host offers premium.
            (fragment.activity as? BaseActivity)?.showPremiumDialog("VelroZo")
        } else {
            if (intent !is PlayFromPositionIntent) {
                // Makes any intent type without a branch fail loudly instead of being ignored.
                throw NoWhenBranchMatchedException()
            }
            val binding = fragment.binding!!
            val root = binding.root as ConstraintLayout
            DotsIndicatorHelper.hideKeyboard(root)
            val position = intent.position
            val audioPlayer = AudioPlayerFragment()
            Bundle().apply {
                // False marks this as a play-from-position request rather than a play-button
                // press.
                putBoolean("ARG_IS_FROM_PLAY_BUTTON", false)
                putInt("ARG_PLAY_POS", position)
            }.let {
                audioPlayer.arguments = it
            }
            audioPlayer.show(fragment.childFragmentManager, "sds")
        }
    }

}

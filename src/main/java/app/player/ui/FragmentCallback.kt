/*
 * One-argument callback that the player fragment passes to other components, with kind fixing the
 * reaction to the value it receives. Kind 0 shows an interstitial ad and wires FragmentAction 6
 * and 7 as its follow-ups. Kinds 1 and 2 send a playback or open-surah event. Every other kind
 * launches a job in the view lifecycle scope, so that job is cancelled when the fragment's view is
 * destroyed.
 */
package app.player.ui

import androidx.lifecycle.lifecycleScope
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import app.extensions.showInterstitialAd
import playback.PlayAtPositionEvent
import app.surah.OpenSurah
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.launch

class FragmentCallback(val kind: Int, val fragment: AudioPlayerFragment) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when(kind) {
            0 -> {
                // The safe cast means a null value or a non-BaseActivity value does nothing.
                val activity = obj as? BaseActivity
                if (activity != null) {
                    with(fragment.interAdsManager) {
                        showInterstitialAd(
                            activity,
                            fragment.adPlacement,
                            null,
                            FragmentAction(6, fragment),
                            null,
                            FragmentAction(7, fragment)
                        )
                    }
                }
            }
            // The value must be a non-null Int, for example a playlist position, or the cast
            // throws.
            1 -> fragment.handleEvent(PlayAtPositionEvent(obj as Int))
            // The argument is ignored here, and the double-bang throws if no current surah is set.
            2 -> fragment.surahViewModel.value.onEvent(OpenSurah(fragment.listenViewModel.currentSurah.value!!.id))
            3 -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlayerResumeJob(fragment, null))
            4 -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlayerRefreshJob(fragment, null))
            5 -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlayerSyncJob(fragment, null))
            // Kinds 6 and 7 are the follow-ups that kind 0 wires into showInterstitialAd. Kind 10
            // and any value outside 0 to 9 fall to the finish job.
            6 -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = AfterAdJob(fragment, null))
            7 -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = AdFallbackJob(fragment, null))
            8 -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlayerRestoreJob(fragment, null))
            9 -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlayerReloadJob(fragment, null))
            else -> fragment.viewLifecycleOwner.lifecycleScope.launch(block = PlayerFinishJob(fragment, null))
        }
    }
}

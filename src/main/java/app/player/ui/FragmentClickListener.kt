/*
 * Click listener for the player screen, with kind choosing which control it serves. The branches
 * cover bookmarking, playback commands, ad-gated actions, the reciter picker, the surah and
 * playlist dialogs, and seeking. Most branches forward to the fragment's view models or to
 * handleEvent. The ad branches hand FragmentAction follow-ups to showInterstitialAd. Dialog
 * results come back through FragmentCallback or DialogResultListener.
 */
package app.player.ui

import android.content.ContextWrapper
import android.content.Context
import android.view.View
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import app.callbacks.DialogResultListener
import app.common.MessageCallback
import app.dialogs.SurahActionDialog
import app.extensions.showInterstitialAd
import app.util3.ActivityUtils
import app.host.HostActivity
import playback.NoArgCommand
import app.player.events.SeekBackward
import app.player.events.SeekForward
import app.player.events.ToggleBookmark
import app.playlist.SurahPlaylistDialog
import app.premium.QariSelectDialogFragment
import app.util.MessageHelper
import free.alquran.holyquran.R

class FragmentClickListener(val kind: Int, val fragment: AudioPlayerFragment) : View.OnClickListener {

    /**
     * Does nothing when the binding or its coordinator layout is gone, and throws if no current
     * surah is set. The text reads "message: surah name", with a trailing space.
     */
    private fun showBookmarkToast(messageRes: Int, callback: MessageCallback) {
        fragment.binding?.coordinatorLayout?.let {
            val message = fragment.getString(messageRes)
            val surah = fragment.listenViewModel.currentSurah.value!!.name
            MessageHelper.show(it, "$message: $surah ", callback)
        }
    }

    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                // The message is picked from the bookmark state read before ToggleBookmark is
                // sent. State 0 shows the added message, and any other value shows the deleted
                // one.
                if (fragment.playerViewModel.bookmarkState.value == 0) {
                    showBookmarkToast(R.string.successfuly_bookmarked, MessageCallback(19))
                }
                else {
                    showBookmarkToast(R.string.bookmark_deleted, MessageCallback(20))
                }
                fragment.playerViewModel.onEvent(ToggleBookmark(fragment.listenViewModel.currentSurah.value!!.id))
            }
            1 -> fragment.handleEvent(NoArgCommand.first)
            // Kind 2 maps to NoArgCommand.third and kind 3 to second, so the commands do not
            // follow kind order.
            2 -> fragment.handleEvent(NoArgCommand.third)
            3 -> fragment.handleEvent(NoArgCommand.second)
            4 -> {
                // The click is silently ignored unless the fragment has a context and its host is
                // a BaseActivity.
                if (fragment.context != null) {
                    val activity = fragment.activity as? BaseActivity
                    if (activity != null) {
                        val onComplete = FragmentAction(0, fragment)
                        val onCustomEvent = FragmentAction(1, fragment)
                        fragment.interAdsManager.showInterstitialAd(activity, fragment.adPlacement, null, onComplete, null, onCustomEvent)
                    }
                }
            }
            // Same ad flow as kind 4, but with follow-ups 4 and 5 and without the context check.
            5 -> {
                val complete = FragmentAction(4, fragment)
                val onCustomEvent = FragmentAction(5, fragment)
                (fragment.activity as? BaseActivity)?.let { activity ->
                     fragment.interAdsManager.showInterstitialAd(activity, fragment.adPlacement, null, complete, null, onCustomEvent)
                }
            }
            6 -> {
                // Listener code 18 routes the chosen reciter back to the fragment.
                QariSelectDialogFragment().apply { listener = DialogResultListener(fragment, 18)
                    show(fragment.childFragmentManager, "DialogSelectReciter")
                }
            }
            7 -> {
                try {
                    // Disables the button for 1000 ms to absorb repeated taps. A failure here is
                    // only printed, and the action below still runs.
                    view.isEnabled = false
                    view.postDelayed(Runnable{view.isEnabled = true}, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // FragmentCallback(2) opens the current surah once an activity is available.
                ActivityUtils.withActivity(fragment, FragmentCallback(2, fragment))
            }
            8 -> {
                try {
                    view.isEnabled = false
                    view.postDelayed(Runnable{view.isEnabled = true}, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.context?.let {
                    val onStart = FragmentAction(2, fragment)
                    val onDismiss = FragmentAction(3, fragment)
                    // The cast throws if the context is not a HostActivity, and the double-bang
                    // throws if no current surah is set.
                    SurahActionDialog(it as HostActivity, fragment.listenViewModel.currentSurah.value!!.name, onStart, onDismiss).show()
                }
            }
            9 -> fragment.playerViewModel.onEvent(SeekBackward)
            10 -> fragment.playerViewModel.onEvent(SeekForward)
            else -> {
                try {
                    view.isEnabled = false
                    view.postDelayed(Runnable{view.isEnabled = true}, 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Reached by kind 11 and any other unmatched kind. The position picked in the
                // playlist comes back through FragmentCallback(1) as a PlayAtPositionEvent.
                if (fragment.isAdded) {
                    val scope: Context? = fragment.context
                    if (scope != null) {
                        SurahPlaylistDialog(scope as ContextWrapper, fragment.recitationViewModel.value, fragment.listenViewModel.currentSurah.value!!.id, FragmentCallback(1, fragment)).
                        show()
                    }
                }
            }
        }
    }
}

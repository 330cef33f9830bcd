/*
 * Handles taps on the reading screen, with the action chosen by kind. Most kinds log an analytics
 * event and then send an event or preset to the reader view model. Others send a command to the
 * fragment's handleEvent or call the BaseActivity host. Many kinds first disable the tapped view
 * for one second. Kind 3 opens the settings dialog and kind 4 adds the audio player dialog.
 */
package reading.flows

import android.view.View
import androidx.fragment.app.FragmentTransaction
import app.azan.EventLogger
import app.player.ui.AudioPlayerFragment
import playback.NoArgCommand
import playback.PlayAtPositionEvent
import app.reader.events.BookmarkClicked
import app.reader.events.HideAutoScrollSlider
import app.reader.events.PlayerPreset
import app.reader.events.ShowAutoScrollSlider
import app.reader.events.StopAutoScroll
import app.reader.events.ToggleAutoScroll
import app.welvira.WelviRaFragment
import app.settings.AudioPlayerOpened
import app.viewtree.ViewEnableRunnable
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class ReadingClickListener(private val fragment: CleanQuranReadingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // Debounced kinds need a non-null view, and a null view throws here before any
                // event is sent.
                view!!
                // disable the view for a second against repeated taps
                try {
                    view.isEnabled = false
                    // The view is re-enabled by ViewEnableRunnable after 1000 ms. The try guards
                    // only these two calls, so the event below is sent even if they throw.
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent("qr_bookmark_click", "qr_bookmark_click")
                fragment.readerViewModel.onEvent(BookmarkClicked.INSTANCE)
            }
            1 -> {
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.readerViewModel.onEvent(ShowAutoScrollSlider.INSTANCE)
            }
            2 -> {
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                fragment.readerViewModel.onEvent(HideAutoScrollSlider.INSTANCE)
            }
            3 -> {
                EventLogger.logEvent("qr_setting_click", "qr_setting_click")
                try {
                    // Auto scroll is stopped before the dialog opens. The empty catch means a
                    // later failure leaves it stopped with no dialog shown.
                    fragment.readerViewModel.onEvent(StopAutoScroll.INSTANCE)
                    val dialog = WelviRaFragment()
                    // If lazyDelegate does not hold a WelviRaChangeListener, this cast throws, and
                    // the catch drops the rest of the step.
                    dialog.listenerHolder = fragment.lazyDelegate.value as WelviRaChangeListener
                    // The dialog is kept on the fragment as pendingDialog before it is shown.
                    fragment.pendingDialog = dialog
                    dialog.show(fragment.childFragmentManager, "welviRaDialog")
                } catch (e: Exception) {}
            }
            4 -> {
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val dialog = AudioPlayerFragment()
                val activity = fragment.activity
                val manager = activity?.supportFragmentManager
                // transaction stays null when the fragment has no activity. The safe calls below
                // then skip the add and commit, yet AudioPlayerOpened is still posted.
                var transaction: FragmentTransaction? = null
                if (activity != null && manager != null) {
                    transaction = manager.beginTransaction()
                }
                try {
                    if (dialog.isAdded) {
                        val removeManager = fragment.activity?.supportFragmentManager
                        var removeTransaction: FragmentTransaction? = null
                        if (removeManager != null) {
                            removeTransaction = removeManager.beginTransaction()
                        }
                        removeTransaction?.remove(dialog)
                        removeTransaction?.commit()
                    }
                    transaction?.add(dialog, "ActionBottomDialog")
                    transaction?.commit()
                    // The event is posted after the commit. Any throw inside this try is
                    // swallowed, so no event is posted after a failure.
                    fragment.eventViewModel.postEvent(AudioPlayerOpened)
                } catch (e: Exception) {}
            }
            5 -> {
                EventLogger.logEvent("qr_prev_icon_click", "qr_prev_icon_click")
                // Unlike kind 6, this sends its command with no surah bound check.
                fragment.handleEvent(NoArgCommand.third)
            }
            6 -> {
                // The command and the log happen only for surah ids below 113. For example, 112
                // proceeds, while 113 makes the tap do nothing.
                val maxSurahNum = 113
                if (fragment.playerViewModel.playerUiState.value.currentSurahId < maxSurahNum) {
                    EventLogger.logEvent("qr_next_icon_click", "qr_next_icon_click")
                    fragment.handleEvent(NoArgCommand.first)
                }
            }
            7 -> {
                EventLogger.logEvent("qr_hide_music", "qr_hide_music")
                fragment.handleEvent(NoArgCommand.fourth)
            }
            8 -> {
                EventLogger.logEvent("qr_play_icon_click", "qr_play_icon_click")
                fragment.handleEvent(NoArgCommand.second)
            }
            9 -> {
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent("qr_bp_click", "qr_bp_click")
                // After the one-second debounce, the click is logged and preset 3 is dispatched.
                fragment.readerViewModel.dispatch(PlayerPreset.PRESET_3)
            }
            // Toggles auto scroll with no debounce and no logging.
            10 -> fragment.readerViewModel.onEvent(ToggleAutoScroll.INSTANCE)
            11 -> {
                EventLogger.logEvent("qr_auto_scrolling_speed_change_minus", "qr_auto_scrolling_speed_change_minus")
                // Kinds 11 and 12 log the speed change and dispatch presets 4 and 5 respectively,
                // without a debounce.
                fragment.readerViewModel.dispatch(PlayerPreset.PRESET_4)
            }
            12 -> {
                EventLogger.logEvent("qr_auto_scrolling_speed_change_add", "qr_auto_scrolling_speed_change_add")
                fragment.readerViewModel.dispatch(PlayerPreset.PRESET_5)
            }
            13 -> {
                // Falls back to surah 1 when there is no dialog data. For example, surahNumber 36
                // plays at 36, while null dialog data plays at 1.
                val s = fragment.readerViewModel.dialogData.value?.surahNumber ?: 1
                fragment.handleEvent(PlayAtPositionEvent(s))
            }
            14 -> {
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (fragment.activity as BaseActivity?)?.checkInternetAndLoad()
            }
            15 -> {
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                (fragment.activity as BaseActivity?)?.apply {
                    // resetNavigation runs before the version dialog is shown. Both are skipped
                    // when the fragment has no activity.
                    resetNavigation()
                    showQuranVersionDialog()
                }
            }
            else -> {
                view!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Auto scroll stops first. The cast then gives null when there is no activity,
                // which skips the playlist.
                fragment.readerViewModel.onEvent(StopAutoScroll.INSTANCE)
                (fragment.activity as BaseActivity?)?.showSurahPlaylist()
            }
        }
    }
}

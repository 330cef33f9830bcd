/*
 * Click handlers for BaseActivity's home-screen views, chosen by the id given at construction.
 * Most branches first disable the clicked view and post a ViewEnableRunnable 1000 ms later to
 * block repeated taps; branches 4 and 5 skip this. Several branches report the click to
 * billingViewModel through handleIntent and store visibility choices in the activity's TinyDB
 * preferences. The default branch also disables includeBase, posts ActivityDelayedTask id 0 to
 * re-enable it after 1500 ms, and then adds a new AudioPlayerFragment.
 */
package app.main.lifecycle

import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.azan.EventLogger
import app.settings.PlayerOpened
import app.settings.PlaylistOpened
import app.settings.CloseClicked
import app.ui.indicator.DotsIndicatorHelper
import app.viewtree.ViewEnableRunnable
import app.player.ui.AudioPlayerFragment
import app.util3.ViewUtils
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.NoArgCommand

/**
 * Click listeners used by BaseActivity; they dispatch on `callbackId`.
 *
 * ID mapping:
 *   0 = small player surah playlist tap, shows the surah playlist.
 *   1 = launches [BaseActivityPreloader] (the premium dialog's connection check) on a background dispatcher.
 *   2 = dismisses the activity's dialog.
 *   3 = closes the small player and stores it as hidden.
 *   4 = cross promotion click: opens the app link and hides the promo.
 *   5 = hides the promo.
 *   any other = small player tap, opens the audio player bottom dialog.
 */
class DialogClickListener(
    private val activity: BaseActivity,
    private val callbackId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (callbackId) {
            0 -> {

                try {
                    // Disabling and re-enabling are wrapped in try, so a failure here does not
                    // stop the rest of the click. The view comes back after one second.
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent(
                    "home_screen_small_player_surah_play_list_tap", "home_screen_small_player_surah_play_list_tap"

                )

                val surahSeekButtonBinding = activity.binding
                if (surahSeekButtonBinding != null) {
                    // Skipped when binding is null. The playlist is shown either way.
                    DotsIndicatorHelper.prepare(surahSeekButtonBinding.root)
                }

                activity.showSurahPlaylist()
                activity.billingViewModel.handleIntent(PlaylistOpened)
                return
            }

            1 -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // BaseActivityPreloader runs on Dispatchers.IO within lifecycleScope, so it stays
                // off the main thread and is cancelled along with the activity's lifecycle.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    BaseActivityPreloader(activity).invoke()
                }
                return
            }

            2 -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.fragmentHolder?.dismiss()
                return
            }

            3 -> {
                // BOTTOM_PLAYER_VIS_KEY is set to false right after this call, whenever the
                // command lambda itself runs.
                activity.bindMusicService { activity.playerViewModel.sendIntent(NoArgCommand.fourth) }
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                activity.tinyDB.putBoolean("BOTTOM_PLAYER_VIS_KEY", false)
                return
            }

            4 -> {
                Log.e("CHECK_MOVE_TO_LINK", "openAppLink: 736")
                ViewUtils.openAppLink(activity)

                val repository = activity.repository
                val tiny = repository.prefs
                // Records the click time under promoshowat. Branch 5 writes the same key the same
                // way.
                tiny.putLong(System.currentTimeMillis(), "promoshowat")

                val binding = activity.binding
                if (binding != null) {
                    // The promo banner's root is cast to ConstraintLayout, so a root of another
                    // type throws ClassCastException.
                    val frame = binding.layoutContentBase.layoutPromoBanner.root as ConstraintLayout
                    ViewUtils.hide(frame)
                }
                activity.billingViewModel.handleIntent(CloseClicked)
                return
            }

            5 -> {
                val repository = activity.repository
                val tiny = repository.prefs
                // Does the same as branch 4, without the log line or opening the app link.
                tiny.putLong(System.currentTimeMillis(), "promoshowat")
                activity.downloadViewModel

                val binding = activity.binding
                if (binding != null) {
                    val frame = binding.layoutContentBase.layoutPromoBanner.root as ConstraintLayout
                    ViewUtils.hide(frame)
                }
                activity.billingViewModel.handleIntent(CloseClicked)
                return
            }

            else -> {
                try {
                    v.isEnabled = false
                    v.postDelayed(ViewEnableRunnable(v, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                EventLogger.logEvent("home_screen_small_player_tap", "home_screen_small_player_tap")

                try {
                    // includeBase stays disabled until ActivityDelayedTask id 0 runs 1500 ms
                    // later. When handler is null, no re-enable is posted.
                    val downloadButtonBinding = activity.includeBase
                    if (downloadButtonBinding != null) {
                        downloadButtonBinding.isEnabled = false
                    }
                    val handler = activity.handler
                    handler?.postDelayed(ActivityDelayedTask(activity, 0), 1500L)

                    // A new AudioPlayerFragment is created on each tap and kept in bottomDialog.
                    activity.bottomDialog = AudioPlayerFragment()

                    val fragmentManager = activity.supportFragmentManager
                    val fr = fragmentManager.beginTransaction()
                    val bottomSheetBinding = activity.bottomDialog
                    if (bottomSheetBinding != null) {
                        try {
                            // An instance that is already attached is removed in its own
                            // transaction before being added again under the ActionBottomDialog
                            // tag.
                            if (bottomSheetBinding.isAdded) {
                                val removeFragmentManager = activity.supportFragmentManager
                                val removeFr = removeFragmentManager.beginTransaction()
                                removeFr.remove(bottomSheetBinding)
                                removeFr.commit()
                            }
                            // commit throws IllegalStateException once state has been saved. The
                            // catches print it and leave the player closed, and PlayerOpened is
                            // reported only after a commit that succeeds.
                            fr.add(bottomSheetBinding, "ActionBottomDialog")
                            fr.commit()
                            activity.billingViewModel.handleIntent(PlayerOpened)

                        } catch (e: IllegalStateException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return
            }
        }
    }
}

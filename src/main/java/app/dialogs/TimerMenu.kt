// The sleep-timer role of app/dialogs/ActionClickListener (kind 7), on its own.
package app.dialogs

import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import app.music.MusicState
import app.player.ui.AudioPlayerFragment
import app.player.ui.ItemAction
import app.viewtree.ViewEnableRunnable
import free.alquran.holyquran.R

/**
 * Opens the player's sleep-timer list from the timer button.
 */
object TimerMenu {

    /**
     * Nothing opens while the player is still in MusicState.Initial; the state is read again on
     * each tap.
     */
    fun show(fragment: AudioPlayerFragment, container: AppCompatImageView) {
        if (fragment.listenViewModel.uiStateHolder.value.musicState == MusicState.Initial) {
            Toast.makeText(container.context, "Player not started yet", Toast.LENGTH_SHORT)
                .show()
        } else {
            // Briefly disable the view so repeated taps are ignored
            try {
                container.isEnabled = false
                // The button is turned back on 1000 ms after this tap. If either step throws, the
                // trace is printed and the timer list still opens.
                container.postDelayed(ViewEnableRunnable(container, 1), 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Seven choices: "Never" carries -1.0 and each other entry carries its number of
            // minutes, so "15 Minutes" gives 15.0. The repository's pendingSeek is passed in
            // beside the list.
            OptionDialog2(
                fragment.requireContext(),
                fragment.getString(R.string.turn_off_player_at),
                listOf(
                    ItemModel("Never", "Never", -1.0f),
                    ItemModel("5 Minutes", "5 Minutes", 5.0f),
                    ItemModel("10 Minutes", "10 Minutes", 10.0f),
                    ItemModel("15 Minutes", "15 Minutes", 15.0f),
                    ItemModel("30 Minutes", "30 Minutes", 30.0f),
                    ItemModel("45 Minutes", "45 Minutes", 45.0f),
                    ItemModel("60 Minutes", "60 Minutes", 60.0f)
                ),
                fragment.playerViewModel.musicPrefRepository.pendingSeek,
                ItemAction(0, fragment)
            ).show()
        }
    }
}

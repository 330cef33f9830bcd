/*
 * Applies one PlayerUIState snapshot to the player fragment's views. Nav buttons always refresh.
 * Everything else runs only when a qari title is present: the volume bar is enabled, the
 * play/pause icon is posted, duration, surah image and title are written, and the Makki or Madni
 * background is set while the dialog is open. It also stores playPosition and settles the loading
 * indicator from the music state.
 */
package app.player.ui

import android.util.Log
import app.music.ui.PlayerUIState
import app.util4.formatDuration
import com.bumptech.glide.d_2
import com.bumptech.glide.f_2
import androidx.core.content.ContextCompat
import free.alquran.holyquran.R
import app.music.MusicState

fun loadSettingsAction(
    state: PlayerUIState,
    player: AudioPlayerFragment,
) {
    Log.d("cvrrrr", "currentPlayerState 2 = $state")
    player.updateNavButtons()
    val qariTitle = state.currentQariTitle
    val position = state.currentSurahId
    val duration = state.duration
    val musicState = state.musicState
    // An empty title skips every view update below, so the controls stay as they were.
    if (qariTitle.length > 0) {
        d_2.o(musicState)
        player.binding?.seekbarVol?.setEnabled(true)
        player.binding?.seekbarVol?.setAlpha(1.0f)
        player.binding?.reciterText?.setAlpha(1.0f)
        if (musicState == MusicState.Playing) {
            // post defers the icon change to the view's message queue; code 0 goes with Playing
            // and code 1 with every other state.
            player.binding?.playBottom?.post(PlayPauseIconUpdater(0, player))
        } else {
            player.binding?.playBottom?.post(PlayPauseIconUpdater(1, player))
        }
        val total = duration.toLong()
        // Negative durations are clamped, so -500 shows formatDuration(0) and gives the seek bar a
        // max of 0.
        val d: Long = if (total < 0) 0L else total
        player.binding?.surahText?.setText(formatDuration(d))
        player.binding?.seekbarS?.setMax(d.toInt())
        player.binding?.iconTwo?.setImageResource(state.currentSurahImgId)
        player.binding?.verseText?.setText(
            "" + (position + 1) + ". " + state.currentSurahTitle)
        val dialog = player.dialog
        val audioType = state.type
        // The background changes only while the dialog is visible. Types other than Makki or Madni
        // leave it unchanged, and any exception resets the player.
        if (dialog != null && dialog.isShowing()) {
            try {
                if (player.context != null) {
                    if (audioType == "Makki") {
                        player.binding?.iconThree?.setImageDrawable(
                            ContextCompat.getDrawable(
                                player.requireContext(),
                                R.drawable.makki_background
                            )
                        )
                    } else if (audioType == "Madni") {
                        player.binding?.iconThree?.setImageDrawable(
                            ContextCompat.getDrawable(
                                player.requireContext(),
                                R.drawable.madni_background
                            )
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                Log.d("Playerrr", "Setting bg exception")
                player.resetPlayer()
            }
        }
        player.playPosition = position
        // Loading, or Playing with zero duration, refreshes the player buttons; otherwise the
        // animation is hidden only when isLoading holds false.
        if (musicState == MusicState.Loading) {
            Log.d("cvrrrr", "disableAudioLoading 2 = Playing")
            player.updatePlayerButtons()
        } else if (duration == 0 && musicState == MusicState.Playing) {
            player.updatePlayerButtons()
            f_2.d(Log.d("cvrrrr", "disableAudioLoading 2 = Playing"))
        } else {
            val isReady = player.listenViewModel.isLoading.value as Boolean
            if (!isReady) {
                Log.d("cvrrrr", "disableAudioLoading 2 = Playing")
                player.binding?.playAnimation?.setVisibility(8)
                player.updateNavButtons()
            }
        }
    }
}

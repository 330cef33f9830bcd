/*
 * Collects the player UI state and mirrors it onto the bottom player bar. This covers the previous
 * button's alpha, the play/pause icon, the qari name and surah title, the seek bar, and the
 * loading spinner. collectLatest cancels the handling of a state as soon as a newer one arrives.
 * Because of that, only the latest state is fully drawn. While the qari title is empty, nothing on
 * the bar is touched.
 */
package reading.flows

import android.util.Log
import android.view.View
import app.fieldmap.PreferenceHelper
import app.music.ui.MusicState
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.collectLatest

class HighlightCollector(private val fragment: CleanQuranReadingFragment) {

    suspend fun collectHighlights() {
        fragment.playerViewModel.playerUiState.collectLatest { state ->
                    val f = fragment.binding!!

                    val currentPlayerState = state.musicState
                    val duration = state.duration

                    if (state.currentQariTitle.length > 0) {

                        // Surah ids below 113 give full alpha. At 113 or above the button is
                        // dimmed to 0.6, but it stays enabled in both cases.
                        if (state.currentSurahId < 113) {
                            f.bottomPlayer.previousButton.isEnabled = true
                            f.bottomPlayer.previousButton.alpha = 1f

                        } else {
                            f.bottomPlayer.previousButton.isEnabled = true
                            f.bottomPlayer.previousButton.alpha = 0.6f

                        }

                        Log.d("cvrrr", "currentPlayerState = $state")
                        if (currentPlayerState == MusicState.Playing) {
                            f.bottomPlayer.playPauseButton.setImageResource(R.drawable.ic_pause_22)
                        } else {
                            f.bottomPlayer.playPauseButton.setImageResource(R.drawable.ic_play_4)
                        }
                        f.bottomPlayer.run {
                            titleView.text =
                                PreferenceHelper.getQariName(fragment.context,state.currentQariId)
                            subtitleView.text = state.currentSurahTitle
                            seekBar.max = duration
                            // Progress comes from the separate seekProgress flow, not from this
                            // state. It is the value held at the moment this state is handled.
                            seekBar.progress = fragment.playerViewModel.seekProgress.value
                            // The spinner shows while loading, or while playing with duration 0.
                            // Otherwise it is hidden only when the audio is not loading.
                            if (currentPlayerState == MusicState.Loading) {
                                progressBar.visibility = View.VISIBLE
                            } else if (duration == 0 && currentPlayerState == MusicState.Playing) {
                                progressBar.visibility = View.VISIBLE
                            } else {
                                if (!fragment.playerViewModel.audioLoading.value) {
                                    progressBar.visibility = View.GONE
                                }
                            }
                        }

                }

        }
    }
}

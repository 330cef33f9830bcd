/*
 * Draws one PlayerUIState onto the activity's player controls: next-button availability, the
 * play/pause icon, seek bar range and position, surah title and image, reciter name, and whether
 * the spinner or the seek bar is shown. The seek bar position does not come from the state. It is
 * read from playerViewModel.positionHolder at call time. The spinner choice also reads
 * audioLoading, so this observer depends on holders that other collectors watch.
 */
package app.main.lifecycle

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.music.MusicState
import app.music.ui.PlayerUIState
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

class PlayerStateObserver(private val activity: BaseActivity) : suspend (PlayerUIState) -> Unit {

    override suspend fun invoke(value: PlayerUIState) {
        val currentPlayerState: PlayerUIState = value
        val currentQariTitle = currentPlayerState.currentQariTitle
        val currentSurahTitle = currentPlayerState.currentSurahTitle
        val duration = currentPlayerState.duration
        val playerState = currentPlayerState.musicState

        // An empty qari title skips every update, so the views keep showing the previous state.
        if (currentQariTitle.isNotEmpty()) {
            Log.d("cvrrr", "currentPlayerState = $currentPlayerState")
            // Surah ids below 113 enable the next button, e.g. id 112. An id of 113 or higher
            // disables it and dims it to 0.6 alpha.
            if (currentPlayerState.currentSurahId < 113) {
                activity.nextButton?.let {
                    it.isEnabled = true
                    it.alpha = 1f
                }
            } else {
                activity.nextButton?.let {
                    it.isEnabled = false
                    it.alpha = 0.6f
                }
            }
            // Only Playing shows the pause icon. Every other state, Loading included, shows play.
            if (playerState == MusicState.Playing) {
                activity.binding.layoutContentBase.controlsIn.buttonPlayPause.setImageResource(
                    R.drawable.ic_pause_22
                )
            } else {
                activity.binding.layoutContentBase.controlsIn.buttonPlayPause.setImageResource(R.drawable.ic_play_4)
            }

            // max is set before progress so the position is clamped to the new duration.
            activity.seekBar?.max = duration
            activity.seekBar?.progress = activity.playerViewModel.positionHolder.value
            activity.titleText?.text = currentSurahTitle
            activity.titleText?.text = currentSurahTitle
            activity.titleImage?.setImageResource(currentPlayerState.currentSurahImgId)
            activity.findViewById<TextView>(R.id.reciter)?.text = currentPlayerState.currentQariTitle

            // The spinner replaces the seek bar while loading, or while playing with a duration of
            // 0, when there is no length to size the bar. Otherwise the seek bar returns only if
            // audioLoading is false. If audioLoading is true, both views keep their current
            // visibility.
            if (playerState == MusicState.Loading) {
                activity.progressBar?.visibility = View.VISIBLE
                activity.seekBar?.visibility = View.GONE
            } else if (duration == 0 && playerState == MusicState.Playing) {
                Log.d("cvrrrr", "currentPlayerState 2 = Playing")
                activity.progressBar?.visibility = View.VISIBLE
                activity.seekBar?.visibility = View.GONE
            } else if (!activity.playerViewModel.audioLoading.value) {
                Log.d("cvrrrr", "disableAudioLoading 2 = Playing")
                activity.progressBar?.visibility = View.GONE
                activity.seekBar?.visibility = View.VISIBLE
            }
        }

    }

}

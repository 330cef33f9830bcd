/*
 * Maps the volume seek bar to the system music stream. User drags set the stream volume and show
 * the percentage in reciterText, while host.isReady is true only between touch start and touch
 * stop.
 */
package app.player.ui

import android.media.AudioManager
import android.widget.SeekBar

class VolumeSeekListener(
    val host: AudioPlayerFragment,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser && fromUser) {
            try {
                // Clamp to [0, 1] before scaling to the stream's maximum volume.
                var volume = progress / 100.0f
                if (volume < 0.0f) {
                    volume = 0.0f
                } else if (volume > 1.0f) {
                    volume = 1.0f
                }
                val audioManager = host.volumeManager.audioManager as AudioManager
                // For example, progress 50 with a stream maximum of 15 gives 7.5, which truncates
                // to 7; FLAG_SHOW_UI also brings up the system volume panel.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    (volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toInt(),
                    AudioManager.FLAG_SHOW_UI
                )
                val binding = host.binding
                if (binding != null) {
                    binding.reciterText.setText("$progress%")
                }
            } catch (e: Exception) {
                // Any failure here, including a failed AudioManager cast, is only printed, and the
                // volume stays unchanged.
                e.printStackTrace()
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        host.isReady = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        host.isReady = false
    }
}

/*
 * When playback completes, resets and releases the finished player and clears the activity's
 * player reference and its isPaused and receiverRegistered flags. It then broadcasts an
 * ALQuranMusicService intent with the command resume.
 */
package app.counter

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy

class MusicCompletionListener(
    private val activity: CounterActivtiy
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mediaPlayer: MediaPlayer?) {
        val mp = mediaPlayer
        mp?.reset()
        mp?.release()

        // Dropping the reference means later checks on the activity see no player instead of the
        // released one.
        activity.mediaPlayer = null
        activity.isPaused = false
        activity.receiverRegistered = false

        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        activity.sendBroadcast(Intent("ALQuranMusicService").apply { putExtra("command", "resume") })
    }
}

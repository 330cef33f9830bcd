package azan

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import free.alquran.holyquran.R

/**
 * Plays the azan of a prayer alert (ForegroundWorker starts it after registering a sounding
 * channel). Only one azan plays at a time: a new start releases the one before.
 */
object AzanPlayer {
    private var player: MediaPlayer? = null

    @JvmStatic
    fun start(context: Context) {
        player?.release()
        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()
        val sessionId = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
        val mp = MediaPlayer.create(context.applicationContext, R.raw.azan_default, attributes, sessionId) ?: return
        player = mp
        mp.setOnCompletionListener {
            it.release()
            if (player === it) player = null
        }
        mp.start()
    }
}

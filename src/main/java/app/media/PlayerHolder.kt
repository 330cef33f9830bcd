/*
 * Requests and gives up audio focus through the platform AudioManager, using an AudioFocusListener
 * built around this holder as the focus callback, and keeps a lazily built PrefRepository and a
 * listener slot for other code.
 */
package app.media

import android.content.Context
import android.media.AudioManager
import app.data.PrefRepository
import app.notify.TinyDB

class PlayerHolder(context: Context) {

    /**
     * A Lazy object rather than a delegate, so the PrefRepository is built only on the first read
     * of lazyPrefs.value.
     */
    val lazyPrefs = lazy { PrefRepository(context, TinyDB.getInstance(context)) }


    var listener: MusicPlaybackManager? = null
    val viewHolder = AudioFocusListener(this)

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Asks for lasting focus on the music stream; focus changes then reach the listener.
     */
    @Suppress("DEPRECATION")
    fun requestFocus(): Boolean {
        // True only when focus is granted; a failed request returns false.
        return audioManager.requestAudioFocus(
            viewHolder, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
        ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        // Must pass the same viewHolder that requestFocus registered.
        audioManager.abandonAudioFocus(viewHolder)
    }
}

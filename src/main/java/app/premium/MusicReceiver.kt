package app.premium

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy

/**
 * The counter screen's music-command role of TaggedReceiver (kind 4), on its own: a "pause"
 * command on the music service's action stops the azan preview, unless it is the screen's own
 * pause sent when the preview started.
 */
class MusicReceiver(private val activity: CounterActivtiy) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A pause command is ignored once while ignoreNextPause is set; the flag is then cleared
        // whether or not the command acted.
        if (intent?.action == "ALQuranMusicService" && !activity.ignoreNextPause &&
            intent.getStringExtra("command") == "pause"
        ) {
            activity.azanPlaying = false
            activity.stopAzan(true)
        }
        activity.ignoreNextPause = false
    }
}

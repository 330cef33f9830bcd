package azan

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import app.notify.TinyDB
import free.alquran.holyquran.R
import prayeralarm.PrayerTimeAlarms
import java.io.File

/**
 * Plays the azan of a prayer alert (the alarm receiver and ForegroundWorker start it) with the
 * sound saved for the prayer in progress: per prayer "t1".."i1" hold -100 a downloaded azan
 * (its file under the prayer's "...AzanPath"), 0 silent, 1 the default azan (the short fajr azan
 * at fajr), 2 vibration only, 3 a beep, 4 the full azan (the fajr azan at fajr), 5 the short
 * default azan; tahajjud and sunrise default to the beep, the others to the default azan. Silent
 * and vibration play nothing. Only one azan plays at a time: a new start releases the one before.
 */
object AzanPlayer {
    private var player: MediaPlayer? = null

    private val soundKeys = arrayOf("t1", "f1", "s1", "d1", "a1", "m1", "i1")
    private val pathKeys = arrayOf("thajjudAzanPath", "fajarAzanPath", null, "dhuhurAzanPath", "asrAzanPath", "maghribAzanPath", "ishaAzanPath")

    /** The sound for [prayerIndex] (0 tahajjud .. 6 isha), or null for none. */
    @JvmStatic
    fun soundFor(context: Context, prayerIndex: Int): Uri? {
        val index = prayerIndex % 7
        val tinyDB = TinyDB.getInstance(context)
        val mode = tinyDB.preferences.getInt(soundKeys[index], if (index == 0 || index == 2) 3 else 1)
        val fajr = index == 1
        val raw = when (mode) {
            -100 -> return pathKeys[index]?.let { tinyDB.getString(it) }?.takeIf { File(it).exists() }?.let { Uri.fromFile(File(it)) }
            1 -> if (fajr) R.raw.fajar_azan_short else R.raw.azan_default
            3 -> R.raw.pcblip
            4 -> if (fajr) R.raw.fajar_azan else R.raw.azan_full
            5 -> if (fajr) R.raw.fajar_azan_short else R.raw.azan_default
            else -> return null
        }
        return Uri.parse("android.resource://" + context.packageName + "/" + raw)
    }

    @JvmStatic
    fun start(context: Context) {
        player?.release()
        player = null
        val sound = soundFor(context, PrayerTimeAlarms.prayerIndex) ?: return
        val attributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()
        val sessionId = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
        val mp = MediaPlayer.create(context.applicationContext, sound, null, attributes, sessionId) ?: return
        player = mp
        mp.setOnCompletionListener {
            it.release()
            if (player === it) player = null
        }
        mp.start()
    }
}

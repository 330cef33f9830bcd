/*
 * Sets the phone's ringer mode back from the "ringerMode" input when WorkManager runs this worker:
 * "vibrateMode" selects vibrate, and any other non-empty value selects normal.
 */
package free.alquran.holyquran.workerPackg

import android.content.Context
import android.media.AudioManager
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters

class RestoreRingerModeWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    var ringerMode: String = ""

    override fun doWork(): Result {
        // A missing key returns null, which toString turns into the text "null", so the check
        // below passes and the else branch sets normal mode.
        ringerMode = inputData.getString("ringerMode").toString()
        // Only an explicitly empty input string leaves the ringer unchanged.
        if (ringerMode != "") {
            Log.d("silentPhone", "silentPhone: $ringerMode")
            val audio = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            when (ringerMode) {
                "vibrateMode" -> {
                    audio.ringerMode = AudioManager.RINGER_MODE_VIBRATE
                }

                "normalMode" -> {
                    audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
                }

                else -> {
                    audio.ringerMode = AudioManager.RINGER_MODE_NORMAL
                }
            }
        }

        return Result.success()
    }

}

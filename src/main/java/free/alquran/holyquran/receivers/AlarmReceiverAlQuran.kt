/*
 * Turns alarm broadcasts into work, choosing the path from the intent's extras. Reading and
 * Discord reminders become unique one-time WorkManager requests. A prayer alarm acts only if
 * freshly computed prayer times agree with the received index. It then starts the azan and
 * enqueues a ForegroundWorker, broadcasts an update, and resets a counter when the app is not on
 * top. The three checks are independent, so an intent carrying several of these extras runs every
 * matching branch.
 */
package free.alquran.holyquran.receivers

import prayeralarm.PrayerTimeAlarms
import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import free.alquran.holyquran.workerPackg.DiscordWorker
import free.alquran.holyquran.workerPackg.ForegroundWorker
import free.alquran.holyquran.workerPackg.QuranReadingWorker
import java.util.GregorianCalendar
import logging.AppLogger
import azan.AzanPlayer
import prayer.PrayerTimes
import storage.TinyDB

class AlarmReceiverAlQuran : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val tinyDB = TinyDB.getInstance(context)

        // -1 is the "no prayer" default; the prayer branch below runs only when a real index was
        // sent.
        val prayerIndex = intent.getIntExtra("com.holy.action.PRAYER", -1)

        // Extract alarm info
        val isQuranAlarm = intent.getBooleanExtra("reading_reminder", false)
        val qtitle = intent.getStringExtra("reading_reminder_title")
        val qsubtitle = intent.getStringExtra("reading_reminder_sub_title")

        val isDiscordAlarm = intent.getBooleanExtra("discord_reminder", false)
        val dtitle = intent.getStringExtra("discord_reminder_title")
        val dsubtitle = intent.getStringExtra("discord_reminder_sub_title")
        val discordUrl=intent.getStringExtra("discord_url")

        if (isQuranAlarm) {
            // If either string is missing, the reminder is dropped without logging.
            if (qtitle != null && qsubtitle != null) {
                // Create WorkRequest dynamically
                val workData = Data.Builder().putAll(
                    mapOf(
                        "reading_reminder_title" to qtitle,
                        "reading_reminder_sub_title" to qsubtitle
                    )
                ).build()

                val request = OneTimeWorkRequest.Builder(QuranReadingWorker::class.java)
                    .setInputData(workData)
                    .build()

                // REPLACE under a fixed name means a newer reading reminder supersedes one still
                // pending, so at most one is queued.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork("QuranReminder", ExistingWorkPolicy.REPLACE, request)
            }
        }

        if (isDiscordAlarm) {
            // The Discord reminder needs all three extras; the URL goes to the worker alongside
            // the texts.
            if (dtitle != null && dsubtitle != null && discordUrl!=null){
                val workData = Data.Builder().putAll(
                    mapOf(
                        "discord_url"  to discordUrl,
                        "discord_reminder_title" to dtitle,
                        "discord_reminder_sub_title" to dsubtitle,
                        )
                ).build()

                val request = OneTimeWorkRequest.Builder(DiscordWorker::class.java)
                    .setInputData(workData)
                    .build()

                WorkManager.getInstance(context)
                    .enqueueUniqueWork("DiscordReminder", ExistingWorkPolicy.REPLACE, request)

            }
        }


        if (prayerIndex != -1) {
            val t2 = TinyDB.getInstance(context)
            // Passing true recomputes prayer times at receive time. The result's currentIndex is
            // then compared with the alarm's index.
            val prayertimes: PrayerTimes? = PrayerTimeAlarms.updatePrayerTimes(context, true, t2)

            Log.i(
                "AlarmReceiverAlQuran",
                "onReceive: prayertimes?.currentIndex= " + prayertimes?.currentIndex + " received index= " + prayerIndex
            )
            // Guards against stale or mismatched alarms. For example, if index 2 arrives but
            // currentIndex is already 3, nothing below runs.
            if (prayertimes != null && prayertimes.currentIndex == prayerIndex) {
                AppLogger.logger.d("=============== Athan alarm is ON: $prayerIndex")
                Log.d("AlarmReceiverAlQuran", "INDEX:  " + prayerIndex)


                // Any exception from starting the azan is swallowed, so the notification work and
                // the later steps still happen.
                try {
                    AzanPlayer.start(context)
                } catch (e: Exception) {
                }

                // this is the prayer time in milliseconds
                val time = prayertimes.currentPrayer
                val prayerTimeInMillis: Long = time.timeInMillis

                // The worker receives the prayer index and that prayer's time in epoch
                // milliseconds; the message is a single space.
                val data = Data.Builder().putAll(
                    mapOf(
                        "com.holy.action.PRAYER" to prayerIndex,
                        "prayer.action.time" to prayerTimeInMillis,
                        "prayer.action.message" to " ",
                    )
                ).build()

                val request =
                    OneTimeWorkRequest.Builder(ForegroundWorker::class.java).setInputData(data)
                        .build()
                // The same unique name with REPLACE lets a new prayer notification cancel an
                // unfinished earlier one.
                WorkManager.getInstance(context)
                    .beginUniqueWork("appName_notification_work", ExistingWorkPolicy.REPLACE, request)
                    .enqueue()


                // now for at the end we send the updated timings
                context.sendBroadcast(Intent("com.alquran.prayer.UPDATE"))


                // set the SHOW_OPEN_APP_COUNTER to zero again when the app is not in the foreground
                val activityManager =
                    context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                val packageName = context.packageName
                // With no ActivityManager, the app is treated as not in the foreground and the
                // counter is reset.
                if (activityManager != null) {
                    // Only the single topmost task is requested; its top activity's package
                    // decides whether the app is open.
                    val taks = activityManager.getRunningTasks(1)

                    val componentInfo = if (taks.isEmpty()) null else taks.get(0).topActivity
                    // The empty branch leaves the counter untouched while this app's activity is
                    // on top.
                    if (!taks.isEmpty() && componentInfo != null && componentInfo.getPackageName()
                            .equals(packageName)
                    ) {

                    } else {
                        Log.d("AlarmReceiverAlQuran", "isAppAlreadyOpen False")
                        Log.d("AlarmReceiverAlQuran", "SHOW_OPEN_APP_COUNTER = 0")
                        // Stores 0 under "showOpenAppCounter"; this TinyDB call takes the value
                        // first and the key second.
                        tinyDB.putInt(0, "showOpenAppCounter")
                    }
                } else {
                    Log.d("AlarmReceiverAlQuran", "isAppAlreadyOpen False")
                    Log.d("AlarmReceiverAlQuran", "SHOW_OPEN_APP_COUNTER = 0")
                    tinyDB.putInt(0, "showOpenAppCounter")
                }


                val tinyDB2 = TinyDB.getInstance(context)
                // Prayer times are computed once more after the work and broadcast; the returned
                // value is not used.
                PrayerTimeAlarms.updatePrayerTimes(context, true, tinyDB2)

                return
            }
        }
    }
}

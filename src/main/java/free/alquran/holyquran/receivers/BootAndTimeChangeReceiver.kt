package free.alquran.holyquran.receivers

import prayeralarm.PrayerTimeAlarms
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import logging.AppLogger
import storage.TinyDB
import alarm.PrayerAlarmHelper

class BootAndTimeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action

        AppLogger.logger.d("Alarm at boot =============== $action")
        val tinyDB = TinyDB.getInstance(context)

        if (action != null) when (action) {
            // Boot and clock changes only recompute timings, and lt and the result go unused here.
            Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED -> {
                var lt = PrayerTimeAlarms.lastCalendar

                val prayertimes = PrayerTimeAlarms.updatePrayerTimes(context, true, tinyDB)
            }

            else -> if (tinyDB.getBoolean("down")) {
                // Any other action acts only when the "down" flag is stored true.
                val lt = PrayerTimeAlarms.lastCalendar
                // get the alarm intent
                val pendingIntent = PrayerAlarmHelper.alarmIntent

                // if alarm intent lies in the cache of PrayerAlarmHelper we cancel it else we create the new instance of it
                // and cancel the alarm
                if (pendingIntent != null) {
                    pendingIntent.cancel()
                } else {
                    // With no cached intent a fresh one is built, so that alarmManager.cancel
                    // below has an intent to match the registered alarm.
                    PrayerAlarmHelper.alarmIntent =
                        PrayerAlarmHelper.createAlarmIntent(
                            context
                        )
                }
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // the pining intent lies in the cache in PrayerAlarmHelper we cancel that
                val alarmIntent = PrayerAlarmHelper.alarmIntent
                if (alarmIntent != null) {
                    alarmManager.cancel(alarmIntent)
                }
                // Cleared so the cancelled PendingIntent is not reused from the cache.
                PrayerAlarmHelper.alarmIntent = null
                AppLogger.logger.d("Old alarm cancelled.")
                val receiver = ComponentName(
                    context.applicationContext,
                    BootAndTimeChangeReceiver::class.java
                )
                val pm = context.packageManager
                // Disables this receiver itself, so no further broadcasts reach it until it is
                // re-enabled. DONT_KILL_APP keeps the running process alive.
                pm.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
                // Timings are recomputed before the UI and calendar broadcasts go out.
                val prayerTimes = PrayerTimeAlarms.updatePrayerTimes(context, true, tinyDB)

                //we send the broadcast to update ui of the time
                context.sendBroadcast(Intent("com.alquran.prayer.UPDATE"))

                //update the calender
                context.sendBroadcast(Intent("com.alquran.prayer.calender"))
            }
        }
    }
}

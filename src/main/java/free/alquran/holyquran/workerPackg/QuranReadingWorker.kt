package free.alquran.holyquran.workerPackg

import app.support.NotificationUtils

import app.data.AlarmCoordinator
import app.data.RemoteConfigRepoImpl

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Data
import androidx.work.workDataOf
import androidx.work.Worker
import androidx.work.WorkerParameters

import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import free.alquran.holyquran.di.remoteconfigpkg.RemoteValues
import free.alquran.holyquran.receivers.AlarmReceiverAlQuran

import logging.AppLogger

import prayeralarm.PrayerTimeAlarms

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.random.Random

/**
 * Takes an AlarmCoordinator beyond the standard (Context, WorkerParameters) pair, so WorkManager's
 * default factory cannot create it and a custom WorkerFactory has to supply that argument.
 */
class QuranReadingWorker(
    context: Context,
    workerParams: WorkerParameters,
    val quranReadingAlarmScheduler: AlarmCoordinator
) : Worker(context, workerParams) {

    /**
     * Runs on WorkManager's background thread and returns success on every path, so it is never
     * retried; when no remote values are available, only the notification is shown.
     */
    override fun doWork(): Result {
        // A missing key gives an empty text, not the text "null".
        val readingReminderTitle = inputData.getString("reading_reminder_title") ?: ""
        val readingReminderSubTitle = inputData.getString("reading_reminder_sub_title") ?: ""

        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26, and the builder below posts to
        // "quran_reminder_channel", so the channel created here has to carry that ID for the
        // notification to appear on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.noop()
            val notificationChannel = NotificationUtils.createQuranReminderChannel()
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val intent = Intent(applicationContext, BaseActivity::class.java)
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // makes BaseActivity the root of a fresh task.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and refreshes
        // it, while FLAG_IMMUTABLE is needed when targeting API 31 and above.
        val reminderPendingIntent = PendingIntent.getActivity(
            applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notificationBuilder = NotificationCompat.Builder(
            applicationContext,
            "quran_reminder_channel",
        ).apply {
            setSmallIcon(R.drawable.notification_icon)
            setContentIntent(reminderPendingIntent)
            setContentTitle(readingReminderTitle)
            setContentText(readingReminderSubTitle)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setAutoCancel(true)
        }.build()

        // The fixed ID 1001 makes each run replace the previous reminder instead of stacking a new
        // notification.
        notificationManager.notify(1001, notificationBuilder)

        //QUran REading Alarm
        val repo = quranReadingAlarmScheduler
        val services =repo.alarmScheduler
        val NOTIFICATOIN_ID = 4321
        val helper =repo.alarmPreferencesRepo
        val context=repo.context
        val remoteConfig = repo.lazyHelper.value
        // A safe-call cast to a nullable type: a null config skips all alarm work, but a non-null
        // value of another type throws ClassCastException.
        val remoteValues = remoteConfig as RemoteValues?
        remoteValues?.let {

            // The show flag picks the branch: true schedules the next reminder, false cancels the
            // pending one.
            if (it.quranReminder.show) {
                // Example: with days = 7 the trigger is now plus 604,800,000 ms; with days = 0 the
                // alarm fires almost at once.
                val triggerMillis =
                    System.currentTimeMillis() + TimeUnit.DAYS.toMillis(it.quranReminder.days.toLong())


                // The cast throws if remoteConfigRepo is another implementation, and the inner
                // remoteValues shadows the outer one, so the titles come from getRemoteValues().
                with(repo.remoteConfigRepo as RemoteConfigRepoImpl) {

                    val remoteValues = getRemoteValues()
                    // Must be set before the data URI below reads it, or the URI would carry
                    // whatever code another caller left there.
                    PrayerTimeAlarms.requestCode = NOTIFICATOIN_ID
                    val pendingIntents = ArrayList<PendingIntent>()
                    val initialIntent = Intent(
                        context.applicationContext,
                        AlarmReceiverAlQuran::class.java
                    )
                    initialIntent.action =
                        context.packageName + "." + AlarmReceiverAlQuran::class.simpleName
                    // Yields 0 to 4, one for each slot pair, and the else branch only satisfies
                    // definite assignment of the two vals.
                    val titleIndex = Random.nextInt(5)
                    val selectedTitle: String
                    val selectedSubTitle: String
                    // Each index takes the title and subtitle from the same slot, and a missing
                    // list or slot gives an empty text.
                    when (titleIndex) {
                        0 -> {
                            selectedTitle =
                                remoteValues?.reminderTitleList?.title1?.toString() ?: ""
                            selectedSubTitle =
                                remoteValues?.reminderSubTitleList?.subTitle1?.toString() ?: ""
                        }

                        1 -> {
                            selectedTitle =
                                remoteValues?.reminderTitleList?.title2?.toString() ?: ""
                            selectedSubTitle =
                                remoteValues?.reminderSubTitleList?.subTitle2?.toString() ?: ""
                        }

                        2 -> {
                            selectedTitle =
                                remoteValues?.reminderTitleList?.title3?.toString() ?: ""
                            selectedSubTitle =
                                remoteValues?.reminderSubTitleList?.subTitle3?.toString() ?: ""
                        }

                        3 -> {
                            selectedTitle =
                                remoteValues?.reminderTitleList?.title4?.toString() ?: ""
                            selectedSubTitle =
                                remoteValues?.reminderSubTitleList?.subTitle4?.toString() ?: ""
                        }

                        4 -> {
                            selectedTitle =
                                remoteValues?.reminderTitleList?.title5?.toString() ?: ""
                            selectedSubTitle =
                                remoteValues?.reminderSubTitleList?.subTitle5?.toString() ?: ""
                        }

                        else -> {
                            selectedTitle = "" // Fallback in case the index is unexpected
                            selectedSubTitle = "" // Fallback in case the index is unexpected
                        }
                    }
                    // Saved so the cancel branch can read the same texts back into its intent.
                    val prefs = helper.prefRepository.prefs


                    prefs.putString(
                        "reading_reminder_title",
                        selectedTitle
                    )
                    prefs.putString(
                        "reading_reminder_sub_title",
                        selectedSubTitle
                    )


                    initialIntent.data =
                        Uri.parse("custom://${PrayerTimeAlarms.requestCode}")
                    // Extras do not affect PendingIntent matching, so changing these texts never
                    // changes which alarm a later cancel finds.
                    initialIntent.putExtra(
                        "reading_reminder",
                        true
                    )
                    initialIntent.putExtra(
                        "reading_reminder_title", selectedTitle
                    )
                    initialIntent.putExtra(
                        "reading_reminder_sub_title", selectedSubTitle
                    )

                    // Reminder payload as WorkManager data
                    workDataOf(
                        "reading_reminder" to true,
                        "reading_reminder_title" to selectedTitle,
                        "reading_reminder_sub_title" to selectedSubTitle,
                    )




                    val identifier = initialIntent

                    // FLAG_CANCEL_CURRENT drops any matching PendingIntent and creates a new one,
                    // so the alarm fires with the freshly chosen texts.
                    pendingIntents.add(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            PendingIntent.getBroadcast(
                                context.applicationContext,
                                0,
                                identifier,
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        } else {
                            PendingIntent.getBroadcast(
                                context.applicationContext,
                                0,
                                identifier,
                                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )
                        }
                    )

                    // The AlarmManager is resolved lazily and may be null, and then nothing is
                    // scheduled.
                    val alarmManager = services.lazyServices
                    for (pendingIntent in pendingIntents) {
                        // From API 31, exact alarms need the exact-alarm permission, and calling
                        // setExactAndAllowWhileIdle without it throws SecurityException; the
                        // inexact setAndAllowWhileIdle is used instead and may be deferred.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (alarmManager.value != null && alarmManager.value?.canScheduleExactAlarms() == true) {
                                alarmManager.value?.setExactAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP,
                                    triggerMillis,
                                    pendingIntent
                                )
                            } else {
                                alarmManager.value?.setAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP,
                                    triggerMillis,
                                    pendingIntent
                                )
                            }
                        } else {
                            // Below API 31 exact alarms need no permission check.
                            alarmManager.value?.setExactAndAllowWhileIdle(
                                AlarmManager.RTC_WAKEUP,
                                triggerMillis,
                                pendingIntent
                            )
                        }
                    }
                    // AlarmManager alarms are cleared on reboot, and this call is made only after
                    // scheduling, never on the cancel branch.
                    PrayerTimeAlarms.enableBootReceiver(context)
                }
            } else {
                // Sets the shared request code to the same 4321 used when scheduling, so the URI
                // below is identical.
                val identifier = NOTIFICATOIN_ID.also { PrayerTimeAlarms.requestCode = it }
                val pendingIntents = ArrayList<PendingIntent>()

                val initialIntent =
                    Intent(context.applicationContext, AlarmReceiverAlQuran::class.java)
                initialIntent.action =
                    context.packageName + "." + AlarmReceiverAlQuran::class.simpleName

                // The action, component, data URI and request code 0 all equal the scheduling
                // branch's values, which is what lets this intent match the earlier alarm.
                initialIntent.data =
                    Uri.parse("custom://${PrayerTimeAlarms.requestCode}")
                initialIntent.putExtra("reading_reminder", true)
                initialIntent.putExtra(
                    "reading_reminder_title",
                    helper.prefRepository.prefs.sharedPreferences.getString("reading_reminder_title", "")
                        ?: ""
                )
                initialIntent.putExtra(
                    "reading_reminder_sub_title",
                    helper.prefRepository.prefs.sharedPreferences.getString(
                        "reading_reminder_sub_title",
                        ""
                    ) ?: ""
                )

                val identifier1 = initialIntent

                // FLAG_CANCEL_CURRENT invalidates the old token, but AlarmManager.cancel matches
                // alarms by filterEquals on the intent, so the new token still finds the scheduled
                // alarm.
                pendingIntents.add(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getBroadcast(
                            context.applicationContext,
                            0,
                            identifier1,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            context.applicationContext,
                            0,
                            identifier1,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }
                )

                // Cancel the existing alarm
                for (pendingIntent in pendingIntents) {
                    // Cancelling the token stops it from being sent, and the AlarmManager call
                    // removes the alarm entry itself.
                    pendingIntent.cancel()
                    services.lazyServices.value?.cancel(pendingIntent) // Cancel the alarm
                }
                AppLogger.d("Old alarm cancelled.")
            }
        }
        // Reached after the notification, whether the alarm was scheduled, cancelled or skipped.
        return Result.success()
    }
}

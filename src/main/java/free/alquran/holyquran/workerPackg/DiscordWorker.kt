/*
 * Opens a link passed in the worker's input data, then posts a high-priority notification whose
 * tap reopens that link. On Android O and later a channel is created before anything is shown.
 */
package free.alquran.holyquran.workerPackg

import notification.NotificationUtils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import free.alquran.holyquran.R

class DiscordWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    override fun doWork(): Result {
        // If a key is missing, toString on the null value gives the text "null", so these values
        // are never null.
        val discordUrl = inputData.getString("discord_url").toString()
        val reminderTitle = inputData.getString("discord_reminder_title").toString()
        val reminderSubTitle = inputData.getString("discord_reminder_sub_title").toString()

        val context = applicationContext
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.noop()
            notificationManager.createNotificationChannel(NotificationUtils.createDiscordReminderChannel())
        }

        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        var intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(discordUrl)).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        var pm = context.getPackageManager()
        if (intent.resolveActivity(pm) != null) {
            context.startActivity(intent)
        } else {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(discordUrl)
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        // This wraps the outer intent, so tapping the notification reopens the same link.
        val notificationIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, "discord_reminder_channel")
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(notificationIntent)
            .setContentTitle(reminderTitle)
            .setContentText(reminderSubTitle)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .build()

        // The fixed id 1009 makes a later run replace this notification rather than add another.
        notificationManager.notify(1009, notification)
        return Result.success()
    }
}

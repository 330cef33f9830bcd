/*
 * Thin wrappers around the Android notification-channel and receiver-registration APIs. Channel
 * factories give fixed ids, names and importance levels. A new NotificationChannel has no effect
 * until it is passed to NotificationManager.createNotificationChannel. The receiver helpers pass a
 * flags value: 4 equals Context.RECEIVER_NOT_EXPORTED and 2 equals Context.RECEIVER_EXPORTED.
 */
package app.support;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;


import app.player.receivers.MusicControlReceiver;

import free.alquran.holyquran.architecture.presentation.features.cleanmusicplayer.framework.NewMusicService;

public abstract class NotificationUtils {
    public static void noop() {}
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
    public static NotificationChannel createQuranReminderChannel() {
        return new NotificationChannel("quran_reminder_channel", "Quran Reminder", NotificationManager.IMPORTANCE_HIGH);
    }
    public static NotificationChannel createOfflineNotificationChannel(int importance) {
        // The id here must stay equal to the one looked up in getOfflineNotificationChannel, or
        // that lookup cannot find this channel.
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }
    public static NotificationChannel createDiscordReminderChannel() {
        return new NotificationChannel("discord_reminder_channel", "Discord Reminder", NotificationManager.IMPORTANCE_HIGH);
    }
    public static NotificationChannel getOfflineNotificationChannel(NotificationManager notificationManager) {
        // NotificationManager returns null when no channel with this id has been created yet.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }
    /**
     * Channel settings must be changed before the channel is created on the manager. Later changes
     * to these fields are ignored by the system.
     */
    public static void disableBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }
    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Flag 4 keeps this receiver from getting broadcasts sent by other apps. The four helpers
        // that follow pass the same flag.
        context.registerReceiver(receiver, filter, 4);
    }
    public static void registerContextReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
    public static void registerActivityReceiver(Activity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, 4);
    }
    public static void registerScreenReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, 4);
    }
    public static void registerMusicServiceReceiver(NewMusicService service, MusicControlReceiver receiver, IntentFilter filter) {
        // Flag 2 marks the service's receivers as exported, so broadcasts from outside the app can
        // reach them.
        service.registerReceiver(receiver, filter, 2);
    }
    public static void registerMusicServiceBroadcastReceiver(NewMusicService service, BroadcastReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, 2);
    }
    /**
     * The caller picks the id; only the display name is fixed. Reusing an id for a channel that
     * already exists updates that channel and does not add a second one.
     */
    public static NotificationChannel createDownloadedAzanChannel(int importance, String channelId) {
        return new NotificationChannel(channelId, "DownloadedAzan", importance);
    }
}

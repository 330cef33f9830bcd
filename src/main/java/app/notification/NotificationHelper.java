/*
 * Thin static wrappers around Android notification-channel, receiver, canvas and
 * foreground-service calls, each forwarding its arguments to one platform method. Channel ids tie
 * the pieces together: the builder and the download channel share one id, and so do the
 * availability lookup and creation.
 */
package app.notification;

import android.content.BroadcastReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.RectF;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

public abstract class NotificationHelper {

	/**
	 * Notifications from this builder land on the channel made by createDownloadChannel, which has
	 * to exist before they are posted.
	 */
	public static Notification.Builder createNotificationBuilder(Context context) {
		return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
	}

	public static NotificationChannel createAzanChannel() {
		// Importance 4 is NotificationManager.IMPORTANCE_HIGH.
		return new NotificationChannel("AlQuran_download_azan", "azan", 4);
	}

	public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
		// Returns null when no channel with this id has been created.
		return notificationManager.getNotificationChannel("com.google.android.gms.availability");
	}

	public static NotificationChannel createAvailabilityChannel(String name) {
		return new NotificationChannel("com.google.android.gms.availability", name, 4);
	}

	public static void silenceChannel(NotificationChannel channel) {
		// Passing null for both sound and audio attributes makes the channel silent.
		channel.setSound(null, null);
	}

	public static void registerReceiver(android.content.Context context, BroadcastReceiver taggedReceiver, IntentFilter intentFilter) {
		// Flag 2 is Context.RECEIVER_EXPORTED, unlike registerReceiverNotExported below.
		context.registerReceiver(taggedReceiver, intentFilter, 2);
	}

	public static void clipCanvasOut(Canvas canvas, RectF rect) {
		canvas.clipOutRect(rect);
	}

	public static void startForeground(BaseActivity baseActivity, Intent intent) {
		baseActivity.startForegroundService(intent);
	}

	public static NotificationChannel createDownloadChannel(String name) {
		// Importance 2 is NotificationManager.IMPORTANCE_LOW.
		return new NotificationChannel("playcore-assetpacks-service-notification-channel", name, 2);
	}

	public static void disableLights(NotificationChannel channel) {
		channel.enableLights(false);
	}

	public static void registerReceiverNotExported(android.content.Context context, BroadcastReceiver taggedReceiver, IntentFilter intentFilter) {
		context.registerReceiver(taggedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
	}

	public static void disableVibration(NotificationChannel channel) {
		channel.enableVibration(false);
	}

	public static void hideOnLockscreen(NotificationChannel channel) {
		// 0 is Notification.VISIBILITY_PRIVATE.
		channel.setLockscreenVisibility(0);
	}

}

/*
 * Restores alarms after events that can drop or skew scheduled alarms: device boot, time or
 * timezone changes, and replacement of this package. For each case it first handles the salaat
 * alarm for settings entry 0, then the Ramadan alarm, which is only touched when the "is_ramadan"
 * preference is true. After boot it only schedules, while the time-change path cancels before
 * rescheduling. Both paths fall through to the shared setAlarm call at the end, and any other
 * action returns without doing anything.
 */
package com.alimuzaffar.ramadanalarm.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import prayer.times.core.settings.PrayerSettings;

public final class SalaatBootReceiver extends BroadcastReceiver {
    
    public SalaatAlarmReceiver salaatAlarmReceiver = new SalaatAlarmReceiver();
    public RamadanAlarmReceiver ramadanAlarmReceiver = new RamadanAlarmReceiver();

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        if (Intrinsics.areEqual(action, Intent.ACTION_BOOT_COMPLETED)) {
            PrayerSettings sharedSettings = PrayerSettings.sharedInstance;
            PrayerSettings dorneLix = PrayerSettings.getInstance(context);
            // A null settings instance is treated the same as "no alarm set", so the salaat step
            // is skipped rather than failing.
            if (dorneLix != null && dorneLix.isAlarmSetFor(0)) {
                salaatAlarmReceiver.scheduleNextAlarm(context);
            }
            PrayerSettings ramadanSettings = PrayerSettings.getInstance(context);
            // When the Ramadan flag is off, this returns before the shared setAlarm call at the
            // bottom; when it is on, control leaves the if-chain and reaches setAlarm.
            if (ramadanSettings == null || !ramadanSettings.preferences.getBoolean("is_ramadan", false)) {
                return;
            }
        } else if (Intrinsics.areEqual(action, Intent.ACTION_TIMEZONE_CHANGED) || Intrinsics.areEqual(action, Intent.ACTION_TIME_CHANGED) || Intrinsics.areEqual(action, "android.intent.action.MY_PACKAGE_REPLACED")) {
            PrayerSettings sharedSettings2 = PrayerSettings.sharedInstance;
            PrayerSettings dorneLix2 = PrayerSettings.getInstance(context);
            if (dorneLix2 != null && dorneLix2.isAlarmSetFor(0)) {
                // After a clock or timezone shift the pending alarm time may be wrong, so it is
                // cancelled first and the next one is computed from the new clock.
                salaatAlarmReceiver.cancelAlarms(context);
                salaatAlarmReceiver.scheduleNextAlarm(context);
            }
            PrayerSettings ramadanSettings2 = PrayerSettings.getInstance(context);
            if (ramadanSettings2 == null || !ramadanSettings2.preferences.getBoolean("is_ramadan", false)) {
                return;
            }
            // The Ramadan alarm is cancelled here, and setAlarm below re-creates it. On the boot
            // path there is no cancel step before setAlarm.
            ramadanAlarmReceiver.cancelAlarm(context);
        } else {
            return;
        }
        ramadanAlarmReceiver.setAlarm(context);
    }
}

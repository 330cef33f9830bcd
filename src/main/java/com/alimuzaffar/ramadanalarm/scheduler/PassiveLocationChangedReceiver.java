/*
 * Reacts to a location broadcast by storing the reported coordinates as the prayer settings' entry
 * 0, then rebuilding the salaat alarms when an alarm is enabled for that entry. Settings are
 * looked up again through PrayerSettings.getInstance before each step. Only the
 * cancel-then-schedule path touches SalaatAlarmReceiver, and it is used through a plain instance
 * field rather than as a broadcast target.
 */
package com.alimuzaffar.ramadanalarm.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import prayer.times.core.settings.PrayerSettings;

public final class PassiveLocationChangedReceiver extends BroadcastReceiver {
    
    public SalaatAlarmReceiver salaatAlarmReceiver = new SalaatAlarmReceiver();
    
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        System.out.println((Object) "Alarm Recieved");
        // Broadcasts without a "location" extra, or with a null value under it, are ignored and
        // nothing is written to settings.
        if (intent.hasExtra("location")) {
            Bundle extras = intent.getExtras();
            Intrinsics.checkNotNull(extras);
            Location location = (Location) extras.get("location");
            if (location != null) {
                PrayerSettings sharedSettings = PrayerSettings.sharedInstance;
                PrayerSettings latSettings = PrayerSettings.getInstance(context);
                Intrinsics.checkNotNull(latSettings);
                // Latitude and longitude are written separately under index 0, so both must
                // succeed before a reschedule sees a consistent position.
                latSettings.setLatFor(0, location.getLatitude());
                PrayerSettings lngSettings = PrayerSettings.getInstance(context);
                Intrinsics.checkNotNull(lngSettings);
                lngSettings.setLngFor(0, location.getLongitude());
                PrayerSettings prefs = PrayerSettings.getInstance(context);
                Intrinsics.checkNotNull(prefs);
                // Existing alarms are cancelled before scheduling so that times computed from the
                // old coordinates do not stay pending alongside the new ones.
                if (prefs.isAlarmSetFor(0)) {
                    salaatAlarmReceiver.cancelAlarms(context);
                    salaatAlarmReceiver.scheduleNextAlarm(context);
                }
            }
        }
    }
}

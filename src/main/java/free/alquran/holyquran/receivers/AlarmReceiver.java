/*
 * Handles a prayer alarm broadcast by reading the prayer index from the intent. It keeps the
 * device awake through a wake lock stored in the static WakeLockHelper field. It then passes the
 * index to ForegroundWorker as WorkManager input data, broadcasts an update action and calls
 * PrayerTimeAlarms with the stored TinyDB preferences. The wake lock is only created when the
 * shared one is null or no longer held, so alarms that arrive close together reuse it.
 */
package free.alquran.holyquran.receivers;

import wakelock.WakeLockHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.Log;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import app.notify.TinyDB;

import free.alquran.holyquran.workerPackg.ForegroundWorker;

import java.util.Collections;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

import prayeralarm.PrayerTimeAlarms;

/**
 * Alarm receiver that starts ForegroundWorker with the correct prayer index.
 * Unless one is already held, acquires a screen-waking dim wake lock that
 * times out after about six minutes.
 */
public final class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent){
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // An intent without this extra is treated as index 2.
        int index = intent.getIntExtra("com.holy.action.PRAYER", 2);
        AppLogger.LoggerInstance logger = AppLogger.LoggerInstance;
        logger.debug("=============== Athan alarm is ON: " + index);
        Log.d("ForegroundWorker", "INDEX:  " + index);

        @SuppressWarnings("deprecation")
        int wakeLockFlags = PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK;
        PowerManager.WakeLock wakeLock2 = WakeLockHelper.wakeLock;
        if(wakeLock2 == null || !wakeLock2.isHeld()){
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if(powerManager != null){
                PowerManager.WakeLock wakeLock3 = powerManager.newWakeLock(wakeLockFlags, "WakeLocker");
                // Stored before acquiring so a later alarm finds this lock held and skips creating
                // another.
                WakeLockHelper.wakeLock = wakeLock3;
                logger.debug("sWakeLock.acquire");
                // The timeout is 360500 ms, that is 360.5 seconds, just over six minutes.
                wakeLock3.acquire(360500L);
            }
        }else{
            logger.info("sWakeLock isHeld");
        }

        HashMap<String, Object> values = new HashMap<>();
        // The worker input reuses the intent extra's key, carrying the same index.
        values.put("com.holy.action.PRAYER", index);
        Data data = new Data.Builder().putAll(values).build();
        WorkRequest request = new OneTimeWorkRequest.Builder(ForegroundWorker.class).setInputData(data).build();

        WorkManager.getInstance(context).enqueue(Collections.singletonList(request));
        context.sendBroadcast(new Intent("com.example.android.bilal.UPDATE"));

        TinyDB prefs = TinyDB.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(prefs, "getInstance(...)");
        // Runs after the work is enqueued, so the worker is already scheduled whatever this call
        // does.
        PrayerTimeAlarms.INSTANCE.updatePrayerTimes(context, false, prefs);
    }
}

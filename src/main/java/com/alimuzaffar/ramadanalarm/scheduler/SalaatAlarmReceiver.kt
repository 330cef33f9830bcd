/*
 * Receives each prayer-time alarm, posts a notification whose sound or vibration follows the
 * per-prayer mode stored in preferences, and arms the next alarm. onReceive first checks whether
 * the broadcast arrived within five minutes of the time it was set for. Only then does it build
 * the notification on a background coroutine, while scheduleNextAlarm runs on every delivery where
 * settings.isEnabled(0) holds. scheduleNextAlarm picks the next prayer from today's calculated
 * times and stores its localized name and time in the intent extras that onReceive reads on the
 * next firing. It also starts passive location updates and enables the boot receiver, and
 * cancelAlarms undoes all three. Instance fields carry state between onReceive, showNotification
 * and the call-state and audio-focus listeners, so context must be set by onReceive before those
 * listeners or stopListening run.
 */
package com.alimuzaffar.ramadanalarm.scheduler

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.alimuzaffar.ramadanalarm.R
import com.alimuzaffar.ramadanalarm.util.ActionReceiver

import com.common.storage.prefs.AppPreferences
import salaat.core.storage.prayer.DorneLix
import salaat.core.storage.prayer.PrayerTimesCalculator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Random
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope by delegating to a MainScope, so launch inside onReceive starts on the
 * main thread; a manifest-registered receiver gets a new instance for each broadcast, so fields
 * set in one onReceive are not carried to the next.
 */
class SalaatAlarmReceiver : BroadcastReceiver(), MediaPlayer.OnCompletionListener, CoroutineScope {
    private val scope = MainScope()

    /**
     * Set by onReceive and read later by the listeners, onCompletion and stopListening, which
     * dereference it with !!, so those paths need onReceive to have run on this instance first.
     */
    private var context: Context? = null

    /**
     * Holds the date and time at which this instance was built and is not updated here;
     * scheduleNextAlarm reads its weekday to choose between the Friday and the regular dhuhr
     * label.
     */
    var calendar = GregorianCalendar()

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // Any exception in the whole body, including a null settings object at the !! below, is
        // only printed, so a failure here can leave no new alarm scheduled.
        try {
        this.context = context
        prefs = AppPreferences(context)
        // prayer_name and prayer_time are the extras scheduleNextAlarm put on the intent when it
        // armed this alarm.
        val waqt = intent.getStringExtra("prayer_name")

        //when alarm wakes up check for what time the alarm was set
        val alarmTime = intent.getLongExtra("prayer_time", -1)

        //check time difference
        val diff = System.currentTimeMillis() - alarmTime
        //diff greater than 5 mins then its late.
        val lateExecution = alarmTime != -1L && Math.abs(diff) > (5 * 60 * 1000)

        // The late test above uses the absolute difference: an alarm set for 05:00:00 and
        // delivered at 05:06:00 gives diff = 360000 ms, above the 300000 ms limit, so it is late;
        // delivery more than five minutes early counts as late too, and a missing prayer_time
        // extra reads as -1 and is never late.
        val settings = DorneLix.of(context)!!
        // When isEnabled(0) is false nothing is rescheduled, so the chain of alarms stops here.
        if (settings.isEnabled(0)) {
            // A late broadcast skips only the notification and still reaches scheduleNextAlarm
            // below, so the chain of alarms keeps going.
            if (!lateExecution) {
                //allow the salah alarm
                fajrAlarmMode = AppPreferences.of(context).preferences.getInt("FAJARALARM1", 0)
                dhuhrAlarmMode = AppPreferences.of(context).preferences.getInt("DHURALARM1", 0)
                sunriseAlarmMode = AppPreferences.of(context).preferences.getInt("SUNALARAM1", 0)
                asrAlarmMode = AppPreferences.of(context).preferences.getInt("ASRALARM1", 0)
                maghribAlarmMode = AppPreferences.of(context).preferences.getInt("MAGHRIBALARM1", 0)
                ishaAlarmMode = AppPreferences.of(context).preferences.getInt("ISHAALARM1", 0)
                Log.e("RingAlarmActivity", "On create")

                audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                val cal = Calendar.getInstance(TimeZone.getDefault())
                cal.setTimeInMillis(System.currentTimeMillis())

                // This field copy is where onCompletion reads its use_adhan and is_ramadan flags
                // from.
                this.settings = DorneLix.of(context)

                // prayerName is the localized label scheduleNextAlarm stored, so showNotification
                // matches it against the same string resources to pick a prayer's mode.
                prayerName = waqt

                // Building the notification runs on the IO dispatcher. Errors are only printed, so
                // scheduling below still goes ahead. The broadcast stays pending until it is done.
                val pendingResult = goAsync()
                // Dispatchers.Main posts the coroutine instead of running it at once, so, with
                // onReceive on the main thread, the call-state listener below is registered before
                // showNotification executes, and the stopListening at the end of showNotification
                // then unregisters it.
                launch(Dispatchers.Main) {
                    try {
                        withContext(Dispatchers.IO) {
                            showNotification(false, this@SalaatAlarmReceiver.context)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        pendingResult?.finish()
                    }
                }
                // While registered, a ringing call is routed to audioFocusListener as a focus
                // loss, which posts the interrupted notification.
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
                Log.d("SalaatAlarmReceiver", "Alarm Receiver Got $waqt")
            }
            //schedule next alarm
            scheduleNextAlarm(context)
        }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }

    /**
     * Sets the hour and minute of the given calendar from an "HH:mm" string and zeroes seconds and
     * milliseconds, keeping its date; the same object is changed and returned, not a copy. For
     * "05:12" the result is 05:12:00.000 on the calendar's existing day. If a part does not parse,
     * the exception is printed and the previous hour or minute stays; a null string throws at the
     * !!.
     */
    fun applyPrayerTime(calendar: Calendar, hmc: String?): Calendar {
        val hmcmap = hmc!!.split(":".toRegex()).toTypedArray()
        try {
            calendar[Calendar.HOUR_OF_DAY] = hmcmap[0].toInt()
            calendar[Calendar.MINUTE] = hmcmap[1].toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar
    }

    /**
     * Builds the intent for the next alarm and arms it; onReceive calls it after each delivery.
     * Times come from PrayerTimesCalculator for the latitude and longitude stored under index 0,
     * and the loops walk the keys in the map's own iteration order, so that order decides which
     * prayer counts as next.
     */
    @SuppressLint("MissingPermission")
    public fun scheduleNextAlarm(context: Context) {
        alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val i = Intent(context, SalaatAlarmReceiver::class.java)
        val now = Calendar.getInstance(TimeZone.getDefault())
        now.timeInMillis = System.currentTimeMillis()

        var then = Calendar.getInstance(TimeZone.getDefault())
        then.timeInMillis = System.currentTimeMillis()
        // settings!! throws if storage returns null; from onReceive that is caught there, from any
        // other caller it propagates.
        val settings = DorneLix.of(context)
        val lat = settings!!.getDouble(settings.key("lat_for_%d", 0))
        val lng = settings!!.getDouble(settings.key("lng_for_%d", 0))
        val mwt = PrayerTimesCalculator.calculate(context, 0, lat!!, lng!!, 0)
        // ArrayList copies the keys in the map's iteration order; nothing here sorts them, so the
        // order is whatever the calculator's map yields.
        val sorted = ArrayList(mwt.keys)
        println("PRAYERS:" + sorted.toTypedArray().contentToString())

        // Example: with fajr 05:00, dhuhr 12:30 and now 13:00, the first pass passes over fajr and
        // dhuhr as not after now and stops at the first later entry; sunset is skipped in both
        // passes.
        var chosen: String? = null
        var found = false
        // Each iteration rewrites the hour and minute of the same then object, so when the loop
        // stops, then holds the chosen prayer's time on today's date.
        for (p in sorted) {
            if (p.equals("sunset", ignoreCase = true))
                continue
            then = applyPrayerTime(then, mwt[p])
            if (then.after(now)) {
                found = true
                chosen = p
                break
            }
        }
        // Reached only when no time today is after now. Example: now is 23:00 and fajr is 05:00;
        // the first pass finds nothing, and here the first entry before now, fajr, is moved one
        // day ahead to 05:00 tomorrow. With an empty map neither pass finds anything and no alarm
        // is set.
        if (!found) {
            //let's try again
            for (p in sorted) {
                if (p.equals("sunset", ignoreCase = true))
                    continue
                then = applyPrayerTime(then, mwt[p])
                if (then.before(now)) {
                    then.add(Calendar.DAY_OF_YEAR, 1)
                    found = true
                    chosen = p
                    break
                }
            }
        }
        if (!found)
            return
        // The raw key is lowercased before matching; a key other than the six below leaves cPrayer
        // null.
        chosen = chosen!!.toLowerCase()
        var cPrayer: String? = null
        when (chosen) {
            "fajr" -> cPrayer = context.getString(R.string.fajr)
            "sunrise" -> cPrayer = context.getString(R.string.sunrise)
            "dhuhr" -> {
                // Reads the calendar field, fixed when this instance was created, not the date in
                // then; on a Friday the dhuhr alarm carries the juma label, which showNotification
                // treats like dhuhr.
                cPrayer = if (calendar[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY)
                    context.getString(R.string.juma)
                else
                    context.getString(R.string.dhuhr)
            }
            "asr" -> cPrayer = context.getString(R.string.asr)
            "maghrib" -> cPrayer = context.getString(R.string.maghrib)
            "isha" -> cPrayer = context.getString(R.string.isha)
        }
        // prefs is set only by onReceive, so a call on an instance that has not received a
        // broadcast skips saving waqt; when it is set, a null cPrayer throws at the !!.
        if (prefs != null)
            prefs!!.preferences.edit().putString("waqt", cPrayer!!).apply()

        //save prayer name and prayer time
        i.putExtra("prayer_name", cPrayer)
        // onReceive compares this value with the delivery time to detect late execution.
        i.putExtra("prayer_time", then.timeInMillis)

        // Request code 1010 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the
        // same request code and intent and creates a new one carrying the current extras;
        // cancelAlarms uses the same request code to match it.
        pendingAlarmIntent =
            PendingIntent.getBroadcast(context, 1010, i, PendingIntent.FLAG_CANCEL_CURRENT)

        println("Alarm:" + pendingAlarmIntent!!.getCreatorPackage() + "Then:" + then.toString())
        val mgr = alarmManager
        // Android 6.0 (API 23) and later use setExactAndAllowWhileIdle so the alarm can fire
        // during Doze; older versions use setExact. If mgr were null on a newer device, the else
        // branch runs and its !! throws.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && mgr != null) {
            mgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, then.timeInMillis, pendingAlarmIntent)
        } else {
            mgr!!.setExact(AlarmManager.RTC_WAKEUP, then.timeInMillis, pendingAlarmIntent)
        }

        //request location updates flag
        val upIntent = PendingIntent.getBroadcast(
            context,
            1011,  //this is for location updates
            Intent(context, PassiveLocationChangedReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The passive provider only reports fixes that other requests already produce, here at
        // most hourly and after a move of 50 km, delivered to PassiveLocationChangedReceiver
        // through request code 1011; without location permission the SecurityException is logged
        // and the method carries on.
        try {
            val minTimeMs: Long = AlarmManager.INTERVAL_HOUR //1 hours
            val minDistanceM: Float = 50000f //50km
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            locationManager.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER,
                minTimeMs, minDistanceM, upIntent!!
            )
        } catch (e: SecurityException) {
            Log.w("SetAlarmReceiver", e.message, e)
        }

        //end request location updates flag

        //enable boot-receiver
        val receiver = ComponentName(context, SalaatBootReceiver::class.java)
        // Enabled here and disabled in cancelAlarms, so SalaatBootReceiver is active only while
        // alarms are armed; DONT_KILL_APP keeps the running process alive during the change.
        val pm = context.packageManager
        pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Reverses scheduleNextAlarm: cancels the pending prayer alarm, stops passive location updates
     * and disables the boot receiver. It works on a fresh instance because it rebuilds the manager
     * and PendingIntent when the fields are empty.
     */
    fun cancelAlarms(ctx: Context) {
        if (alarmManager == null) {
            alarmManager =
                ctx.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }

        //remove ongoing prayer time checks
        if (alarmManager != null) {
            // When no PendingIntent is cached, one is built with the same component and request
            // code 1010; AlarmManager.cancel matches by Intent.filterEquals, which ignores extras,
            // so the absent prayer extras do not prevent the match.
            if (pendingAlarmIntent == null) {
                pendingAlarmIntent = PendingIntent.getBroadcast(
                    ctx,
                    1010,
                    Intent(ctx, SalaatAlarmReceiver::class.java),
                    PendingIntent.FLAG_CANCEL_CURRENT
                )
            }
            if (alarmManager != null) {
                alarmManager!!.cancel(pendingAlarmIntent)
            }

            //remove location listener
            val upIntent = PendingIntent.getBroadcast(
                ctx,
                1011,  //this is for location updates
                Intent(ctx, PassiveLocationChangedReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
            )

            // The PendingIntent above matches the one given to requestLocationUpdates by request
            // code 1011 and component, which is what removeUpdates needs; a SecurityException here
            // is ignored.
            try {
                val locationManager =
                    ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                locationManager.removeUpdates(upIntent!!)
            } catch (securityException: SecurityException) {
            }
        }

        //disable boot-receiver
        val receiver = ComponentName(ctx, SalaatBootReceiver::class.java)
        // Disabling the component stops it from receiving broadcasts until scheduleNextAlarm
        // enables it again.
        val pm = ctx.packageManager
        pm.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Cached system services and the last PendingIntent; they last only as long as this receiver
     * instance.
     */
    private var audioManager: AudioManager? = null
    private var alarmManager: AlarmManager? = null
    private var pendingAlarmIntent: PendingIntent? = null
    private var prefs: AppPreferences? = null
    private var prayerName: String? = null
    /**
     * Alert modes per prayer, 0 to 3, loaded from preferences by onReceive and showNotification;
     * the mapping is given in showNotification.
     */
    var fajrAlarmMode = 0
    var dhuhrAlarmMode = 0
    var sunriseAlarmMode = 0
    var asrAlarmMode = 0
    var maghribAlarmMode = 0
    var ishaAlarmMode = 0
    private var settings: DorneLix? = null
    private var mediaPlayer: MediaPlayer? = null
    private var handler: Handler? = null
    /**
     * Only two focus changes are handled: a gain restarts mediaPlayer, and a loss posts the
     * interrupted notification and unregisters the call listener; any exception, such as from a
     * null player, is swallowed so the caller is not affected.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        try {
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // Resume playback
                    mediaPlayer!!.start()
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    showNotification(true, context)
                    stopListening()
                }
            }
        } catch (e: Exception) {
        }
    }
    private var callbackTask: Runnable? = null
    private var focusState = -1

    /**
     * Acts only when both use_adhan and is_ramadan are true, then stops and releases the player
     * and removes the call listener; settings is the field set in onReceive, so onReceive must
     * have run first.
     */
    override fun onCompletion(mp: MediaPlayer) {
        if (settings!!.preferences.getBoolean("use_adhan", false) && settings!!.preferences.getBoolean("is_ramadan", false)) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()

            if (prayerName.equals(context!!.getString(R.string.fajr), ignoreCase = true) || prayerName.equals(context!!.getString(R.string.maghrib), ignoreCase = true)) {
            }
            stopListening()
        }
    }

    /**
     * Builds and posts the prayer notification. The prayer is identified by comparing prayerName
     * with the localized strings, and that prayer's mode picks the sound: on Android 8 and later
     * through a new channel, on older versions through the builder. isActivity true gives the
     * interrupted title with just the prayer name as text; false gives the timed-out title with
     * the current time. It ends by unregistering the call listener.
     */
    @SuppressLint("WrongConstant")
    fun showNotification(isActivity: Boolean, context: Context?) {
        fajrAlarmMode = AppPreferences.of(context).preferences.getInt("FAJARALARM1", 0)
        dhuhrAlarmMode = AppPreferences.of(context).preferences.getInt("DHURALARM1", 0)
        sunriseAlarmMode = AppPreferences.of(context).preferences.getInt("SUNALARAM1", 0)
        asrAlarmMode = AppPreferences.of(context).preferences.getInt("ASRALARM1", 0)
        maghribAlarmMode = AppPreferences.of(context).preferences.getInt("MAGHRIBALARM1", 0)
        ishaAlarmMode = AppPreferences.of(context).preferences.getInt("ISHAALARM1", 0)
        audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.timeInMillis = System.currentTimeMillis()
        val sound_beep =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.pcblip)
        val sound =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.azan)
        val sound2 =
            Uri.parse("android.resource://" + context.packageName + "/" + R.raw.silent)
        // %1$tl:%1$tM %1$tp is a 12-hour time with an am/pm marker, while %1$tk:%1$tM below is
        // 24-hour; at 17:05 they give " 5:05 pm" and "17:05" ahead of the timed-out text.
        var expl = " %1\$tl:%1\$tM %1\$tp " + context.getString(R.string.alarm_timed_out, prayerName)
        val settings = DorneLix.of(context)!!
        // A non-zero timeFormat(0) selects the 12-hour form.
        val format = if (settings.timeFormat(0) != 0) expl else "%1\$tk:%1\$tM " + context.getString(R.string.alarm_timed_out, prayerName)
        val title = if (isActivity) context.getString(R.string.alarm_interrupted) else context.getString(R.string.alarm_timed_out_only)
        var desc: String? = String.format(format, cal)
        if (isActivity) desc = prayerName
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mYesReceive = Intent(context, ActionReceiver::class.java)
        mYesReceive.putExtra("action", "actionName")
        mYesReceive.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Tapping the notification sends this broadcast with the action extra to ActionReceiver;
        // request code 2 keeps it apart from the alarm (1010) and location (1011) PendingIntents.
        val pendingIntentActionReceiver = PendingIntent.getBroadcast(context, 2, mYesReceive, 0)
        val r = Random()
        // each notification gets its own channel id
        val number = r.nextInt(900000000)

        // On Android 8 and later a channel's sound and vibration cannot be changed by the app once
        // created, so a new id per alert lets a changed mode take effect; the builder and the
        // channel created below must use the same id.
        val builder =
            NotificationCompat.Builder(context, "channel-01" + "" + number)
                .setSmallIcon(R.drawable.praynoti)
                .setContentTitle(title)
                .setStyle(NotificationCompat.BigTextStyle().bigText(desc))
                .setContentText(desc)
                .setAutoCancel(true)
                .setContentIntent(pendingIntentActionReceiver)
        // Every channel uses IMPORTANCE_HIGH so the alert can play sound and show as a heads-up
        // notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            // Channels left by earlier alerts are removed so only the newest one remains.
            for (oldChannel in mNotificationManager.notificationChannels) {
                if (oldChannel.id.startsWith("channel-01") && oldChannel.id != "channel-01" + "" + number) {
                    mNotificationManager.deleteNotificationChannel(oldChannel.id)
                }
            }
            // One channel is created, chosen by prayer and then by that prayer's mode; if
            // prayerName matches none of the labels or the mode is outside 0 to 3, no channel with
            // this id exists and Android 8 and later will not show the notification posted below.
            if (prayerName.equals(context.getString(R.string.fajr), ignoreCase = true)) {
                if (fajrAlarmMode == 0) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "namesilent",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound2, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (fajrAlarmMode == 1) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "Channel Name",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (fajrAlarmMode == 2) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "vibration",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    // The pattern alternates wait and vibrate durations, so
                    // 1000,1000,1000,1000,1000 waits 1 s, vibrates 1 s, pauses 1 s, vibrates 1 s,
                    // then pauses; setSound(null, null) keeps the vibration-only channel silent.
                    mChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                    mChannel.setSound(null, null)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (fajrAlarmMode == 3) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "beep",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound_beep, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            } else if (prayerName.equals(context.getString(R.string.sunrise), ignoreCase = true)) {
                if (sunriseAlarmMode == 0) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "namesilent",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound2, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (sunriseAlarmMode == 1) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "Channel Name",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (sunriseAlarmMode == 2) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "vibration",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                    mChannel.setSound(null, null)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (sunriseAlarmMode == 3) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "beep",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound_beep, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            } else if (prayerName.equals(context.getString(R.string.dhuhr), ignoreCase = true) || prayerName.equals(
                    context.getString(R.string.juma),
                    ignoreCase = true
                )
            ) {
                // The juma label that scheduleNextAlarm stores on Fridays shares the dhuhr mode
                // here and in the older-version branch.
                if (dhuhrAlarmMode == 0) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "namesilent",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound2, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (dhuhrAlarmMode == 1) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "Channel Name",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (dhuhrAlarmMode == 2) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "vibration",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                    mChannel.setSound(null, null)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (dhuhrAlarmMode == 3) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "beep",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound_beep, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            } else if (prayerName.equals(context.getString(R.string.asr), ignoreCase = true)) {
                if (asrAlarmMode == 0) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "namesilent",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound2, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (asrAlarmMode == 1) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "Channel Name",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (asrAlarmMode == 2) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "vibration",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                    mChannel.setSound(null, null)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (asrAlarmMode == 3) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "beep",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound_beep, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            } else if (prayerName.equals(context.getString(R.string.maghrib), ignoreCase = true)) {
                if (maghribAlarmMode == 0) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "namesilent",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound2, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (maghribAlarmMode == 1) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "Channel Name",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (maghribAlarmMode == 2) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "vibration",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                    mChannel.setSound(null, null)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (maghribAlarmMode == 3) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "beep",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound_beep, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            } else if (prayerName.equals(context.getString(R.string.isha), ignoreCase = true)) {
                if (ishaAlarmMode == 0) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "namesilent",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound2, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (ishaAlarmMode == 1) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "Channel Name",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (ishaAlarmMode == 2) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "vibration",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                    mChannel.setSound(null, null)
                    mNotificationManager.createNotificationChannel(mChannel)
                } else if (ishaAlarmMode == 3) {
                    val mChannel = NotificationChannel(
                        "channel-01" + "" + number,
                        "beep",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    mChannel.setSound(sound_beep, audioAttributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                }
            }
        } else {
            // Before API 26 the sound is set on the builder, with the same mapping: 0 is the
            // silent resource, 1 is the adhan, 2 is vibration, and 3 is the beep.
            if (prayerName.equals(context.getString(R.string.fajr), ignoreCase = true)) {
                // Here the builder's sound or vibration applies to the notification itself, so no
                // channel is involved; an unmatched name or mode leaves the builder's defaults.
                if (fajrAlarmMode == 0) {
                    builder.setSound(sound2)
                } else if (fajrAlarmMode == 1) {
                    builder.setSound(sound)
                } else if (fajrAlarmMode == 2) {
                    builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                } else if (fajrAlarmMode == 3) {
                    builder.setSound(sound_beep)
                }
            } else if (prayerName.equals(context.getString(R.string.dhuhr), ignoreCase = true) || prayerName.equals(
                    context.getString(R.string.juma),
                    ignoreCase = true
                )
            ) {
                if (dhuhrAlarmMode == 0) {
                    builder.setSound(sound2)
                } else if (dhuhrAlarmMode == 1) {
                    builder.setSound(sound)
                } else if (dhuhrAlarmMode == 2) {
                    builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                } else if (dhuhrAlarmMode == 3) {
                    builder.setSound(sound_beep)
                }
            } else if (prayerName.equals(context.getString(R.string.asr), ignoreCase = true)) {
                if (asrAlarmMode == 0) {
                    builder.setSound(sound2)
                } else if (asrAlarmMode == 1) {
                    builder.setSound(sound)
                } else if (asrAlarmMode == 2) {
                    builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                } else if (asrAlarmMode == 3) {
                    builder.setSound(sound_beep)
                }
            } else if (prayerName.equals(context.getString(R.string.sunrise), ignoreCase = true)) {
                if (sunriseAlarmMode == 0) {
                    builder.setSound(sound2)
                } else if (sunriseAlarmMode == 1) {
                    builder.setSound(sound)
                } else if (sunriseAlarmMode == 2) {
                    builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                } else if (sunriseAlarmMode == 3) {
                    builder.setSound(sound_beep)
                }
            } else if (prayerName.equals(context.getString(R.string.maghrib), ignoreCase = true)) {
                if (maghribAlarmMode == 0) {
                    builder.setSound(sound2)
                } else if (maghribAlarmMode == 1) {
                    builder.setSound(sound)
                } else if (maghribAlarmMode == 2) {
                    builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                } else if (maghribAlarmMode == 3) {
                    builder.setSound(sound_beep)
                }
            } else if (prayerName.equals(context.getString(R.string.isha), ignoreCase = true)) {
                if (ishaAlarmMode == 0) {
                    builder.setSound(sound2)
                } else if (ishaAlarmMode == 1) {
                    builder.setSound(sound)
                } else if (ishaAlarmMode == 2) {
                    builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                } else if (ishaAlarmMode == 3) {
                    builder.setSound(sound_beep)
                }
            }
        }
        val notification = builder.build()
        // The fixed id 1 means each new prayer notification replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(1, notification)
        // Unregistering here ends the call watch that onReceive started, so a call after the
        // notification is posted no longer produces the interrupted notification.
        stopListening()
    }

    /**
     * Only CALL_STATE_RINGING is acted on; it is forwarded as AUDIOFOCUS_LOSS, so a ringing call
     * produces the interrupted notification.
     */
    private val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> audioFocusListener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
            }
        }
    }

    /**
     * Removes any pending callbackTask from handler and unregisters phoneStateListener with
     * LISTEN_NONE; handler is dereferenced only when a task is set, but context must already have
     * been set by onReceive.
     */
    fun stopListening() {
        if (callbackTask != null) {
            handler!!.removeCallbacks(callbackTask!!)
            callbackTask = null
        }
        val telephonyManager = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        telephonyManager!!.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
    }

    /**
     * Delegating to the MainScope makes launch calls in this class run on the main dispatcher
     * under that scope's job.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}

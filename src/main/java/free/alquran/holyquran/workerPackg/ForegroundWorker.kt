/*
 * Turns one scheduled work request into a notification: either a "download completed" notice or a
 * prayer-time alert whose sound or vibration follows a per-prayer preference. doWork reads the
 * prayer index and message from the input data, swaps the shared WakeLockHelper lock for a fresh
 * one, and builds the notification. On API 26 and above the sound lives on a notification channel,
 * so each alert creates a new channel whose id ends in a random number, deletes older channels
 * with the same prefix, and lets adjustAzanAttributes configure it. Below API 26,
 * adjustAzanAttributes_SupportO sets the sound or vibration on the builder itself. The builder is
 * kept in a field so the MediaPlayer completion callback can change it later.
 */
package free.alquran.holyquran.workerPackg

import com.common.storage.prefs.AppPreferences
import azan.AzanPlayer
import androidx.core.app.NotificationCompat
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain
import app.support.NotificationUtils
import channelsupport.ChannelCompat
import validation.ChannelValidator
import wakelock.WakeLockHelper
import logging.AppLogger
import storage.TinyDB
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.Random
import channels.ChannelHelper

/**
 * Besides the worker, the class is also a MediaPlayer and audio focus listener, and those
 * callbacks act on the notificationBuilder field and the WakeLockHelper lock.
 */
class ForegroundWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams), MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * Every prayer alert channel id is this prefix plus a random number, and the cleanup loop in
     * doWork deletes channels by matching this prefix. Changing it would leave channels made with
     * the old prefix in place.
     */
    private val channelIdPrefix = "channel_01"
    /**
     * Set at the start of doWork. Both adjust methods read it to pick Fajr-specific sounds and
     * custom-path keys, so they are only meaningful after doWork has set it.
     */
    private var prayerIndex: Int = 0
    private var message = ""
    /**
     * These ids are passed as the second argument of NotificationUtils.createNotificationChannel
     * for the matching sound choice.
     */
    private val beepChannelId = "beep"
    private val vibrateChannelId = "vibration"
    private val silentChannelId = "silent"
    private val defaultChannelId = "Channel Name"
    /**
     * All prayer alert channels are created with high importance.
     */
    private val defaultChannelImportance = NotificationManager.IMPORTANCE_HIGH
    val fontChannelId = "fullazan"
    /**
     * Shared with onCompletion, which changes the builder from the most recent run after playback
     * ends. It stays null until a prayer alert is built.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null

    override suspend fun doWork(): Result {
        Log.d("ForegroundWorker", "Start job")
        // When the key is missing, the value is PRAYER_NONE. Neither branch below then runs, and
        // the job only swaps the wake lock and reports success.
        prayerIndex = inputData.getInt("com.holy.action.PRAYER", PRAYER_NONE)
        // The !! makes doWork throw when the message key is absent, before any notification is
        // posted.
        message = inputData.getString("prayer.action.message")!!
    
        // Any lock left from an earlier run is released and its reference cleared before a new one
        // is acquired.
        releaseWakeLock()
        WakeLockHelper.acquire(applicationContext)
        // PRAYER_DOWNLOAD (7) posts a plain "Download Completed" notice whose text is the passed
        // message.
        if(prayerIndex == PRAYER_DOWNLOAD)//downlload done
        {
            val NOTIFY_ID = 1214
            val context = applicationContext
            val note = message
            // The !! turns a missing NotificationManager into an immediate exception.
            val notificationManager = context.getSystemService(NotificationManager::class.java)!!
            
            // Notification channels exist only from API 26, so the download channel is created
            // only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationUtils.noop()
                val downloadChannel = ChannelCompat.createDownloadChannel()
                ChannelValidator.check(downloadChannel)
                notificationManager.createNotificationChannel(downloadChannel)
            }
            
            // On API 26 and above, Android shows the notice only if a channel with the id
            // "AlQuran_download_azan" exists.
            val builder = NotificationCompat.Builder(context, "AlQuran_download_azan")
            
            builder.setContentTitle("Download Completed")
            builder.setContentText(note)
            
            builder.setSmallIcon(R.drawable.notification_icon)
            // BigTextStyle lets a long message expand instead of being cut to one line.
            val bigPictureStyle = NotificationCompat.BigTextStyle()
            bigPictureStyle.bigText(note)
            
            builder.setStyle(bigPictureStyle)
            builder.setPriority(Notification.PRIORITY_DEFAULT)
            builder.setAutoCancel(true)
            
            // A tap opens CleanPrayerTimesMain with the extra set. CLEAR_TOP with SINGLE_TOP
            // reuses a running instance of that activity rather than stacking a new one.
            val notificationIntent =  Intent(context, CleanPrayerTimesMain::class.java)
            notificationIntent.putExtra("AzanNotification_Key", true)
            notificationIntent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 1214, so the
            // intent used is always the one built here. A mutability flag is required on API 31
            // and above.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, NOTIFY_ID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE
                )
            )
            // The id is fixed, so a newer download notice replaces the older one instead of adding
            // to it.
            notificationManager.notify(NOTIFY_ID, builder.build())
        } else if (prayerIndex != PRAYER_NONE) {

            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Request code 0 with no update flag: if an equal PendingIntent already exists,
            // Android returns it unchanged.
            val i = Intent(applicationContext, CleanPrayerTimesMain::class.java)
            i.putExtra("isfromprayernoti", true)
            val pi2: PendingIntent?
            pi2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(applicationContext, 0, i, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(applicationContext, 0, i, PendingIntent.FLAG_IMMUTABLE)
            }

            // Resources are read through a configuration forced to English, so titles and prayer
            // names stay English whatever the device language.
            val context: Context = applicationContext
            val myLocale = Locale("en")
            val res = context.resources
            val conf = Configuration(res.configuration)
            conf.setLocale(myLocale)
            val context1 = context.createConfigurationContext(conf)
            val resources = context1.resources

            // The quote becomes the expanded body text. Prayers without a case get an empty body.
            var quote: String
            when (prayerIndex) {
                PRAYER_TAHAJJUD, PRAYER_FAJR -> {
                    quote = "Perform Prayer and come closer to Almighty ALLAH"
                }
                PRAYER_SUNRISE -> {
                    quote = "'Indeed, the recitation of dawn is ever witnessed' (Al Quran)"
                }
                PRAYER_DHUHR -> {
                    quote = "Let's take Salah break and heal up your soul."
                }
                PRAYER_ASR -> {
                    quote = "Perform Salah and meet with the blessings of Almighty ALLAH"
                }
                PRAYER_MAGHRIB -> {
                    quote = "Don't forget to recite 'Ayat Al Kursi' after Salah."
                }
                PRAYER_ISHAA -> {
                    quote = "Salah is indeed the conversation with ALLAH."
                }
                else -> {
                    quote = ""
                }
            }

            // A missing time defaults to 0, which formats as the Unix epoch in the device time
            // zone. A local time of 17:05 formats as "05:05 PM".
            val timeMillis = inputData.getLong("prayer.action.time", 0L)
            val can = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
            val timeOfPrayer = can.format(timeMillis)
            val title: String
            // Sunrise uses its own title string. Every other prayer uses the
            // notification_prayerTitle template, with each "#" replaced by the prayer name and "
            // at <time>" appended.
            if (prayerIndex == PRAYER_SUNRISE) {
                title = resources.getString(R.string.notification_sunriseTitle) + " at " + timeOfPrayer
            } else {
                var prayerMessageOld = resources.getString(R.string.notification_prayerTitle)

                var prayerName: String
                val day = GregorianCalendar()
                prayerName = when(prayerIndex) {
                    PRAYER_TAHAJJUD, PRAYER_DOWNLOAD -> resources.getString(R.string.tahajjud)
                    PRAYER_FAJR -> resources.getString(R.string.fajr)
                    // The weekday comes from the device's current date, not from timeMillis. On a
                    // Friday the Dhuhr alert is titled with the juma string.
                    PRAYER_DHUHR -> if (day[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) resources.getString(R.string.juma) else resources.getString(R.string.dhuhr)
                    PRAYER_ASR -> resources.getString(R.string.asr)
                    PRAYER_SUNRISE -> resources.getString(R.string.sunrise)
                    PRAYER_MAGHRIB -> resources.getString(R.string.maghrib)
                    PRAYER_ISHAA -> resources.getString(R.string.isha)
                    else -> resources.getString(0)
                }

                prayerMessageOld = prayerMessageOld.replace("#", prayerName)
                title = prayerMessageOld + " at " + timeOfPrayer
            }

            // One sound choice per prayer, stored as an int. Tahajjud and sunrise default to 3,
            // all others to 1. The values map to the cases in adjustAzanAttributes: -100 custom
            // file, 0 silent, 1 default azan, 2 vibration, 3 beep, 4 full azan, 5 default short.
            val tinyDb = TinyDB.getInstance(applicationContext)
            val t1 = tinyDb.preferences.getInt("t1", 3)
            val f1 = tinyDb.preferences.getInt("f1", 1)
            val s1 = tinyDb.preferences.getInt("s1", 3)
            val d1 = tinyDb.preferences.getInt("d1", 1)
            val a1 = tinyDb.preferences.getInt("a1", 1)
            val m1 = tinyDb.preferences.getInt("m1", 1)
            val i1 = tinyDb.preferences.getInt("i1", 1)
            // The value is in [0, 900000000) and gives each alert a new channel id. Once a channel
            // is created, an app cannot change its sound, so a changed preference needs a new
            // channel.
            val rng = Random()
            val randomNumber = rng.nextInt(900000000)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The builder points at the channel id that adjustAzanAttributes creates below,
                // using the same randomNumber.
                notificationBuilder = NotificationCompat.Builder(applicationContext, channelIdPrefix + randomNumber)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setShowWhen(true)
                    .setContentIntent(pi2)
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(quote))
                    .setPriority(Notification.PRIORITY_HIGH)

                // These attributes are passed with every sound set on the new channel.
                val attributes =
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                // Channels left by earlier alerts are removed so only the newest one remains.
                for (oldChannel in notificationManager.notificationChannels) {
                    // Only channels whose id starts with the prefix are removed, so the download
                    // channel and others are left alone.
                    if (oldChannel.id.startsWith(channelIdPrefix) && oldChannel.id != channelIdPrefix + randomNumber) {
                        notificationManager.deleteNotificationChannel(oldChannel.id)
                    }
                }
                // Any prayerIndex without a case, or a preference value without a case in
                // adjustAzanAttributes, creates no channel for the new id.
                when (prayerIndex) {
                    PRAYER_TAHAJJUD -> {
                        adjustAzanAttributes(t1, randomNumber, notificationManager, attributes)
                    }
                    PRAYER_FAJR -> {
                        adjustAzanAttributes(f1, randomNumber, notificationManager, attributes)
                    }
                    PRAYER_SUNRISE -> {
                        adjustAzanAttributes(s1, randomNumber, notificationManager, attributes)
                    }
                    PRAYER_DHUHR -> {
                        AppLogger.log("d: $d1")
                        adjustAzanAttributes(d1, randomNumber, notificationManager, attributes)
                    }
                    PRAYER_ASR -> {
                        AppLogger.log("a: $a1")
                        adjustAzanAttributes(a1, randomNumber, notificationManager, attributes)
                    }
                    PRAYER_MAGHRIB -> {
                        AppLogger.log("m: $m1")
                        adjustAzanAttributes(m1, randomNumber, notificationManager, attributes)
                    }
                    PRAYER_ISHAA -> {
                        AppLogger.log("i: $i1")
                        adjustAzanAttributes(i1, randomNumber, notificationManager, attributes)
                    }
                }

                // The fixed id 42 makes each prayer alert replace the previous one.
                notificationManager.notify(42, notificationBuilder?.build())
            }
            else { // if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O )
                // Before API 26 there are no channels, so the sound and vibration are set on the
                // builder itself.
                notificationBuilder = NotificationCompat.Builder(applicationContext)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.notification_icon)
                    .setTicker(title)
                    .setContentTitle(title)
                    .setShowWhen(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(quote))
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setContentIntent(pi2)

                // The older-API method has cases only for 0 to 4, so a stored -100 or 5 leaves the
                // builder without a sound setting here.
                when (prayerIndex) {
                    PRAYER_TAHAJJUD -> {
                        AppLogger.log("f: $f1")
                        notificationBuilder?.let { adjustAzanAttributes_SupportO(t1, it) }
                    }

                    PRAYER_FAJR -> {
                        AppLogger.log("f: $f1")
                        notificationBuilder?.let { adjustAzanAttributes_SupportO(f1, it) }
                    }
                    PRAYER_SUNRISE -> {
                        AppLogger.log("s: $s1")
                        notificationBuilder?.let { adjustAzanAttributes_SupportO(s1, it) }
                    }
                    PRAYER_DHUHR -> {
                        AppLogger.log("d: $d1")
                        notificationBuilder?.let { adjustAzanAttributes_SupportO(d1, it) }
                    }
                    PRAYER_ASR -> {
                        AppLogger.log("a: $a1")
                        notificationBuilder?.let { adjustAzanAttributes_SupportO(a1, it) }
                    }
                    PRAYER_MAGHRIB -> {
                        AppLogger.log("m: $m1")
                        notificationBuilder?.let { adjustAzanAttributes_SupportO(m1, it) }
                    }
                    PRAYER_ISHAA -> {
                        AppLogger.log("i: $i1")
                        notificationBuilder?.let { adjustAzanAttributes_SupportO(i1, it) }
                    }
                }
                notificationManager.notify(42, notificationBuilder?.build())
            }
        }
         Log.d("ForegroundWorker", "Finish job")

        return Result.success()
    }

    private val beepUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.pcblip)
    private val defaultAzanUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.azan_default)
    private val fullAzanUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.azan_full)
    private val fajrAzanUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.fajar_azan)
    private val fajrAzanShortUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.fajar_azan_short)
    private val silentUri = Uri.parse("android.resource://" + applicationContext.packageName + "/" + R.raw.silent)

    /**
     * Creates and registers the channel for the new alert id, with the sound or vibration picked
     * by azanIndex, and starts AzanPlayer for the audible choices -100, 1, 3, 4 and 5. The channel
     * id is channelIdPrefix + randomNumber, matching the builder's id.
     */
    private fun adjustAzanAttributes(
        azanIndex: Int,
        randomNumber: Int,
        mNotificationManager: NotificationManager,
        attributes: AudioAttributes
    ) { // for >= api level 26
        when (azanIndex) {
            -100 -> { // Custom azan file chosen by the user
                val tinyDb = TinyDB.getInstance(applicationContext)
                // Sunrise and other indexes have no stored path key, so they yield null and no
                // channel is created.
                val azanPath: String? = when (prayerIndex) {
                    PRAYER_TAHAJJUD -> tinyDb.getString("thajjudAzanPath")
                    PRAYER_FAJR -> tinyDb.getString("fajarAzanPath")
                    PRAYER_DHUHR -> tinyDb.getString("dhuhurAzanPath")
                    PRAYER_ASR -> tinyDb.getString("asrAzanPath")
                    PRAYER_MAGHRIB -> tinyDb.getString("maghribAzanPath")
                    PRAYER_ISHAA -> tinyDb.getString("ishaAzanPath")
                    else -> null
                }
                if (azanPath != null) {
                    val file = File(azanPath)
                    // The authority must match the FileProvider declared for the app. System UI,
                    // which plays notification sounds, gets read access to the content URI of the
                    // channel sound.
                    val uri = FileProvider.getUriForFile(appContext, "free.alquran.holyquran.file.provider", file)
                    appContext.grantUriPermission("com.android.systemui", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    NotificationUtils.noop()
                    // The channel is created with the alert's random id, so the builder built in
                    // doWork posts to it.
                    val mChannel = NotificationUtils.createDownloadedAzanChannel(defaultChannelImportance, channelIdPrefix + randomNumber)
                    mChannel.setSound(uri, attributes)
                    mNotificationManager.createNotificationChannel(mChannel)
                    AzanPlayer.start(applicationContext)
                }
                Log.d("ForegroundWorker", "adjustAzanAttributes_SupportO: $azanPath")
            }

            // Silent mode still sets a sound on the channel, namely the silent raw resource, and
            // does not start AzanPlayer.
            0 -> { // Silent
                NotificationUtils.noop()
                val mChannel = NotificationUtils.createNotificationChannel(channelIdPrefix + randomNumber, silentChannelId, defaultChannelImportance)
                mChannel.run {
                    this.setSound(silentUri, attributes)
                    mNotificationManager.createNotificationChannel(this)
                }
            }

            1 -> {
                val mChannel: NotificationChannel
                // Default Azan
                NotificationUtils.noop()
                // Choices 1 and 5 are handled the same way: the short Fajr azan for Fajr, the
                // default azan for every other prayer.
                mChannel = NotificationUtils.createNotificationChannel(channelIdPrefix + randomNumber, defaultChannelId, defaultChannelImportance)
                if (prayerIndex == PRAYER_FAJR) {
                    mChannel.run {
                        this.setSound(fajrAzanShortUri, attributes)
                        mNotificationManager.createNotificationChannel(this)
                    }
                } else {
                    mChannel.run {
                        this.setSound(defaultAzanUri, attributes)
                        mNotificationManager.createNotificationChannel(this)
                    }
                }
                AzanPlayer.start(applicationContext)
            }

            2 -> {
                // Vibration
                NotificationUtils.noop()
                val mChannel = NotificationUtils.createNotificationChannel(channelIdPrefix + randomNumber, vibrateChannelId, defaultChannelImportance)

                // The channel pattern waits 1000 ms, then alternates 1000 ms of vibration and 1000
                // ms of pause: on, off, on.
                ChannelHelper.enableVibration(mChannel)
                val mPattern = longArrayOf(1000, 1000, 1000, 1000, 1000)
                mChannel.vibrationPattern = mPattern
                ChannelCompat.applyDefaults(mChannel)
                mNotificationManager.createNotificationChannel(mChannel)
            }

            3 -> {
                val mChannel: NotificationChannel

                NotificationUtils.noop()
                mChannel = NotificationUtils.createNotificationChannel(channelIdPrefix + randomNumber, beepChannelId, defaultChannelImportance)
                mChannel.run {
                    this.setSound(beepUri, attributes)
                    mNotificationManager.createNotificationChannel(this)
                }
                AzanPlayer.start(applicationContext)
            }

            4 -> { // full azan
                val mChannel: NotificationChannel

                NotificationUtils.noop()
                // Full azan uses fontChannelId as its second argument. Fajr gets the full Fajr
                // azan and every other prayer gets the full azan.
                mChannel = NotificationUtils.createNotificationChannel(channelIdPrefix + randomNumber, fontChannelId, defaultChannelImportance)
                if (prayerIndex == PRAYER_FAJR) {
                    mChannel.run {
                        this.setSound(fajrAzanUri, attributes)
                        mNotificationManager.createNotificationChannel(this)
                    }
                } else {
                    mChannel.run {
                        this.setSound(fullAzanUri, attributes)
                        mNotificationManager.createNotificationChannel(this)
                    }
                }
                AzanPlayer.start(applicationContext)
            }

            5 -> { // Default Azan Short
                val mChannel: NotificationChannel

                NotificationUtils.noop()
                mChannel = NotificationUtils.createNotificationChannel(channelIdPrefix + randomNumber, defaultChannelId, defaultChannelImportance)
                if (prayerIndex == PRAYER_FAJR) {
                    mChannel.run {
                        this.setSound(fajrAzanShortUri, attributes)
                        mNotificationManager.createNotificationChannel(this)
                    }
                } else // post prayer
                {
                    mChannel.run {
                        this.setSound(defaultAzanUri, attributes)
                        mNotificationManager.createNotificationChannel(this)
                    }
                }
                AzanPlayer.start(applicationContext)
            }
        }
    }

    /**
     * Pre-API-26 counterpart: it sets the sound or vibration directly on the passed builder, and
     * starts AzanPlayer for choices 1, 3 and 4.
     */
    private fun adjustAzanAttributes_SupportO(azanIndex: Int, builder: NotificationCompat.Builder) { // for less than api level 26
        when (azanIndex) {
            0 -> builder.setSound(silentUri)

            1 -> {
                // Default Azan
                if (prayerIndex == PRAYER_FAJR) {
                    builder.setSound(fajrAzanShortUri)
                } else {
                    builder.setSound(defaultAzanUri)
                }

                AzanPlayer.start(applicationContext)
            }

            // Same 1000 ms wait, vibrate, pause, vibrate, pause pattern as the channel version,
            // applied to the builder.
            2 ->
                // Vibration
                builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))

            3 -> {
                // Beep
                builder.setSound(beepUri)
                AzanPlayer.start(applicationContext)
            }
            4 -> { // full azan
                if (prayerIndex == PRAYER_FAJR) {
                    builder.setSound(fajrAzanUri)
                } else {
                    builder.setSound(fullAzanUri)
                }
                AzanPlayer.start(applicationContext)
            }
        }
    }

    override fun onPrepared(player: MediaPlayer) {
        throw NullPointerException()
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so onCompletion is called next.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        AppLogger.error("what=$what extra=$extra")
        return false
    }

    /**
     * Releases the helper's lock only if it is still held; a lock that timed out is just logged.
     * Either way the reference is set to null, and any exception from release is swallowed.
     */
    private fun releaseWakeLock() {
        try {
            if (WakeLockHelper.wakeLock != null) {
                if (WakeLockHelper.wakeLock!!.isHeld) {
                    AppLogger.warn("sWakeLock.release")
                    WakeLockHelper.wakeLock!!.release()
                } else {
                    AppLogger.warn("sWakeLock released by its own timeout")
                }
                WakeLockHelper.wakeLock = null
            }
        } catch (e: Exception) {
        }
    }

    override fun onAudioFocusChange(focusState: Int) {
        when (focusState) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                throw NullPointerException()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                throw NullPointerException()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                throw NullPointerException()
            }

            // Regaining audio focus releases and clears the shared wake lock.
            AudioManager.AUDIOFOCUS_GAIN -> {
                releaseWakeLock()
            }

        }
    }

    /**
     * Acts only if a prayer alert builder exists: it releases the wake lock, empties the builder's
     * action list and may clear vibration. These builder changes reach the user only when the
     * builder is built and posted again.
     */
    override fun onCompletion(mp: MediaPlayer) {
        AppLogger.log("onCompletion")
        if (notificationBuilder != null) {
            releaseWakeLock()
            notificationBuilder!!.mActions.clear()

            // The "notifications_vibrate" preference defaults to true when unset, which clears the
            // vibration pattern.
            if (AppPreferences.get(applicationContext).getBoolean("notifications_vibrate", true)) {
                notificationBuilder!!.setVibrate(null)
            }
        }
    }

    /**
     * Used by adjustAzanAttributes for the FileProvider URI and the grant to System UI.
     */
    private val appContext: Context = appContext

    /**
     * Values carried under the "com.holy.action.PRAYER" input key. PRAYER_DOWNLOAD takes the
     * download branch, PRAYER_NONE posts nothing, and 0 to 6 produce prayer alerts.
     */
    companion object {
        const val PRAYER_NONE = -1
        const val PRAYER_TAHAJJUD = 0
        const val PRAYER_FAJR = 1
        const val PRAYER_SUNRISE = 2
        const val PRAYER_DHUHR = 3
        const val PRAYER_ASR = 4
        const val PRAYER_MAGHRIB = 5
        const val PRAYER_ISHAA = 6
        const val PRAYER_DOWNLOAD = 7
    }
}

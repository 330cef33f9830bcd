/*
 * Computes the day's prayer times from the stored coordinates and schedules one broadcast alarm
 * for the next prayer, keeping the latest result in a shared object field. updatePrayerTimes reads
 * latitude and longitude and has calculatePrayerTimes build the day's calendars, applying any
 * saved per-prayer override and appending a next-day fajr slot. When nothing is left today it
 * swaps in tomorrow's times, then builds the broadcast through createAlarmIntent, hands it to
 * AlarmManager and enables the boot receiver. Every calculation, including
 * calculatePrayerTimesForDayOffset, overwrites the shared prayerTimes. The formatting and lookup
 * helpers below all read that field, returning an empty string, null or index 2 when nothing has
 * been computed yet, and createAlarmIntent must run after the times are stored because it takes
 * the prayer index from them.
 */
package prayeralarm

import androidx.core.content.ContextCompat
import calculation.CalcMethod
import calculation.CalcSettings
import prayers.PrayerTimes
import app.fieldmap.PreferenceHelper
import app.notify.TinyDB
import app.ui.helpers.LocationSettingsOpener
import app.util2.AppUtils
import androidx.work.Data
import viewmodel.ViewModelFactoryWrapper
import com.google.android.gms.maps.model.LatLng
import com.sellerex.calendar.prayertimes.PrayerDateModel
import com.sellerex.calendar.prayertimes.PrayerModel
import free.alquran.holyquran.receivers.AlarmReceiverAlQuran
import free.alquran.holyquran.receivers.BootAndTimeChangeReceiver
import binding.PremiumDialogBinding
import logging.AppLogger
import ui.ViewUtils
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object PrayerTimeAlarms {
    /**
     * Both settings are reloaded from stored preferences by every calculatePrayerTimes call, so a
     * value assigned here lasts only until the next calculation.
     */
    var madhab = CalcSettings.SHAFI
    var calcMethod = CalcMethod.MUSLIM_WORLD_LEAGUE
    /**
     * Holds the last PendingIntent from createAlarmIntent, which the scheduling code hands to
     * AlarmManager with !!.
     */
    var alarmIntent: PendingIntent? = null
    /**
     * Shared result read by every helper below; null until a calculation runs, and it may hold
     * tomorrow's times after updatePrayerTimes swaps them in.
     */
    var prayerTimes: PrayerTimes? = null
    /**
     * Set to 7890 or 1234 by createAlarmIntent and used only inside the intent's data URI, not as
     * the PendingIntent request code.
     */
    var requestCode: Int? = null

    // Time zone constants
    val indiaTimeZones = listOf("Asia/Calcutta", "Asia/Kolkata")
    val myanmarTimeZones = listOf("Asia/Rangoon", "Asia/Yangon")
    val nepalTimeZones = listOf("Asia/Kathmandu", "Asia/Katmandu")
    val iranTimeZones = listOf("Asia/Tehran")
    val moroccoTimeZones = listOf("Africa/Casablanca")
    val indonesiaTimeZones = listOf(
        "Asia/Jakarta",
        "Asia/Jayapura",
        "Asia/Makassar",
        "Asia/Pontianak",
        "Asia/Ujung_Pandang"
    )

    /** [updatePrayerTimes] under the name the location and startup tasks call it by. */
    fun updatePrayerTimes2(context: Context, updateLocation: Boolean, tinyDB: TinyDB): PrayerTimes? =
        updatePrayerTimes(context, updateLocation, tinyDB)

    /**
     * Returns today's times even when the shared copy was switched to tomorrow's. Returns null
     * when latitude and longitude are both 0.0, so a stored position of exactly 0,0 counts as
     * unset, while latitude 0.0 with longitude 32.5 still computes. Passing updateLocation true
     * schedules the alarm even when the notifications_prayer_time preference is off; that
     * preference defaults to on.
     */
    fun updatePrayerTimes(context: Context, updateLocation: Boolean, tinyDB: TinyDB): PrayerTimes? {

        AppLogger.d("--- updatePrayerTimes(..., $updateLocation)")

        // Log the boot receiver state
            logBootReceiverSetting(context)

        Log.d("worked","running")
        // Use tinyDB instance passed as a parameter
        val latitude = tinyDB.getDouble("latitude")
        val longitude = tinyDB.getDouble("longi")
        val altitude = tinyDB.getDouble("alti")


        // Calculate prayer times only if valid latitude and longitude data
        if (latitude != 0.0 || longitude != 0.0) {
            // Get today's date
            val cal = GregorianCalendar()

            cal.add(Calendar.DATE, 0)

            // This call also writes the shared prayerTimes that the alarm code below reads; the
            // check that follows may replace it with tomorrow's array wrapped around the current
            // moment.
            val prayTimesToday = calculatePrayerTimes(
                context,
                cal,
                latitude,
                longitude,
                tinyDB
            )
            // Past the day's last time (a tahajjud that the zone puts before midnight), the next
            // prayer is tomorrow's fajr: the shared copy takes tomorrow's times; the day's stay.
            if (!prayTimesToday.nextPrayer.after(cal)) prayerTimes = PrayerTimes(cal, calculatePrayerTimes(context, (cal.clone() as GregorianCalendar).apply { add(Calendar.DATE, 1) }, latitude, longitude, tinyDB).prayerTimes)

            // Always schedule notifications if we've updated our location.
            // No need to show notifications if it's off.
            if (updateLocation ||
                PreferenceHelper.getSharedPreferences(context)
                    .getBoolean("notifications_prayer_time", true)
            ) {
                // Create an intent to fire when the next prayer happens
                alarmIntent = createAlarmIntent(
                    context
                )

                // Add next prayer time to AlarmManager
                val alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                // (Re)schedule it
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // From Android 12 exact alarms need access the user grants; without it the
                    // inexact setAndAllowWhileIdle path runs, and the system may defer that alarm.
                    val alarmmgr = ContextCompat.getSystemService(context.applicationContext, AlarmManager::class.java)
                    val canScheduleExactAlarms = alarmmgr?.canScheduleExactAlarms() ?: false

                    if (canScheduleExactAlarms) {
                        // Fires even in Doze; the trigger is the shared copy's nextPrayer, which
                        // may come from tomorrow's array.
                        alarmmgr?.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            (prayerTimes!!.nextPrayer as GregorianCalendar).timeInMillis,
                            alarmIntent!!
                        )
                        // The logged time is rendered in the Europe/London zone, not the device
                        // zone, so on a device at UTC+3 in January an alarm at 05:00 local logs as
                        // 02:00 AM.
                        val sdf = SimpleDateFormat("HH:mm a")
                        sdf.timeZone = TimeZone.getTimeZone("Europe/London")
                        val currentDateTimeString = sdf.format(Date((prayerTimes!!.nextPrayer as GregorianCalendar).timeInMillis))
                        AppLogger.d("Exact Alarm Calculated next $currentDateTimeString")

                    } else {

                        alarmManager.setAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            (prayerTimes!!.nextPrayer as GregorianCalendar).timeInMillis,
                            alarmIntent!!
                        )
                        val sdf = SimpleDateFormat("HH:mm a")
                        sdf.timeZone = TimeZone.getTimeZone("Europe/London")
                        val currentDateTimeString = sdf.format(Date((prayerTimes!!.nextPrayer as GregorianCalendar).timeInMillis))
                        AppLogger.d("canScheduleExactAlarms Alarm else $currentDateTimeString")

                    }
                } else {
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        (prayerTimes!!.nextPrayer as GregorianCalendar).timeInMillis,
                        alarmIntent!!
                    )
                    AppLogger.d("Exact Alarm else ")
                }

                // Logs the shared copy's next index, the same one createAlarmIntent put into the
                // broadcast.
                AppLogger.d("New Alarm set for ${prayerTimes!!.formatPrayerTime(context,prayerTimes!!.nextIndex)}")

                // Enable the boot receiver to reschedule the alarm after reboot
                enableBootReceiver(context)
            }

            return prayTimesToday
        }

        return null
    }

    /**
     * Builds times for today plus dayOffset days, where a negative offset goes back. Like every
     * calculation it overwrites the shared prayerTimes, so the helpers report that day afterwards.
     * Returns null when both coordinates are 0.0.
     */
    fun calculatePrayerTimesForDayOffset(context: Context, dayOffset: Int, tinyDB: TinyDB): PrayerTimes? {
        // Use tinyDB instance passed as a parameter
        val latitude = tinyDB.getDouble("latitude")
        val longitude = tinyDB.getDouble("longi")
        val altitude = tinyDB.getDouble("alti")

        // Calculate prayer times only if we have valid latitude and longitude
        if (latitude != 0.0 || longitude != 0.0) {
            // Get today's date
            val cal = GregorianCalendar()

            // Increase day based on the offset provided
            cal.add(Calendar.DATE, dayOffset)

            // Calculate prayer times for the determined date
            return calculatePrayerTimes(
                context,
                cal,
                latitude,
                longitude,
                tinyDB
            )
        }

        return null
    }



    /**
     * Starts at a placeholder date so the first log has something to print. Afterwards it is the
     * very calendar passed to calculatePrayerTimes, not a copy, so later changes to that calendar
     * show here too.
     */
    var lastCalendar = GregorianCalendar(0, 0, 0)

    /**
     * Builds one calendar per computed model for the date in time, overridden by a saved
     * hours:minutes preference where one exists, plus an extra last slot for the next day's fajr.
     * It mutates time by setting its zone to the device default and stores the result as the
     * shared prayerTimes.
     */
    private fun calculatePrayerTimes(context: Context,time: GregorianCalendar,latitude: Double,longitude: Double,tinyDB: TinyDB): PrayerTimes {
        // Query the offset and daylight saving state of the default time zone
        time.time
        val timeZone = TimeZone.getDefault()
        timeZone.getOffset(time.timeInMillis)
        timeZone.inDaylightTime(time.time)

            AppLogger.inf("Last time: ${PrayerTimes.formatTime(context,lastCalendar)}")

        // Update time offsets

        time.timeZone = timeZone
        lastCalendar = time


        // Preference key constants
        val fajar = "fajaralarm"
        val dhuhar = "dhuhralarm"
        val asr = "asralarm"
        val maghrib = "maghribalarm"
        val isha = "ishaalarm"
        val shuroq = "sunrisealarm"
        val tahajjud = "tahajjudalarm"
        // Each preference holds an optional manual time written as hours:minutes; an empty string
        // means the computed time is used.
        val fajar_ = tinyDB.preferences.getString(fajar, "")
        val preferences = tinyDB.preferences
        val dhuhar_ = preferences.getString(dhuhar, "")
        val asr_ = preferences.getString(asr, "")
        val maghrib_ = preferences.getString(maghrib, "")
        val isha_ = preferences.getString(isha, "")
        val shuroq_ = preferences.getString(shuroq, "")
        val tahajjud_: String? = preferences.getString(tahajjud, "")

        // Madhab comes from the shared TinyDB instance, not the tinyDB argument, and an unknown
        // stored name falls back to SHAFI. The method is fetched anew from ViewModelFactoryWrapper
        // on each call.
        val tinyDbInstance = TinyDB.getInstance(context)
        val madhabKey = tinyDbInstance.preferences.getString("madhabkey", "SHAFI")!!

        madhab = try {
            CalcSettings.valueOf(madhabKey)
        } catch (e: Exception) {
            CalcSettings.SHAFI
        }
        calcMethod = ViewModelFactoryWrapper.getCalcMethod(context)

        val coordinates = LatLng(latitude, longitude)
        // Calendar.MONTH is zero-based, so March (2) becomes 3 for the model.
        val prayerDate = PrayerDateModel(
            day = time.get(Calendar.DAY_OF_MONTH),
            month = time.get(Calendar.MONTH) + 1,
            year = time.get(Calendar.YEAR))

        val dorneLix = PremiumDialogBinding(
            method = calcMethod,
            asrCalcSetting = madhab)

        val prayerModels = ViewUtils.calculatePrayers(coordinates, prayerDate, dorneLix)
        val prayerTimes =
            AppUtils.buildPrayerModels(prayerModels)

        // Initialize the array with a size of +1 to accommodate the next day's Fajr
        val mPrayers = arrayOfNulls<GregorianCalendar>(prayerTimes.size + 1)

        // Slots 0 to 6 map to tahajjud, fajr, sunrise, dhuhr, asr, maghrib and isha; any further
        // model keeps the hour and minute of time itself.
        for (i in prayerTimes.indices) {
            mPrayers[i] = time.clone() as GregorianCalendar

            when (i) {
                0 -> setPrayerTime(mPrayers[i], tahajjud_, prayerTimes[i])
                1 -> setPrayerTime(mPrayers[i], fajar_, prayerTimes[i])
                2 -> setPrayerTime(mPrayers[i], shuroq_, prayerTimes[i])
                3 -> setPrayerTime(mPrayers[i], dhuhar_, prayerTimes[i])
                4 -> setPrayerTime(mPrayers[i], asr_, prayerTimes[i])
                5 -> setPrayerTime(mPrayers[i], maghrib_, prayerTimes[i])
                6 -> setPrayerTime(mPrayers[i], isha_, prayerTimes[i])
                else -> {}
            }
            // Seconds always come from the computed model, even with an override: an override of
            // 05:10 with a computed 04:52:37 yields 05:10:37.
            mPrayers[i]?.set(Calendar.SECOND, prayerTimes[i].second)
        }

        // Calculate the next day's prayer times starting from the next day's date
        val nextDay = time.clone() as GregorianCalendar
        nextDay.add(Calendar.DAY_OF_MONTH, 1)

        val nextDayPrayerModels =
            ViewUtils.calculatePrayers(
                coordinates,
                PrayerDateModel(
                    day = nextDay.get(Calendar.DAY_OF_MONTH),
                    month = nextDay.get(Calendar.MONTH) + 1,
                    year = nextDay.get(Calendar.YEAR)
                ),
                dorneLix
            )

        val nextDayPrayerTimes = AppUtils.buildPrayerModels(nextDayPrayerModels)
        // first() throws if the next day's list is empty. Without a fajr override, the last slot
        // takes this model's hour, minute and second.
        val nextDayFajr = nextDayPrayerTimes.first()
        // The slot reuses nextDay itself, so fields not set below, such as milliseconds and, on
        // the override path, seconds, carry over from time.
        mPrayers[mPrayers.size - 1] = nextDay

        // Set the next day's Fajr time
        if (!fajar_.isNullOrEmpty()) {
            // Unlike setPrayerTime, this parse has no try, so a fajr preference such as 05 with no
            // colon throws out of the whole calculation.
            val parts = fajar_.split(":")
            mPrayers[mPrayers.size - 1]?.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
            mPrayers[mPrayers.size - 1]?.set(Calendar.MINUTE, parts[1].toInt())
        } else {
            mPrayers[mPrayers.size - 1]?.set(Calendar.HOUR_OF_DAY, nextDayFajr.hour)
            mPrayers[mPrayers.size - 1]?.set(Calendar.MINUTE, nextDayFajr.minute)
            mPrayers[mPrayers.size - 1]?.set(Calendar.SECOND, nextDayFajr.second)
        }
        // Tahajjud belongs to the night that ends at the day's fajr: where the zone puts it before
        // midnight, it is the evening before (today's) or this evening (the next day's).
        if (mPrayers[0]!!.after(mPrayers[1])) mPrayers[0]!!.add(Calendar.DATE, -1)
        // Compares hours only: with today's fajr at 04:50, a last slot of 23:40 moves back to
        // today's date, while 04:55 stays on the next day.
        if (mPrayers[mPrayers.size - 1]!!.get(Calendar.HOUR_OF_DAY) > mPrayers[1]!!.get(Calendar.HOUR_OF_DAY)) mPrayers[mPrayers.size - 1]!!.add(Calendar.DATE, -1)
        val calculatedPrayerTimes =
            PrayerTimes(time, mPrayers)



        // Written on every call, including per-day lookups, so the helpers reflect whichever
        // calculation ran last.
        PrayerTimeAlarms.prayerTimes = calculatedPrayerTimes
        return calculatedPrayerTimes
    }

    /**
     * Applies a manual hours:minutes setting when present, else the model's hour and minute, and
     * leaves seconds to the caller. A malformed value is caught and logged, but the hour may
     * already be set: 05:xx sets hour 5 and keeps the previous minute.
     */
    private fun setPrayerTime(calendar: GregorianCalendar?, setting: String?, prayerTimesToday: PrayerModel) {
        try {
            if (setting != null && setting.isNotEmpty()) {
                val parts = setting.split(":")
                calendar?.set(Calendar.HOUR_OF_DAY, parts[0].toInt())
                calendar?.set(Calendar.MINUTE, parts[1].toInt())
            }else{
                calendar?.set(Calendar.HOUR_OF_DAY, prayerTimesToday.hour)
                calendar?.set(Calendar.MINUTE, prayerTimesToday.minute)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs only. COMPONENT_ENABLED_STATE_DEFAULT falls to the else branch, where the manifest
     * declaration decides.
     */
    fun logBootReceiverSetting(context: Context) {
        val receiver = ComponentName(context, BootAndTimeChangeReceiver::class.java)
        val status = when (context.packageManager.getComponentEnabledSetting(receiver)) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> "ENABLED"
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> "DISABLED"
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER -> "DISABLED_USER"
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED -> "DISABLED_UNTIL_USED"
            else -> "DEFAULT (Enabled in Manifest)"
        }
        AppLogger.inf("BootAndTimeChangeReceiver Setting = $status")
    }
    /**
     * Called after each scheduling. DONT_KILL_APP keeps the running process alive when the
     * component state changes, and repeating the call leaves the state enabled.
     */
    fun enableBootReceiver(context: Context) {
        val receiver = ComponentName(context.applicationContext, BootAndTimeChangeReceiver::class.java)
        context.packageManager.setComponentEnabledSetting(
            receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    // Create an alarm intent
    fun createAlarmIntent(context: Context): PendingIntent? {
        var index = 2 // Default to showing sunrise

        // Figure out which prayer we want to show
        var prayerTimeIndex: Int
        // Without stored times this falls back to 2, the same default prayerIndex uses; the
        // appended slot at 7 is then folded to 0.
        prayerTimeIndex = prayerTimes?.nextIndex ?: 2
        // Index 7 maps back to index 0
        if (prayerTimeIndex == 7) {
            prayerTimeIndex = 0
        }

        index = prayerTimeIndex

        Log.i("AlarmIntent", "createAlarmIntent: index= $index")

        // The request code reflects whether all location permissions are granted
        if (LocationSettingsOpener.locationPermissions.all {
                ContextCompat.checkSelfPermission(
                    context,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }) {
            // This value ends up only in the data URI below, so the permission state decides which
            // URI the broadcast carries.
            this.requestCode = 7890
        } else {
            this.requestCode = 1234
        }
        val intentsArray: MutableList<PendingIntent> = ArrayList()

        //for notifying alarms
        val alarmNotificationIntent = Intent(
            context.applicationContext,
            AlarmReceiverAlQuran::class.java
        ).apply {
            action = "${context.packageName}.${AlarmReceiverAlQuran::class.simpleName}"
            Log.i("AlarmIntent", "createAlarmIntent: action= $action")
            // Making it unique with data field.
            data = Uri.parse("custom://$requestCode")
            // The prayer index travels as an int extra under this key.
            putExtra("com.holy.action.PRAYER", index)
            Data.toByteArrayInternalV1(Data.Builder().putAll(hashMapOf<String, Any?>("com.holy.action.PRAYER" to index)).build())
        }


        // FLAG_CANCEL_CURRENT cancels an earlier PendingIntent with the same action and data URI
        // and creates a new one carrying the fresh index; FLAG_IMMUTABLE is required on Android 12
        // and up.
        val alarmIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(context.applicationContext, 0, alarmNotificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(context.applicationContext, 0, alarmNotificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        intentsArray.add(alarmIntent)


        return alarmIntent

    }


    /** [formatPrayerTime24Hr2] under the name the counter screen calls it by. */
    fun getPrayerTime(prayerIndex: Int): String = formatPrayerTime24Hr2(prayerIndex)

    /**
     * Valid indexes run from 0 to size-1, including the appended next-day slot, and an
     * out-of-range index or missing times yields an empty string. A slot at 13:05 formats as 13:05
     * whatever the device's 12-hour setting, and a null slot throws at time!!.
     */
    fun formatPrayerTime24Hr2(prayerIndex: Int): String {

        val prayerTimesInstance = prayerTimes

        // Check if sPrayerTimes is null
        if (prayerTimesInstance == null) {
            AppLogger.wrn("sPrayerTimes == null" )
            return ""
        }

        // Prayer times by index
        val prayers = prayerTimesInstance.prayerTimes as Array<GregorianCalendar?>?
        if (prayers == null || prayerIndex >= prayers.size || prayerIndex < 0) {

            AppLogger.wrnFormat( "index out of range or prayers array is null" )
            return ""
        }

        val time = prayers[prayerIndex]
        val df = SimpleDateFormat("HH:mm", Locale.getDefault()) // 24-hour format
        return df.format(time!!.time)
    }

    /**
     * Time elapsed from the current prayer up to currentDate, following formatRemaining's
     * from-then-to argument order; empty when nothing is stored.
     */
    fun formatTimeFromCurrentPrayer2(context: Context,currentDate: GregorianCalendar): String {
        val prayerTimesInstance = prayerTimes
        // Check if sPrayerTimes is null
        if (prayerTimesInstance == null) {
            AppLogger.wrn("sPrayerTimes == null" )
            return ""
        }

        val fct = PrayerTimes.formatRemaining(context, prayerTimesInstance.currentPrayer as GregorianCalendar, currentDate)
        return fct
    }

    /**
     * The reverse span, from currentDate up to the next prayer; empty when nothing is stored.
     */
    fun formatTimeToNextPrayer2(context: Context,currentDate: GregorianCalendar): String {
        val prayerTimesInstance = prayerTimes
        // Check if sPrayerTimes is null
        if (prayerTimesInstance == null) {
            AppLogger.wrn("sPrayerTimes == null" )
            return ""
        }

        val tntp = PrayerTimes.formatRemaining(context, currentDate, prayerTimesInstance.nextPrayer as GregorianCalendar)
        return tntp
    }

    /**
     * Null when no times are stored.
     */
    val currentPrayerCalendar: GregorianCalendar?
        get() {
            val prayerTimesInstance = prayerTimes
            // Check if sPrayerTimes is null
            if (prayerTimesInstance == null) {
                AppLogger.wrn("sPrayerTimes == null" )
                return null
            }
            return prayerTimesInstance.currentPrayer as GregorianCalendar
        }

    /**
     * Falls back to 2, matching createAlarmIntent's default.
     */
    val prayerIndex: Int
        get() {
            val prayerTimesInstance = prayerTimes
            // Check if sPrayerTimes is null
            if (prayerTimesInstance == null) {
                // If sPrayerTimes is null, fall back to index 2
                AppLogger.wrn("sPrayerTimes == null" )
                return 2
            }
            return prayerTimesInstance.currentIndex
        }

    /**
     * Null when nothing is stored; otherwise the name is resolved from the next index together
     * with its calendar.
     */
    fun getNextPrayerName(context: Context): String? {
        val prayerTimesInstance = prayerTimes
        // Check if sPrayerTimes is null
        if (prayerTimesInstance == null) {
            AppLogger.wrn("sPrayerTimes == null" )
            return null
        }

        return PrayerTimes.getPrayerName(
            context,
            prayerTimesInstance.nextIndex,
            prayerTimesInstance.nextPrayer as GregorianCalendar
        )
    }

    /**
     * Assigns the fields and recalculates with updateLocation true, which forces the alarm to be
     * rescheduled. That calculation reloads madhab and method from stored settings, so the values
     * assigned here are replaced during the same call.
     */
    fun setCalculationSettings(
        context: Context,
        calcMethod: CalcMethod,
        mathhab: CalcSettings,
        tinyDB: TinyDB
    ) {
        this.madhab = mathhab
        this.calcMethod = calcMethod
        updatePrayerTimes(context, true, tinyDB)
    }



}

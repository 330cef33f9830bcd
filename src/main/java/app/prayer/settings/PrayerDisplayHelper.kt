package app.prayer.settings

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import app.azan.CityManager
import app.hijri.HijriConverter
import app.calendar.DateNames
import app.calendar.hijri.HijriCalendar
import app.notify.TinyDB
import app.prayer.model.AlarmSound
import app.prayer.model.LocationEntity
import app.prayer.model.PrayerAlarmSettings
import app.prayer.model.PrayerTimeEntity
import app.prayer.model.PrayerDateInfo
import app.prayer.model.HijriDayInfo
import app.util5.ViewModelFactoryWrapper
import app.util.CalcMethod
import app.util.PrayerTimes
import free.alquran.holyquran.R
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor
import app.calendar.JulianDate
import app.prayer.model.AlarmType

class PrayerDisplayHelper(
    val context: Context,
    val tinyDB: TinyDB,
    val repository: CityManager
) {

    /** [tinyDB] under the name the prayer screen's use cases read it by. */
    val preferences: TinyDB
        get() = tinyDB

    /** [tinyDB] under the name the prayer screen's collector reads it by. */
    val tinyDb: TinyDB
        get() = tinyDB

    init {
        // Runs before the properties below are initialised; a null result leaves the stored
        // calendar adjustment unchanged.
        val remoteData = repository.getRemoteValues()

        if (remoteData != null) {
            repository.saveCalendarAdjustment(remoteData)
        }
    }

    /**
     * Declared after the first init block, so it is created only after the Hijri adjustment has
     * been saved.
     */
    val hijriConverter = HijriConverter()

    val location: LocationEntity?
        get() {
            val lat = tinyDB.getDouble("latitude")
            val pref = tinyDB.preferences
            val lng = tinyDB.getDouble("longi")
            val alt = tinyDB.getDouble("alti")
            // A stored position of exactly 0,0 is treated as no saved location and yields null.
            if (lat == 0.0 && lng == 0.0) return null
            val city = pref.getString("city", "") ?: ""
            val country = pref.getString("country", "") ?: ""
            return LocationEntity(
                city = city,
                country = country,
                latitude = lat,
                longitude = lng,
                altitude = alt
            )
        }

    val times = MutableStateFlow<LocationEntity?>(null)

    /**
     * This block must follow the declaration of times, otherwise the flow would not yet exist when
     * it is assigned.
     */
    init {
        times.value = location
    }

    fun getMethodName(): String {
        val method = ViewModelFactoryWrapper.getCalcMethod(context)
        val calcMethod =context.getString(R.string.basedon)
        // Any method without its own string, including OTHER, is shown as Muslim World League.
        val methodName = when (method) {
            CalcMethod.MUSLIM_WORLD_LEAGUE -> context.getString(R.string.op_muslim)
            CalcMethod.EGYPT -> context.getString(R.string.op_egypt)
            CalcMethod.KARACHI -> context.getString(R.string.op_karachi)
            CalcMethod.UMMAL_QURA -> context.getString(R.string.op_qura)
            CalcMethod.AUQAF -> context.getString(R.string.op_auqaf)
            CalcMethod.SINGAPORE -> context.getString(R.string.op_singapore)
            CalcMethod.AMERICA -> context.getString(R.string.op_america)
            CalcMethod.LONDON -> context.getString(R.string.op_london)
            CalcMethod.ISLAMIC -> context.getString(R.string.op_islamic)
            CalcMethod.UAE -> context.getString(R.string.op_uae)
            CalcMethod.TUNISIAN -> context.getString(R.string.op_tunisian)
            CalcMethod.FRANCE15 -> context.getString(R.string.op_france15)
            CalcMethod.FRANCE18 -> context.getString(R.string.op_france18)
            CalcMethod.JAKIM -> context.getString(R.string.op_jakim)
            CalcMethod.BASQUE_COUNTRY -> context.getString(R.string.op_basque_country)
            CalcMethod.ALGERIAN -> context.getString(R.string.op_algerian)
            CalcMethod.SIHAT -> context.getString(R.string.op_sihat)
            else -> context.getString(R.string.op_muslim)
        }
        return "$calcMethod $methodName"
    }



    fun getGregorianDateString(dayOfWeek: Int, dayOfMonth: Int, monthIndex: Int, year: Int): String {
        val dayName = DateNames.dayName(context, dayOfWeek)
        val monthName = DateNames.gregorianMonthName(context, monthIndex)
        return "$dayName, $dayOfMonth $monthName $year"
    }



    /** [getSavedAlarmSettings] under the name the prayer screen's use cases call it by. */
    fun loadAdjustments(): PrayerAlarmSettings = getSavedAlarmSettings()

    fun getSavedAlarmSettings(): PrayerAlarmSettings {
        val preferences = tinyDB.preferences
        // The defaults give every prayer type 1 except shorooq and tahajud, which default to 3.
        val fazr = AlarmType.fromValue(preferences.getInt("f1", 1))
        val shorooq = AlarmType.fromValue(preferences.getInt("s1", 3))
        val dhuhr = AlarmType.fromValue(preferences.getInt("d1", 1))
        val asr = AlarmType.fromValue(preferences.getInt("a1", 1))
        val maghrib = AlarmType.fromValue(preferences.getInt("m1", 1))
        val isha = AlarmType.fromValue(preferences.getInt("i1", 1))
        val tahajud = AlarmType.fromValue(preferences.getInt("t1", 3))
        return PrayerAlarmSettings(fazr, shorooq, dhuhr, asr, maghrib, isha, tahajud)
    }




    fun getTimeZoneName(): String {
        // The device zone, the one the prayer times are calculated in.
        val zoneId = TimeZone.getDefault()
        // The short name follows whether DST is in effect today.
        val name = zoneId.getDisplayName(zoneId.inDaylightTime(Date()), TimeZone.SHORT, Locale.getDefault())
        return "${name} ${context.getString(R.string.timesmayvery)}"
    }

    fun canScheduleAlarms(): Boolean {
        // Exact alarm scheduling needs a runtime check only from API 31; earlier versions always
        // report true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.canScheduleExactAlarms()
        } else {
            true
        }
    }

    /**
     * The countdown line: the next prayer and the time left to it, or, in the minutes after a
     * prayer's time, that prayer and the time since it.
     */
    fun getNextPrayerText(prayerName: String, timeUntil: String, isElapsed: Boolean): String =
        context.getString(if (isElapsed) R.string.prayer_time_since else R.string.next_prayer_in, prayerName, timeUntil)

    fun isSunriseTime(nextPrayer: String?): Boolean {
        return nextPrayer == context.getString(R.string.sunrise)
    }

    companion object {
        @JvmStatic
        fun isSunrisePassed(sunriseTime: String): Boolean {
            try {
                // Expects text like "5:42 AM"; any other shape returns false instead of throwing.
                val parts = sunriseTime.split(" ")
                if (parts.size >= 2) {
                    val timeParts = parts[0].split(":")
                    if (timeParts.size >= 2) {
                        val hour = timeParts[0].toIntOrNull() ?: return false
                        val minute = timeParts[1].toIntOrNull() ?: return false

                        // Calendar.HOUR is the 12-hour field (0-11), so hour 12 is supplied as 0
                        // with AM or PM; the date is always today.
                        val sunriseMillis = Calendar.getInstance().apply {
                            set(Calendar.HOUR, hour % 12)
                            set(Calendar.MINUTE, minute)
                            set(Calendar.SECOND, 0)
                            set(Calendar.MILLISECOND, 0)

                            when {
                                parts[1].equals("AM", ignoreCase = true) -> set(Calendar.AM_PM, Calendar.AM)
                                parts[1].equals("PM", ignoreCase = true) -> set(Calendar.AM_PM, Calendar.PM)
                                else -> return false
                            }

                            // Add 10 minutes
                            add(Calendar.MINUTE, 10)
                        }.timeInMillis

                        // Check if current time has passed sunrise time
                        return System.currentTimeMillis() > sunriseMillis
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }
    }

    fun hasNotificationPermission(): Boolean {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that it is treated as
        // granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }
    fun getTodayPrayerInfo(year: Int, month: Int, day: Int, hijriAdjustment: Int): PrayerDateInfo {
        val calendar = JulianDate()
        // month is zero-based like Calendar, while HijriCalendar.setDate takes a one-based month.
        calendar.setDate(year, month + 1, day)

        val hijri = hijriConverter.convert(context, day, month, year, hijriAdjustment)
        val today = Calendar.getInstance()
        val isTodayFlag =
            today.get(Calendar.YEAR) == year &&
                    today.get(Calendar.MONTH) == month &&
                    today.get(Calendar.DAY_OF_MONTH) == day

        return PrayerDateInfo(
            // day of week derived from the Julian day number
            JulianDate.floorMod(floor(calendar.julianDay + 1.5).toLong(), 7L).toInt() - 1,
            day,
            month,
            year,
            hijri.day,
            hijri.month - 1,
            hijri.year,
            isTodayFlag
        )
    }



    /**
     * The Hijri date shown for a Gregorian day. The arguments come in the view model's field
     * order: [viewOffset] the year, [currentDay] the zero-based month, [currentMonth] the day of
     * month, [currentPrayerIndex] the Hijri adjustment in days. The month given back is zero-based.
     */
    fun buildDayInfo(viewOffset: Int, currentDay: Int, currentMonth: Int, currentPrayerIndex: Int): HijriDayInfo {
        val hijri = hijriConverter.convert(context, currentMonth, currentDay, viewOffset, currentPrayerIndex)
        return HijriDayInfo(hijri.day, hijri.month - 1, hijri.year)
    }

    /** Whether the daylight-saving setting is on; until it is, the screen offers the DST bar. */
    fun isDstEnabled(): Boolean = tinyDB.getBoolean("isDstEnabled")

    /** [getFullHijriDateString] under the name the prayer screen's date actions call it by. */
    fun formatHijriDate(dayOfMonth: Int, monthIndex: Int, year: Int): String =
        getFullHijriDateString(dayOfMonth, monthIndex, year)

    fun getFullHijriDateString(dayOfMonth: Int, monthIndex: Int, year: Int): String {
        val monthName = DateNames.hijriMonthName(context, monthIndex)
        return "$dayOfMonth, $monthName $year AH"
    }

    fun formatPrayerTimes(times: PrayerTimes): PrayerTimeEntity {
        return PrayerTimeEntity(
            times.formatPrayerTime(context, 0),
            times.formatPrayerTime(context, 1),
            times.formatPrayerTime(context, 2),
            times.formatPrayerTime(context, 3),
            times.formatPrayerTime(context, 4),
            times.formatPrayerTime(context, 5),
            times.formatPrayerTime(context, 6)
        )
    }


}

/*
 * Builds a cold flow of 30 CalendarDayModel values for Hijri month 9 of hijriYear, and collecting
 * it runs all the work. Each day is converted to a Gregorian date with the civil Islamic calendar.
 * Prayer times for that date are then computed from the location stored in TinyDB, and the fajar
 * and maghrib times become the sehar and iftar fields. As a side effect, each day that has a
 * location overwrites the shared PrayerTimeAlarms.calcMethod and madhab.
 */
package app.prayer2

import androidx.core.content.ContextCompat
import prayercalc.CalcSettings
import app.notify.TinyDB
import android.content.Context
import android.icu.util.IslamicCalendar
import android.util.Log
import app.calendar.hijri.DateModel
import app.util.PrayerTimes
import app.session2.PremiumDialogBinding
import app.util2.AppUtils
import app.util5.ViewModelFactoryWrapper
import logging.AppLogger
import models.CalenderModel
import com.google.android.gms.maps.model.LatLng
import com.sellerex.calendar.prayertimes.PrayerDateModel
import free.alquran.holyquran.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.flow.flow
import prayeralarm.PrayerTimeAlarms
import prayertime.ViewUtils
import app.prayer.models.CalendarDayModel

/**
 * Emits a [CalendarDayModel] for each of the 30 days of the ninth Hijri month
 * of [hijriYear]; [startDay] is subtracted from the day used for the date conversion.
 */
fun hijriMonthFlow(context: Context, hijriYear: Int, startDay: Int) = flow {

    // i runs from 1 to 30 and labels the day, while the conversion uses i - startDay. With
    // startDay 1, day 1 is converted as day 0, which a lenient calendar rolls back to the last day
    // of month 8.
    for (i in 1 until 31) {

        // Create Hijri date for this day
        val hijriDate = DateModel(day = i - startDay, month = 9, monthText = ContextCompat.getString(context, R.string.month9), year = hijriYear)
        // Calendar months are zero-based, so Hijri month 9 is passed as 8.
        val calendar = IslamicCalendar(hijriDate.year,hijriDate.month - 1, hijriDate.day).apply {
            setCalculationType(IslamicCalendar.CalculationType.ISLAMIC_CIVIL)
        }

        val hijriToGergeon = calendar.time

        Log.w("IslamicCalanderManager", "getGregorianCalendarFromIslamic: $hijriToGergeon")

        val time = hijriToGergeon.time
        val calendarSameTime = Calendar.getInstance()
        // Reading the instant back through a default-zone Calendar gives the Gregorian year, month
        // and day used below.
        calendarSameTime.timeInMillis = time

        val modifiedYear = calendarSameTime.get(Calendar.YEAR)
        val modifiedMonth = calendarSameTime.get(Calendar.MONTH)
        val modifiedDay = calendarSameTime.get(Calendar.DAY_OF_MONTH)

        // Build Gregorian time list for this Hijri date
        var formatted: LinkedHashMap<String, String>? = null

        // The location is read from TinyDB again on every day of the loop.
        val tinyDB = TinyDB.getInstance(context)
        val calendarLast = PrayerTimeAlarms.lastCalendar
        PrayerTimeAlarms.logBootReceiverSetting(context)
        Log.d("worked","running")
        val latitude = tinyDB.getDouble("latitude")
        val longitude = tinyDB.getDouble("longi")
        val altitude = tinyDB.getDouble("alti")

        // GregorianCalendar() starts at the current instant, so only the date fields are replaced
        // here. The clock fields are set later for each prayer.
        val newCal = GregorianCalendar().apply {
            set(modifiedYear, modifiedMonth, modifiedDay)
        }

        // A stored location of exactly 0,0 counts as unset. In that case formatted stays null and
        // both times below come out as empty strings.
        if (latitude != 0.0 || longitude != 0.0) {

            AppLogger.inf("Last time: ${PrayerTimes.formatTime(context, PrayerTimeAlarms.lastCalendar)}")

            PrayerTimeAlarms.calcMethod = ViewModelFactoryWrapper.getCalcMethod(context)
            // The stored madhab name falls back to SHAFI when the key is missing, and also,
            // through the catch, when valueOf rejects it.
            val madhab = TinyDB.getInstance(context).preferences.getString("madhabkey","SHAFI")!!
            PrayerTimeAlarms.madhab = try {
                CalcSettings.valueOf(
                    madhab
                )
            } catch (e: Exception) {
                CalcSettings.SHAFI
            }

            val latLng = LatLng(latitude, longitude)
            val times = ViewUtils.calculatePrayerTimes(
                latLng,
                PrayerDateModel(
                    newCal.get(Calendar.DAY_OF_MONTH),
                    newCal.get(Calendar.MONTH) + 1,
                    newCal.get(Calendar.YEAR)
                ),
                PremiumDialogBinding(PrayerTimeAlarms.calcMethod, PrayerTimeAlarms.madhab)
            )

            val prayerModels = AppUtils.buildPrayerModels(times)

            formatted = LinkedHashMap()
            for (j in prayerModels.indices) {
                // Each prayer starts from a clone, so newCal stays at the same date for every
                // prayer.
                val cal = newCal.clone() as GregorianCalendar
                cal.set(Calendar.HOUR_OF_DAY, prayerModels[j].hour)
                cal.set(Calendar.MINUTE, prayerModels[j].minute)
                cal.set(Calendar.SECOND, prayerModels[j].second)

                // Every slot requires the prayer times holder to be set
                when (j) {
                    0 -> {
                        PrayerTimeAlarms.prayerTimes!!
                        formatted.put("tahajjud", PrayerTimes.formatTime(context, cal))
                    }
                    1 -> {
                        PrayerTimeAlarms.prayerTimes!!
                        formatted.put("fajar", PrayerTimes.formatTime(context, cal))
                    }
                    2 -> {
                        PrayerTimeAlarms.prayerTimes!!
                        formatted.put("sunrise", PrayerTimes.formatTime(context, cal))
                    }
                    3 -> {
                        PrayerTimeAlarms.prayerTimes!!
                        formatted.put("dhuhr", PrayerTimes.formatTime(context, cal))
                    }
                    4 -> {
                        PrayerTimeAlarms.prayerTimes!!
                        formatted.put("asr", PrayerTimes.formatTime(context, cal))
                    }
                    5 -> {
                        PrayerTimeAlarms.prayerTimes!!
                        formatted.put("maghrib", PrayerTimes.formatTime(context, cal))
                    }
                    6 -> {
                        PrayerTimeAlarms.prayerTimes!!
                        formatted.put("isha", PrayerTimes.formatTime(context, cal))
                    }
                }
            }
        }

        // Emit the model for this day
        val model = CalendarDayModel(
            islamicDate = "$i " + ContextCompat.getString(context, R.string.month9) +", $hijriYear",
            georgianDate = hijriToGergeon.date,
            georgianDay = SimpleDateFormat("EEEE", Locale.getDefault()).format(hijriToGergeon).take(3),
            georgianMonth = when(hijriToGergeon.month){
                // Date.month is zero-based in the default zone, so 0 is January. The labels mix
                // short and full month names.
                0 -> "Jan"
                1 -> "Feb"
                2 -> "March"
                3 -> "April"
                4 -> "May"
                5 -> "June"
                6 -> "July"
                7 -> "August"
                8 -> "Sept"
                9 -> "Oct"
                10 -> "Nov"
                11 -> "Dec"
                else -> ""
            },
            seharTime = formatted?.values?.toList()?.getOrElse(1) { "" } ?: "",
            iftarTime = formatted?.values?.toList()?.getOrElse(5) { "" } ?: "",
        )

        // Sehar and iftar read positions 1 and 5 of formatted. The LinkedHashMap's insertion order
        // makes these fajar and maghrib, and with no location both are empty strings.
        emit(model)
    }
}

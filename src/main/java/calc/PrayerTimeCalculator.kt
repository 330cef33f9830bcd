package calc

import com.sellerex.calendar.prayertimes.PrayerDateModel
import java.util.GregorianCalendar
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/**
 * Computes the day's prayer times from the sun's position: Fajr and Isha from the method's
 * twilight angles (or Isha a fixed time after Maghrib), Asr from the madhab's shadow length,
 * sunrise and Maghrib at 0.833° below the horizon, Dhuhr at solar noon. Where the sun never gets
 * as low as the twilight angle (high latitudes), Fajr and Isha are kept within angle/60 of the
 * night from sunrise and sunset.
 */
object PrayerTimeCalculator {

    /**
     * Local clock hours (0 until 24) for [date] at [latitude], [longitude] in [timeZone], in the
     * order of the prayer list: tahajjud (start of the last third of the night), fajr, sunrise,
     * dhuhr, asr, maghrib, isha.
     */
    fun calculate(
        latitude: Double,
        longitude: Double,
        date: PrayerDateModel,
        method: CalcMethod,
        madhab: CalcSettings,
        timeZone: TimeZone
    ): DoubleArray {
        val noonLocal = GregorianCalendar(timeZone).apply {
            clear()
            set(date.year, date.month - 1, date.day, 12, 0)
        }
        val zoneHours = timeZone.getOffset(noonLocal.timeInMillis) / 3_600_000.0
        val jDate = julianDate(date.year, date.month, date.day) - longitude / (15.0 * 24.0)

        // First guesses as day fractions, refined once from the sun's position at those times.
        var fajr = 5.0 / 24
        var sunrise = 6.0 / 24
        var dhuhr = 12.0 / 24
        var asr = 13.0 / 24
        var sunset = 18.0 / 24
        var isha = 18.0 / 24
        repeat(2) {
            fajr = sunAngleTime(jDate, latitude, method.fajrAngle, fajr, true)
            sunrise = sunAngleTime(jDate, latitude, 0.833, sunrise, true)
            dhuhr = midDay(jDate, dhuhr)
            asr = asrTime(jDate, latitude, madhab.shadowLength, asr)
            sunset = sunAngleTime(jDate, latitude, 0.833, sunset, false)
            isha = sunAngleTime(jDate, latitude, method.ishaAngle, isha, false)
            fajr /= 24; sunrise /= 24; dhuhr /= 24; asr /= 24; sunset /= 24; isha /= 24
        }
        val shift = zoneHours - longitude / 15.0
        fajr = fajr * 24 + shift
        sunrise = sunrise * 24 + shift
        dhuhr = dhuhr * 24 + shift
        asr = asr * 24 + shift
        sunset = sunset * 24 + shift
        isha = if (method.ishaInterval > 0) sunset + method.ishaInterval / 60.0 else isha * 24 + shift

        // High latitudes: no later Fajr / earlier Isha than the angle's share of the night allows.
        val night = timeDiff(sunset, sunrise)
        val fajrPortion = method.fajrAngle / 60.0 * night
        if (fajr.isNaN() || timeDiff(fajr, sunrise) > fajrPortion) fajr = sunrise - fajrPortion
        if (method.ishaInterval <= 0) {
            val ishaPortion = method.ishaAngle / 60.0 * night
            if (isha.isNaN() || timeDiff(sunset, isha) > ishaPortion) isha = sunset + ishaPortion
        }
        val tahajjud = fajr - timeDiff(sunset, fajr) / 3.0

        return doubleArrayOf(tahajjud, fajr, sunrise, dhuhr, asr, sunset, isha).map { fixHour(it) }.toDoubleArray()
    }

    private fun julianDate(year: Int, month: Int, day: Int): Double {
        var y = year
        var m = month
        if (m <= 2) {
            y -= 1
            m += 12
        }
        val a = floor(y / 100.0)
        val b = 2 - a + floor(a / 4.0)
        return floor(365.25 * (y + 4716)) + floor(30.6001 * (m + 1)) + day + b - 1524.5
    }

    /** Declination of the sun (degrees) and equation of time (hours) at julian date [jd]. */
    private fun sunPosition(jd: Double): Pair<Double, Double> {
        val d = jd - 2451545.0
        val g = fixAngle(357.529 + 0.98560028 * d)
        val q = fixAngle(280.459 + 0.98564736 * d)
        val l = fixAngle(q + 1.915 * dSin(g) + 0.020 * dSin(2 * g))
        val e = 23.439 - 0.00000036 * d
        val ra = dAtan2(dCos(e) * dSin(l), dCos(l)) / 15.0
        val eqt = q / 15.0 - fixHour(ra)
        val decl = dAsin(dSin(e) * dSin(l))
        return Pair(decl, eqt)
    }

    private fun midDay(jd: Double, time: Double): Double = fixHour(12 - sunPosition(jd + time).second)

    /** Hours at which the sun is [angle] degrees below the horizon, before noon when [ccw]. */
    private fun sunAngleTime(jd: Double, latitude: Double, angle: Double, time: Double, ccw: Boolean): Double {
        val decl = sunPosition(jd + time).first
        val noon = midDay(jd, time)
        val t = dAcos((-dSin(angle) - dSin(decl) * dSin(latitude)) / (dCos(decl) * dCos(latitude))) / 15.0
        return noon + if (ccw) -t else t
    }

    /** Hours at which a shadow is [factor] times the object's length plus its noon shadow. */
    private fun asrTime(jd: Double, latitude: Double, factor: Int, time: Double): Double {
        val decl = sunPosition(jd + time).first
        val angle = -Math.toDegrees(atan(1.0 / (factor + dTan(abs(latitude - decl)))))
        return sunAngleTime(jd, latitude, angle, time, false)
    }

    private fun timeDiff(from: Double, to: Double): Double = fixHour(to - from)

    private fun fixAngle(a: Double): Double = a - 360.0 * floor(a / 360.0)
    private fun fixHour(h: Double): Double = h - 24.0 * floor(h / 24.0)
    private fun dSin(d: Double) = sin(Math.toRadians(d))
    private fun dCos(d: Double) = cos(Math.toRadians(d))
    private fun dTan(d: Double) = tan(Math.toRadians(d))
    private fun dAsin(x: Double) = Math.toDegrees(asin(x))
    private fun dAcos(x: Double) = Math.toDegrees(acos(x))
    private fun dAtan2(y: Double, x: Double) = Math.toDegrees(atan2(y, x))
}

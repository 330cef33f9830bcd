package free.alquran.holyquran.architecture.presentation.features.prayertimes

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/** Prayer times worked out apart from the app, to check what its screens show. */
object PrayerReference {

    /**
     * Sun-based times (declination and equation of time from the sun's mean elements), in local
     * minutes: fajr at [fajrAngle] below the horizon, sunrise and maghrib at 0.833, asr at a shadow
     * of [asrShadow] lengths, isha at [ishaAngle] below the horizon or, when [ishaMinutes] is
     * given, that many minutes after maghrib.
     */
    fun times(
        lat: Double, lng: Double, tz: Double, y: Int, m: Int, d: Int,
        fajrAngle: Double, ishaAngle: Double = 0.0, ishaMinutes: Double? = null, asrShadow: Double = 1.0
    ): List<Double> {
        val rad = Math.PI / 180
        val jd0 = 367.0 * y - floor(7.0 * (y + floor((m + 9) / 12.0)) / 4) + floor(275.0 * m / 9) + d + 1721013.5
        fun sun(hours: Double): Pair<Double, Double> {
            val n = jd0 + (hours - tz) / 24 - 2451545.0
            val g = (357.529 + 0.98560028 * n) * rad
            val q = 280.459 + 0.98564736 * n
            val l = (q + 1.915 * sin(g) + 0.020 * sin(2 * g)) * rad
            val e = (23.439 - 0.00000036 * n) * rad
            val ra = atan2(cos(e) * sin(l), cos(l)) / rad / 15
            val eqt = ((q / 15 - ra) % 24 + 36) % 24 - 12
            return asin(sin(e) * sin(l)) to eqt
        }
        fun noon(h: Double) = 12 + tz - lng / 15 - sun(h).second
        fun event(approx: Double, after: Boolean, altitude: (Double) -> Double): Double {
            var t = approx
            repeat(3) {
                val decl = sun(t).first
                val alt = altitude(decl)
                val ha = acos((sin(alt) - sin(decl) * sin(lat * rad)) / (cos(decl) * cos(lat * rad))) / rad / 15
                t = noon(t) + if (after) ha else -ha
            }
            return t * 60
        }
        val horizon = { _: Double -> -0.833 * rad }
        val maghrib = event(18.0, true, horizon)
        return listOf(
            event(5.0, false) { -fajrAngle * rad },
            event(6.0, false, horizon),
            noon(12.0) * 60,
            event(15.0, true) { decl -> atan(1 / (asrShadow + tan(abs(lat * rad - decl)))) },
            maghrib,
            ishaMinutes?.let { maghrib + it } ?: event(19.5, true) { -ishaAngle * rad }
        )
    }

    /** Today's times in Makkah, in its zone (UTC+3). */
    fun makkahToday(fajrAngle: Double, ishaAngle: Double = 0.0, ishaMinutes: Double? = null, asrShadow: Double = 1.0): List<Double> {
        val now = Calendar.getInstance()
        return times(
            21.4225, 39.8262, 3.0, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
            fajrAngle, ishaAngle, ishaMinutes, asrShadow
        )
    }

    /** A shown time such as "05:31 AM" in minutes of the day. */
    fun minutes(text: CharSequence): Double {
        val c = Calendar.getInstance().apply { time = SimpleDateFormat("hh:mm a", Locale.US).parse(text.toString().trim())!! }
        return c.get(Calendar.HOUR_OF_DAY) * 60.0 + c.get(Calendar.MINUTE)
    }
}

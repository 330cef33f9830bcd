package hijri

import android.icu.text.DateFormat
import android.icu.util.IslamicCalendar
import java.util.Calendar
import java.util.Date
import java.util.Locale

object HijriDateUtils {

    /**
     * Today's date in the civil Islamic calendar (the calculation the app's Hijri dates use),
     * moved by [offset] days, with the month named in the device language, e.g. "5 Rajab 1448".
     */
    @JvmStatic
    fun formatHijriDate(offset: Int): String {
        val calendar = IslamicCalendar(Date())
        calendar.calculationType = IslamicCalendar.CalculationType.ISLAMIC_CIVIL
        calendar.add(Calendar.DAY_OF_MONTH, offset)
        val format = DateFormat.getPatternInstance(calendar, "dMMMMy", Locale.getDefault())
        return format.format(calendar.time)
    }
}

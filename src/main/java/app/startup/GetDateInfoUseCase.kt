package app.startup

import android.icu.text.DateFormat
import app.prayer.model.DateInfo
import app.prayer.settings.AppRepository
import hijri.HijriDateUtils
import java.util.Calendar
import java.util.Locale

/**
 * The date-info role of CacheWarmupTask (kind 0), on its own: today's Gregorian and Hijri dates
 * (the Hijri one moved by the stored adjustment), both with the month named in the device
 * language.
 */
class GetDateInfoUseCase(val repository: AppRepository) {
    operator fun invoke(): DateInfo {
        val calendar = Calendar.getInstance()
        val gregorian = DateFormat.getPatternInstance("dMMMMy", Locale.getDefault()).format(calendar.time)
        return DateInfo(
            gregorianDate = gregorian,
            hijriDate = HijriDateUtils.formatHijriDate(repository.repository.hijriOffset),
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK),
            day = calendar.get(Calendar.DAY_OF_MONTH),
            month = calendar.get(Calendar.MONTH),
            year = calendar.get(Calendar.YEAR)
        )
    }
}

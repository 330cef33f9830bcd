package app.startup

import app.prayer.model.PrayerTimeInfo
import app.prayer.settings.AppRepository

/**
 * The prayer-time-info role of DataLoadTask (kind 0), on its own: the home header's prayer line,
 * or null while no prayer times are known.
 */
class GetPrayerTimeInfoUseCase(val repository: AppRepository) {
    operator fun invoke(): PrayerTimeInfo? {
        val info = repository.getCurrentPrayerInfo() ?: return null
        return PrayerTimeInfo(info.timeText, info.prayerName, info.isCurrent, info.elapsedMs)
    }
}

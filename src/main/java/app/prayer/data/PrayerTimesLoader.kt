package app.prayer.data

import android.content.Context
import app.prayer2.hijriMonthFlow
import kotlinx.coroutines.flow.FlowCollector
import models.CalenderModel

/**
 * The Ramadan calendar's loader: the body of [hijriMonthFlow] as a value, emitting one
 * [CalenderModel] for each day of Ramadan of [hijriYear] with the sehri and iftar times of the
 * saved place; [startDay] is the stored Hijri adjustment. [continuation] is unused.
 */
class PrayerTimesLoader(
    private val context: Context,
    private val hijriYear: Int,
    private val startDay: Int,
    continuation: Any?
) : suspend (FlowCollector<CalenderModel>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<CalenderModel>) {
        hijriMonthFlow(context, hijriYear, startDay).collect(collector)
    }
}

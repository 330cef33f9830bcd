package app.ui.event

import app.premium.RamadanCalendarFragment
import kotlinx.coroutines.flow.FlowCollector
import models.CalenderModel

/**
 * Hands each value of a flow to the screen [owner]; [kind] names the screen. Kind 3: a day of the
 * Ramadan calendar, added below the days already shown.
 */
class UiEventCollector(private val owner: Any, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val calendar = (owner as RamadanCalendarFragment).calendarController!!
                calendar.dates.add(value as CalenderModel)
                calendar.notifyItemInserted(calendar.dates.size - 1)
            }
        }
    }
}

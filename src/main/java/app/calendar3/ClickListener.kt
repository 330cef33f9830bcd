/*
 * Handles taps for two adapters, chosen by clickId: 0 for a calculation-method row, any other
 * value for a calendar cell. owner and item must be the matching adapter and row type, or the
 * casts throw ClassCastException.
 */
package app.calendar3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import calc.CalcMethod
import calc.CalcSettings
import app.calendar.CalendarDay
import app.notify.TinyDB
import prayeralarm.PrayerTimeAlarms
import app.util5.ViewModelFactoryWrapper

class ClickListener(
    val owner: Any,
    val position: Int,
    val clickId: Int,
    val item: Any
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (clickId) {
            0 -> {
                val adapter = owner as CalcMethodAdapter
                val entry = item as CalculationLocalModel
                // The tick moves first. The method is saved, the alarms re-set and the update
                // broadcast only when the stored method differs, so tapping the current method
                // again changes nothing stored.
                adapter.updateSelection(adapter.selectedPosition, position)
                val context: Context? = view.context
                context?.let {
                    val method: CalcMethod = entry.calculationEnum
                    val tinyDB: TinyDB = adapter.tinyDB
                    val loadCalcMethod: CalcMethod = ViewModelFactoryWrapper.getCalcMethod(it)
                    val loadCalcSettings: CalcSettings = ViewModelFactoryWrapper.getCalcSettings(it)
                    if (loadCalcMethod != method) {
                        ViewModelFactoryWrapper.saveCalcMethod(method, it)
                        PrayerTimeAlarms.setCalculationSettings(it, method, loadCalcSettings, tinyDB)
                        // From API 34 the intent is limited to this app's package. Below that it
                        // goes out with no package set.
                        if (Build.VERSION.SDK_INT >= 34) {
                            val intent = Intent("com.alquran.prayer.UPDATE")
                            intent.setPackage(it.packageName)
                            it.sendBroadcast(intent)
                        } else {
                            it.sendBroadcast(Intent("com.alquran.prayer.UPDATE"))
                        }
                    }
                }
            }
            else -> {
                val adapter = owner as CalendarAdapter
                val day = item as CalendarDay
                adapter.selectedPosition = position
                // selectedDay takes the month because CalendarAdapter compares it with each cell's
                // month.
                adapter.selectedDay = day.month
                adapter.notifyDataSetChanged()
                // The month is passed zero-based, so a cell with month 9 reports 8.
                adapter.onDateSelected.invoke(day.islamicDay, day.month - 1, day.georgianDay, day.year)
            }
        }
    }
}

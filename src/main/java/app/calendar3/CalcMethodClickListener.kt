// The calculation-method role of ClickListener (its clickId 0), on its own: ClickListener's other
// role is the calendar cell (CalendarCellClickListener).
package app.calendar3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import app.notify.TinyDB
import app.util5.ViewModelFactoryWrapper
import calc.CalcMethod
import calc.CalcSettings
import prayeralarm.PrayerTimeAlarms

class CalcMethodClickListener(
    val adapter: CalcMethodAdapter,
    val position: Int,
    val entry: CalculationLocalModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The selection is updated before the context check, so the row is checked even when
        // nothing is saved.
        adapter.updateSelection(adapter.selectedPosition, position)
        val context: Context? = view.context
        context?.let {
            val method: CalcMethod = entry.calculationEnum
            val tinyDB: TinyDB = adapter.tinyDB
            val loadCalcMethod: CalcMethod = ViewModelFactoryWrapper.getCalcMethod(it)
            val loadCalcSettings: CalcSettings = ViewModelFactoryWrapper.getCalcSettings(it)
            // Saving, rescheduling alarms and broadcasting run only when the choice differs from
            // the stored method.
            if (loadCalcMethod != method) {
                ViewModelFactoryWrapper.saveCalcMethod(method, it)
                PrayerTimeAlarms.setCalculationSettings(it, method, loadCalcSettings, tinyDB)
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
}

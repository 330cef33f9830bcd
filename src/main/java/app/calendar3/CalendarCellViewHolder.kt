/*
 * Caches a calendar cell's two date views so they are not looked up again on each rebind. A layout
 * missing either id throws when the holder is built.
 */
package app.calendar3

import android.view.View
import android.widget.TextView
import free.alquran.holyquran.R

class CalendarCellViewHolder(view: View) {
    val islamicDate: TextView
    val georgianDate: TextView

    init {
        islamicDate = view.findViewById<TextView>(R.id.tvIslamicDate)!!
        georgianDate = view.findViewById<TextView>(R.id.tvGeorgianDate)!!
    }
}

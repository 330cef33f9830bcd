/*
 * Holds the views of one prayer-time row: its Islamic and Gregorian dates, sehar and iftar times,
 * a selection marker, and the card and inner layout. Each view is found once when the holder is
 * built, and !! makes a missing id throw right there.
 */
package app.calendar3

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.scroll.ItemViewHolder
import free.alquran.holyquran.R

class PrayerTimeViewHolder(itemView: View) : ItemViewHolder(itemView) {
    val islamicDate: TextView = itemView.findViewById(R.id.islamic_date)!!
    val georgianDate: TextView = itemView.findViewById(R.id.georgian_date)!!
    val seharTime: TextView = itemView.findViewById(R.id.sehar_time)!!
    val iftarTime: TextView = itemView.findViewById(R.id.iftar_time)!!
    val selectedGreenView: View = itemView.findViewById(R.id.selected_green_view)!!
    val cardView: CardView = itemView.findViewById(R.id.cardViewInner)!!
    val innerLayout: LinearLayout = itemView.findViewById(R.id.inner_cv_linearLayout)!!
}

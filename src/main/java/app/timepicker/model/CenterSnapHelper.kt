package app.timepicker.model

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/** The time picker's snap helper: the item nearest a list's centre is the one picked there. */
class CenterSnapHelper : LinearSnapHelper() {
    fun findCenterView(layoutManager: RecyclerView.LayoutManager): View? = findSnapView(layoutManager)
}

/** What the time picker tells when a time is confirmed: 24-hour values and the format. */
fun interface OnTimeSelectedListener {
    fun onTimeSelected(hour: Int, minute: Int, format: Int)
}

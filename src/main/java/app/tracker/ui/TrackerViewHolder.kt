/*
 * Holds the name and details text views of one tracker list row.
 */
package app.tracker.ui

import android.view.View
import android.widget.TextView
import app.ui.scroll.ItemViewHolder
import com.hm.admanagerx.R

class TrackerViewHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * The !! makes a layout without these ids throw at construction rather than later.
     */
    val nameView: TextView = itemView.findViewById(R.id.tvTrackerName)!!
    val detailsView: TextView = itemView.findViewById(R.id.tvTrackerDetails)!!

}

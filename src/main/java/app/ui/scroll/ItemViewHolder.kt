package app.ui.scroll

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The common base of the app's list row holders: it only hands the row view to RecyclerView.
 */
open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

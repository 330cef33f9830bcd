package app.ui.scroll

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the app's list adapters whose rows are all [ItemViewHolder]s. An adapter picks its row
 * kind from its own state, so the view type RecyclerView passes is not handed on.
 */
abstract class RecyclerViewAdapter : RecyclerView.Adapter<ItemViewHolder>() {

    abstract fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        onCreateViewHolder(parent)
}

package app.premium

import androidx.recyclerview.widget.RecyclerView
import free.alquran.holyquran.databinding.ItemQariBinding

/**
 * Holds adapter and binding; the adapter reference is not used by the shown code.
 */
class QariItemViewHolder(
    val adapter: QariListAdapter,
    val binding: ItemQariBinding
) : RecyclerView.ViewHolder(binding.root)

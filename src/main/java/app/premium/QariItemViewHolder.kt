package app.premium

import androidx.recyclerview.widget.RecyclerView
import free.alquran.holyquran.databinding.QariItemBinding

/**
 * Holds adapter and binding; the adapter reference is not used by the shown code.
 */
class QariItemViewHolder(
    private val adapter: QariListAdapter,
    val binding: QariItemBinding
) : RecyclerView.ViewHolder(binding.root)

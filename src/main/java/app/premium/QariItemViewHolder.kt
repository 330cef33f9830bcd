package app.premium

import androidx.recyclerview.widget.RecyclerView
import app.util3.ViewUtils
import free.alquran.holyquran.databinding.ItemQariBinding
import free.alquran.holyquran.databinding.QariItemBinding

/**
 * Holds adapter and binding; the adapter reference is not used by the shown code.
 */
class QariItemViewHolder(
    val adapter: QariListAdapter,
    val binding: QariItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /** Shows the row as the picked, unlocked reciter: check mark on, premium badge off. */
    fun reset() {
        ViewUtils.show(binding.imgChkbtn)
        ViewUtils.hide(binding.imgChkbtnPrem)
    }
}

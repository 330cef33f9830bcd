/*
 * Lets the diff in submitList pair old and new juz rows: an item keeping its index counts as the
 * same row, and inequality under == marks it changed, e.g. index 3 whose item no longer equals the
 * old one is reported as changed, not removed and inserted.
 */
package lanrato.presentation

import androidx.recyclerview.widget.DiffUtil
import free.alquran.holyquran.domain.entity.JuzzItem

class JuzzDiffCallback(
    val oldList: List<JuzzItem>,

    val newList: List<JuzzItem>
) : DiffUtil.Callback() {

    // Compares the whole items
    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]

    }

    // Compares the items by their juz index
    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {

        val oldItem = oldList[oldPosition]

        val newItem = newList[newPosition]

        return oldItem.index == newItem.index

    }

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size
}

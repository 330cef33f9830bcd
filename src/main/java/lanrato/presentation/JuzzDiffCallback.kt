package lanrato.presentation

import free.alquran.holyquran.domain.entity.JuzzItem

/**
 * Rows count as the same juz when their index matches; content is compared with equals.
 */
class JuzzDiffCallback(
    val oldList: List<JuzzItem>,

    val newList: List<JuzzItem>
) : I0.c_2() {

    // Compares the whole items
    override fun a(oldPosition: Int, newPosition: Int): Boolean {
        return oldList[oldPosition] == newList[newPosition]

    }

    // Compares the items by their juz index
    override fun c(oldPosition: Int, newPosition: Int): Boolean {

        val oldItem = oldList[oldPosition]

        val newItem = newList[newPosition]

        // Two rows with the same index are the same row, even if other fields changed.
        return oldItem.index == newItem.index

    }

    /**
     * Size of the list before the update.
     */
    override fun k(): Int = oldList.size

    /**
     * Size of the list being moved to.
     */
    override fun j(): Int = newList.size
}

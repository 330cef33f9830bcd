/*
 * Routes a tap on a bookmark row to one of BookmarkAdapter's handlers by kind: 0 play, 1 delete,
 * any other value item click. Each branch reads the holder's position at tap time and fetches the
 * item from currentList, so it follows list changes made after binding. A tap is dropped when the
 * position is NO_POSITION.
 */
package app.calendar3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickHandler(
    val holder: BookmarkViewHolder,
    val adapter: BookmarkAdapter,
    val kind: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val i = holder.bindingAdapterPosition
                if (i != RecyclerView.NO_POSITION) adapter.onPlayClick?.invoke(adapter.currentList[i], i)
            }
            1 -> {
                val i = holder.bindingAdapterPosition
                if (i != RecyclerView.NO_POSITION) {
                    val item = adapter.currentList[i]
                    adapter.onDeleteClick?.invoke(item, i)
                }
            }
            else -> {
                val i = holder.bindingAdapterPosition
                if (i != RecyclerView.NO_POSITION) adapter.onItemClick?.invoke(adapter.currentList[i], i)
            }
        }
    }
}

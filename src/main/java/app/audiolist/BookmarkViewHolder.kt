/*
 * Handles taps on a bookmark row's frame. It finds the item at the current adapter position and
 * disables the tapped view, posting ViewEnableRunnable after 1000 ms. It switches the icon to the
 * opposite of the item's isFavorite, then reports the item and its position to the adapter's
 * clickListener. The item itself is not changed here, so the style holds after the next bind only
 * if the listener updates the list.
 */
package app.audiolist

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import free.alquran.holyquran.R
import I0.B0_2

class BookmarkViewHolder(
    adapter: BookmarkAdapter,
    val binding: BookmarkItemBinding
) : B0_2(binding.root) {
    init {
        binding.frameBookmark.setOnClickListener { v: android.view.View ->
            val index = bindingAdapterPosition
            // A position of -1 is RecyclerView.NO_POSITION, which the holder has when it is not
            // bound to an adapter item, for example during removal. Such taps are ignored.
            if (index != -1) {
                val item = adapter.currentList[index] as app.model.BookmarkItem
                try {
                    // Disabling the view stops repeated taps from toggling again before the posted
                    // runnable runs.
                    v.isEnabled = false
                    v.postDelayed(app.viewtree.ViewEnableRunnable(v, 1), 1000)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An item that is not yet bookmarked gets the filled icon and white text (-1 is
                // 0xFFFFFFFF) right away. A bookmarked item goes back to the empty style.
                if (!item.isFavorite) {
                    binding.bookmarkIcon.apply {
                        setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(context, R.drawable.ic_bookmark_filled_13), null, null, null
                        )
                        setBackgroundResource(R.drawable.d_bg_fill_si)
                        setTextColor(-1)
                    }
                } else {
                    applyNotBookmarkedStyle()
                }
                // Position is read again here, and the style has already been changed from the old
                // isFavorite value before the listener runs.
                adapter.clickListener?.invoke(
                    adapter.currentList[bindingAdapterPosition] as app.model.BookmarkItem,
                    bindingAdapterPosition
                )
            }
        }
    }

    fun applyNotBookmarkedStyle() {
        binding.bookmarkIcon.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context, R.drawable.ic_bookmark_empty_13),
                null,
                null,
                null
            )
            setBackgroundResource(R.drawable.d_bg_ot_si)
            setTextColor(ContextCompat.getColor(context, R.color.lt_bluishGray))
        }
    }
}

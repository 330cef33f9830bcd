package app.audiolist

import E.h_2
import I0.B0_2
import databinding.BookmarkItemBinding
import app.dialogs.ActionClickListener
import free.alquran.holyquran.R

class BookmarkViewHolder(
    adapter: BookmarkAdapter,
    val binding: BookmarkItemBinding
) : B0_2(binding.root) {
    /**
     * Click handling is attached once per holder, not on every bind. The holder and adapter go to
     * the listener with code 15.
     */
    init {
        binding.frameBookmark.setOnClickListener(
            ActionClickListener(
                15,
                this,
                adapter
            )
        )
    }

    /**
     * Restores the empty icon, background and colour, since a reused holder may still show the
     * filled style.
     */
    fun applyNotBookmarkedStyle() {
        binding.bookmarkIcon.apply {
            setCompoundDrawablesWithIntrinsicBounds(
                h_2.getDrawable(context, R.drawable.ic_bookmark_empty_13),
                null,
                null,
                null
            )
            setBackgroundResource(R.drawable.d_bg_ot_si)
            setTextColor(h_2.getColor(context, R.color.lt_bluishGray))
        }
    }
}

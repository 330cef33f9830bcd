package lanrato.presentation

import I0.B0_2
import android.graphics.Color
import app.quran.qari.RowItemJuzBinding
import free.alquran.holyquran.R

class JuzzViewHolder(
    val adapter: JuzzAdapter,
    val binding: RowItemJuzBinding
) : B0_2(binding.root) {
    /**
     * Both branches set icon, background and text color, so a recycled row never keeps the other
     * state's style.
     */
    fun setBookmarked(bookmarked: Boolean) = with(binding.bookmarkText) {
        if (bookmarked) {
            setCompoundDrawablesWithIntrinsicBounds(E.h_2.getDrawable(context, R.drawable.ic_bookmark_filled_13), null, null, null)
            setBackgroundResource(R.drawable.d_bg_fill_si)
            setTextColor(Color.WHITE)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(E.h_2.getDrawable(context, R.drawable.ic_bookmark_empty_13), null, null, null)
            setBackgroundResource(R.drawable.d_bg_ot_si)
            setTextColor(E.h_2.getColor(context, R.color.lt_bluishGray))
        }
    }
}

/*
 * Holder for a juz row that keeps its adapter and binding. setBookmarked restyles only
 * bookmarkText: the filled icon, d_bg_fill_si background and white text when true, the empty icon,
 * d_bg_ot_si and lt_bluishGray text when false; the adapter calls it on bind and the click
 * listener on tap.
 */
package lanrato.presentation

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quran.qari.RowItemJuzBinding
import free.alquran.holyquran.R
import I0.B0_2

class JuzzViewHolder(
    val adapter: JuzzAdapter,
    val binding: RowItemJuzBinding
) : B0_2(binding.root) {
    fun setBookmarked(bookmarked: Boolean) = with(binding.bookmarkText) {
        if (bookmarked) {
            setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_bookmark_filled_13), null, null, null)
            setBackgroundResource(R.drawable.d_bg_fill_si)
            setTextColor(Color.WHITE)
        } else {
            setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_bookmark_empty_13), null, null, null)
            setBackgroundResource(R.drawable.d_bg_ot_si)
            setTextColor(ContextCompat.getColor(context, R.color.lt_bluishGray))
        }
    }
}

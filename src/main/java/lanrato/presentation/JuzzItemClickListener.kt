/*
 * Handles taps on a juz row's bookmark controls: either kind flips the holder's bookmark style at
 * once and passes the item to adapter.onBookmarkClick; kinds other than 0 also disable the tapped
 * view for one second first.
 */
package lanrato.presentation

import android.view.View
import app.viewtree.ViewEnableRunnable
import free.alquran.holyquran.domain.entity.JuzzItem

class JuzzItemClickListener(val holder: JuzzViewHolder, val item: JuzzItem, val adapter: JuzzAdapter, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // item itself is left unchanged here; only the shown style is inverted.
                val newState = !item.isBookmarked
                holder.setBookmarked(newState)
                adapter.onBookmarkClick(item)
            }
            else -> {
                val view = v!!
                // Disable the view for a second to ignore repeated taps
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.setBookmarked(!item.isBookmarked)
                adapter.onBookmarkClick(item)
            }
        }
    }
}

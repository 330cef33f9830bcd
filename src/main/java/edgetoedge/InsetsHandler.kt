package edgetoedge

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.premium.RamadanCalendarFragment
import free.alquran.holyquran.R

/**
 * Keeps a screen drawn edge to edge clear of the system bars; [kind] names the screen. Kind 4 (the
 * Ramadan calendar, [target]): the header's top margin is the bars' top inset, and the list's
 * bottom padding adds their bottom inset, so the last day scrolls above the navigation bar.
 */
class InsetsHandler(private val target: Any, private val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val fragment = target as RamadanCalendarFragment
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val layout = fragment.binding!!.imageLayout
        val params = layout.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = bars.top
        layout.layoutParams = params
        val list = fragment.binding!!.recyclerViewCalender
        list.setPadding(
            list.paddingLeft,
            list.paddingTop,
            list.paddingRight,
            fragment.resources.getDimensionPixelSize(R.dimen._10sdp) + bars.bottom
        )
        return insets
    }
}

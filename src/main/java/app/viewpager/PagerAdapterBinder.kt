/*
 * Connects a ViewPager2 and its ItemAdapter to a dots indicator, with the constructor's kind
 * choosing the branch. Only kind 0 does work; other kinds throw.
 */
package app.viewpager

import androidx.viewpager2.widget.ViewPager2
import app.binding.PremiumDialogBinding
import app.pager.PagerObserver
import app.ui.indicator.DotsIndicatorHelper
import app.ui.scroll.AdapterChangeObserver
import app.ui.scroll.ItemAdapter

class PagerAdapterBinder(private val kind: Int) : DotsIndicatorHelper() {
    override fun registerObserver(pager: Any?, adapter: Any?, listener: (() -> Any?)?) {
        when (kind) {
            0 -> {
                // The pager cast only checks its type; listener must be non-null and is wrapped in
                // an AdapterChangeObserver on the adapter's observable.
                pager as ViewPager2
                (adapter as ItemAdapter).observable.registerObserver(AdapterChangeObserver(listener!!, 2))
            }
            // Only kind 0 has a usable attachable type
            else -> throw ClassCastException()
        }
    }

    override fun createPager(pager: Any?, adapter: Any?): PagerObserver? {
        return when (kind) {
            0 -> {
                // Both casts only check types before a PremiumDialogBinding is built on the pager.
                pager as ViewPager2
                adapter as ItemAdapter
                PremiumDialogBinding(pager, 19)
            }
            else -> throw ClassCastException()
        }
    }

    override fun getAdapter(pager: Any?): Any? {
        return when (kind) {
            0 -> (pager as ViewPager2).adapter
            else -> {
                // A null pager throws NullPointerException; any other pager throws
                // ClassCastException.
                if (pager == null) throw NullPointerException("attachable")
                throw ClassCastException()
            }
        }
    }
}

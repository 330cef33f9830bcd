package app.pager

import androidx.viewpager2.widget.ViewPager2

/**
 * The page-change callback that observePagerItems registers on the home pager ([kind] 2, with the
 * home fragment as [owner]). What that kind does on a page change is not known, so it reacts to
 * no page change.
 */
class PageChangeCallback(private val owner: Any, private val kind: Int) : ViewPager2.OnPageChangeCallback()

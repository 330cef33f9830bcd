package app.home

import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator

/** The dots follow [pager]: dotsindicator 4.2 (the version served) names this setViewPager2. */
internal fun BaseDotsIndicator.attachTo(pager: ViewPager2) = setViewPager2(pager)

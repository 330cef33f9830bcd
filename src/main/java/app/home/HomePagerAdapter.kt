/*
 * Supplies the home ViewPager2 pages. The page count is the list size, and each position builds a
 * new fragment chosen by the list item at that position.
 */
package app.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import home.ui.HomeFragment
import home.ui.NativeAdFragment
import home.ui.PromotionFragment
import home.ui.QuranFragment

internal class HomePagerAdapter(
    fragment: Fragment,
    private val fragmentsList: List<HomePagerItem>
) : FragmentStateAdapter(fragment) {
    
    override fun getItemCount(): Int = fragmentsList.size

    override fun createFragment(position: Int): Fragment {
        // A position outside the list throws, and a repeated item gives a separate fragment each
        // time.
        return when (fragmentsList[position]) {
            HomePagerItem.QURAN -> QuranFragment()
            HomePagerItem.PROMOTION -> PromotionFragment()
            HomePagerItem.NATIVE_AD -> NativeAdFragment()
            HomePagerItem.HOME -> HomeFragment()
        }
    }
}

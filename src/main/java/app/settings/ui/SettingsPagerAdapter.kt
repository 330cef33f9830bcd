/*
 * Supplies a ViewPager2 with one settings fragment per entry of the page list, in list order. The
 * list alone fixes both the page count and which screen each position shows.
 */
package app.settings.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.settings.PromotionSettingFragment
import app.settings.QuranSettingFragment
import app.settings.RamadanKareemFragment

class SettingsPagerAdapter(
    fragment: Fragment,
    val fragmentsList: List<SettingsPage>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = fragmentsList.size

    /**
     * Each call builds a new fragment, and FragmentStateAdapter calls it again whenever a
     * destroyed page is needed. A position outside the list throws IndexOutOfBoundsException. The
     * when needs no else because it covers every SettingsPage value.
     */
    override fun createFragment(position: Int): Fragment {
        return when (fragmentsList[position]) {
            SettingsPage.QURAN_SETTINGS -> QuranSettingFragment()
            SettingsPage.RAMADAN_SETTINGS -> RamadanKareemFragment()
            SettingsPage.PROMOTION_SETTINGS -> PromotionSettingFragment()
        }
    }
}

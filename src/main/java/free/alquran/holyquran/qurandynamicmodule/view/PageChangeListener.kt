/*
 * Turns each ViewPager2 selection into a page number, saves it as the last page unless it is 550,
 * then refreshes the fragment's header and FAB and asks the QariViewModel to load that page.
 */
package free.alquran.holyquran.qurandynamicmodule.view

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import readingactions.PageLoadCallback

internal class PageChangeListener(private val fragment: QuranReadingFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Position 0 is page 2; the fragment reverses this with currentPage - 2.
        val currentPage = position + 2

        if (currentPage == 550) {
            fragment.pageNavIcon?.visibility = View.INVISIBLE
        } else {
            fragment.pageSettings.setLastPage(currentPage)
            fragment.pageNavIcon?.visibility = View.VISIBLE
        }

        fragment.currentPage = currentPage
        fragment.updatePageHeader(currentPage)
        fragment.apply {
            val pagesToLoad =  currentPage 
            fragment.quranDataViewModel.loadPage(
                pagesToLoad, null,  PageLoadCallback(this)
            )
        }
        fragment.updateFabForPage()
    }
}

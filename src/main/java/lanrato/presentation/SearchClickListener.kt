/*
 * Click handler for the lanrato fragment's search controls, chosen by kind. Kind 0 blocks repeat
 * taps for a second, then closes the search view if it is open, else sends NativeAdListener to the
 * view model; kind 1 blocks repeats likewise and hands FragmentAction(24) to
 * ActivityUtils.runIfFragmentActive; any other kind opens the search view and clears the query.
 */
package lanrato.presentation

import android.view.View
import app.util3.ActivityUtils
import app.ui.action.FragmentAction
import app.viewtree.ViewEnableRunnable
import com.ferfalk.simplesearchview.SimpleSearchView
import free.alquran.holyquran.architecture.presentation.features.lanrato.CleanLanraToFragment

class SearchClickListener(val fragment: CleanLanraToFragment, val kind: Int) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val view = v!!
                // Disable the view for a second to ignore repeated taps
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // binding!! assumes the fragment's view exists, and mapHolder must be a
                // SimpleSearchView or the cast throws.
                val isSearchOpened = (fragment.binding!!.mapHolder as SimpleSearchView).isSearchOpen
                if (isSearchOpened) {
                    (fragment.binding!!.mapHolder as SimpleSearchView).closeSearch(false)
                } else {
                    fragment.viewModel.onIntent(NativeAdListener)
                }
            }
            1 -> {
                val view = v!!
                try {
                    view.isEnabled = false
                    view.postDelayed(ViewEnableRunnable(view, 1), 1000L)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ActivityUtils.runIfFragmentActive(fragment, FragmentAction(24))
            }
            else -> {
                (fragment.binding!!.mapHolder as SimpleSearchView).showSearch(false)
                // Sending an empty query after showSearch starts each opened search from empty
                // text.
                fragment.viewModel.onIntent(UpdateSearchQuery(""))
            }
        }
    }
}

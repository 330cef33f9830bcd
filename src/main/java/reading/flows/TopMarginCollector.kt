/*
 * Pads the lower functions tab so it clears the system bars each time the rotation lock value
 * changes, then asks the fragment to update the bottom player. The bar sizes come from the
 * platform's status_bar_height and navigation_bar_height dimen resources, read at the time of each
 * call.
 */
package reading.flows

import android.util.Log
import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Single Responsibility: Handle top margin changes.
 */
class TopMarginCollector(
    private val fragment: CleanQuranReadingFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(isHorizontal: Boolean?) {
        // A null value skips everything, including the bottom player update.
        isHorizontal?.let { horizontal ->
        Log.d("cvrrrr", "updateTopViewMarginNew " + horizontal)
        fragment.context?.let {
            // True pads only the top, by the status bar height. False also pads the left and right
            // by the navigation bar height; for example, 24 px status and 48 px navigation give
            // padding (48, 24, 48, 0).
            if (horizontal) {
                // getIdentifier returns 0 when the resource does not exist, so the height then
                // falls back to 0.
                val statusBarHeight = fragment.resources.getIdentifier("status_bar_height", "dimen", "android").let { id ->
                    if (id > 0) fragment.resources.getDimensionPixelSize(id) else 0
                }
                fragment._binding!!.lowerFunctionsTab.setPadding(0, statusBarHeight, 0, 0)
            } else {
                val navigationBarHeight = fragment.resources.getIdentifier("navigation_bar_height", "dimen", "android").let { id ->
                    if (id > 0) fragment.resources.getDimensionPixelSize(id) else 0
                }
                val statusBarHeight = fragment.resources.getIdentifier("status_bar_height", "dimen", "android").let { id ->
                    if (id > 0) fragment.resources.getDimensionPixelSize(id) else 0
                }
                val navigationBarHeight2 = fragment.resources.getIdentifier("navigation_bar_height", "dimen", "android").let { id ->
                    if (id > 0) fragment.resources.getDimensionPixelSize(id) else 0
                }
                fragment._binding!!.lowerFunctionsTab.setPadding(navigationBarHeight, statusBarHeight, navigationBarHeight2, 0)
            }
        }
        // This runs even when the fragment has no context, as long as the value is non-null.
        fragment.updateBottomPlayer()
    }
    }
}

// The page binding role of Engine (kind 3; QuranPageAdapter builds it from the views it finds in
// fragment_view_pager1), on its own.
package app.session2

import androidx.constraintlayout.widget.ConstraintLayout
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * The views of one reader page: the page root and the zoomable page image.
 */
class FragmentViewPager1Binding(
    val root: ConstraintLayout,
    val image: SubsamplingScaleImageView
)

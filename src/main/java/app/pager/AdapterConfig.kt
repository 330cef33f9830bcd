/*
 * Holds the layout settings of a pager list: scale, start margin, orientation, screen mode,
 * snapping and whether images wrap content.
 */
package app.pager

import app.pagedetails.ScreenMode

data class AdapterConfig(
    val scale: Float,
    val startMarginDp: Int,
    val orientation: Orientation,
    val screenMode: ScreenMode,
    val snapEnabled: Boolean,
    val isImageWrapContent: Boolean
)
{
    /**
     * The hash folds the fields with the multiplier 31. The two constant zeros only multiply the
     * running result by 31 twice, which changes the number but not which configs hash alike.
     */
    override fun hashCode(): Int {
        var result = scale.hashCode()
        result = result * 31 + startMarginDp.hashCode()
        // recyclerTopPadding and recyclerBottomPadding are always 0
        result = result * 31 + 0
        result = result * 31 + 0
        result = result * 31 + orientation.hashCode()
        result = result * 31 + screenMode.hashCode()
        result = result * 31 + snapEnabled.hashCode()
        result = result * 31 + isImageWrapContent.hashCode()
        return result
    }

    override fun toString(): String {
        // The text uses the name PagerLayoutConfig and prints both paddings as 0, so logs show
        // that name rather than AdapterConfig.
        return "PagerLayoutConfig(scale=$scale, startMarginDp=$startMarginDp, recyclerTopPadding=0, recyclerBottomPadding=0, orientation=$orientation, screenMode=$screenMode, snapEnabled=$snapEnabled, isImageWrapContent=$isImageWrapContent)"
    }
}

/*
 * Holds the four display settings a page adapter is configured with, and compares them by value so
 * that a changed setting can be detected; equals and hashCode both use all four fields.
 */
package reading.flows

import app.pagedetails.ScreenMode
import app.session2.StringFormatter

class PageAdapterItem(
    val isImageWrapContent: Boolean, val scale: Float, val isAutoScroll: Boolean, val screenMode: ScreenMode
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PageAdapterItem) {
            return false
        }
        val item = other
        if (isImageWrapContent != item.isImageWrapContent) {
            return false
        }
        // Float.compare is used rather than != so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode in the hash below.
        if (java.lang.Float.compare(scale, item.scale) != 0) {
            return false
        }
        return if (isAutoScroll != item.isAutoScroll) {
            false
        } else screenMode == item.screenMode
    }

    override fun hashCode() =
        screenMode.hashCode() + StringFormatter.combine(
            31 * (isImageWrapContent.hashCode() * 31 + scale.hashCode()), 31,
            isAutoScroll
        )

    override fun toString(): String {
        return "ReadingAdapterConfig(isImageWrapContent=$isImageWrapContent, scale=$scale, isAutoScroll=$isAutoScroll, screenMode=$screenMode)"
    }
}

// The page image listener role of PermissionBottomSheet (kind 18; QuranPageAdapter hands it the
// holder and the page image), on its own.
package reading.flows

import android.util.Log
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Once a page image is ready, records the height the page takes at the view's width as the
 * adapter's viewHeight, which onBindViewHolder applies to wrap-content pages while auto scroll is
 * on. The first ready page after a config change (viewHeight 0) sets it; the holder's own page
 * takes the height at once.
 */
class PageImageEventListener(
    private val holder: PageBinding,
    private val image: SubsamplingScaleImageView
) : SubsamplingScaleImageView.DefaultOnImageEventListener() {

    override fun onReady() {
        val adapter = holder.adapter
        val config = adapter.config ?: return
        if (!config.isImageWrapContent || !config.isAutoScroll) return
        if (adapter.viewHeight > 0 || image.sWidth <= 0 || image.width <= 0) return
        adapter.viewHeight = image.sHeight * image.width / image.sWidth
        Log.d("Quranpageadapter", "page ready, heighttt= ${adapter.viewHeight}")
        val root = holder.binding.root
        val layoutParams = root.layoutParams
        layoutParams.height = adapter.viewHeight
        root.layoutParams = layoutParams
    }
}

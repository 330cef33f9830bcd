/*
 * Loads the bookmark native ad into the main layout's bookmark frame and passes the
 * bgBookmarkAdMargin view with it.
 */
package app.main.lifecycle

import app.ads.AdPlacement
import free.alquran.holyquran.architecture.presentation.main.BaseActivity

suspend fun bookmarkAdCoroutine(activity: BaseActivity) {
     activity.loadNativeAd(
            AdPlacement.BOOKMARK_NATIVE,
            activity.binding.mainLayout.adBookmarkFrame,
            activity.binding.mainLayout.bgBookmarkAdMargin
     )
}

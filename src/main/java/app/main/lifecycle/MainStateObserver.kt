package app.main.lifecycle

import app.ads.AdPlacement
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

fun mainStateObserver(activity: BaseActivity): suspend CoroutineScope.() -> Unit = {
    BaseActivity.REQUEST_CODE_BASE
    // The only event is BookmarkAdEvent: it loads the bookmark native ad into its frame and margin.
    activity.eventViewModel.events.collectLatest {
        activity.loadNativeAd(
            AdPlacement.BOOKMARK_NATIVE,
            activity.binding.layoutContentBase.adBookmarkFrame,
            activity.binding.layoutContentBase.bgBookmarkAdMargin
        )
    }
}

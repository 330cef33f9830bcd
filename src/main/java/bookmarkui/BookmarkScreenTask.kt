package bookmarkui

import app.ads.AdPlacement
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the bookmark native ad down once the user turns premium; runs in the fragment's own scope,
 * so it outlives view recreation.
 */
class BookmarkScreenTask(
    private val fragment: CleanBookMarkFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.hostViewModel.premiumState.collect { premium ->
            if (premium && !fragment.nativeAdHidden) {
                fragment.nativeAdsManager.destroy(AdPlacement.BOOKMARK_NATIVE)
                fragment.nativeAdHidden = true
            }
        }
    }
}

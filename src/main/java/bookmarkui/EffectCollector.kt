package bookmarkui

import androidx.navigation.fragment.findNavController
import free.alquran.holyquran.R
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import kotlinx.coroutines.CoroutineScope

/** Carries out the bookmark screen's effects for as long as its view runs. */
class EffectCollector(
    private val fragment: CleanBookMarkFragment,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.bookmarkViewModel.effects.collect { effect ->
            when (effect) {
                BookmarkScreenEvent.Back -> fragment.findNavController().navigateUp()
                BookmarkScreenEvent.OpenPremium ->
                    (fragment.activity as? BaseActivity)?.showPremiumDialog("bookmark")
                BookmarkScreenEvent.AddBookmark ->
                    fragment.findNavController().navigate(R.id.action_goto_quran_fragment)
            }
        }
    }
}

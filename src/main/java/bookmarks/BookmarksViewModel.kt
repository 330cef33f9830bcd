package bookmarks

import androidx.lifecycle.ViewModel
import app.adrules.ShouldShowForwardAd
import app.data.InterAdPrefsRepo
import app.data.PurchaseChecker
import app.data.ResumeSearchRepository
import app.media.MusicSessionRepository
import app.player.PlaybackSync
import app.prayer.settings.BookmarkRepository

/**
 * The bookmarks list binding ServiceProvider builds (provider 2); no screen in the build asks the
 * factory for it yet, so it only holds what the list is built over.
 */
class BookmarksViewModel(
    val bookmarkRepository: BookmarkRepository,
    val musicSessionRepository: MusicSessionRepository,
    val quranPreferencesRepo: ResumeSearchRepository,
    val musicPlayerController: PlaybackSync,
    val appPrefRepo: PurchaseChecker,
    val adsPrefRepository: InterAdPrefsRepo,
    val shouldShowForwardAd: ShouldShowForwardAd,
) : ViewModel()

package app.data

/**
 * The reader's place in the Quran for the bookmark tap (ClearJuzBookmarkCoroutine): the page it
 * shows, which it keeps as the resume page, and the store of the module (script) being read.
 */
class QuranDataRepository(private val quranPreferencesRepo: ResumeSearchRepository) {

    val moduleStore: PrefRepository
        get() = quranPreferencesRepo.prefRepository

    fun getCurrentPage(): Int = quranPreferencesRepo.getResumeSearch()
}

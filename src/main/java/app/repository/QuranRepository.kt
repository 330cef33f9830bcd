package app.repository

/**
 * Maps a mushaf page to the drawable that shows it; QuranDrawableResolver is the implementation.
 */
interface QuranRepository {
    fun getPageDrawable(page_no: Int, quranName: String): Int
}

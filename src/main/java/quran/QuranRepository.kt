package quran

/**
 * The files that import QuranRepository from quran (such as BookmarkRepository) get app.repository.QuranRepository.
 */
typealias QuranRepository = app.repository.QuranRepository

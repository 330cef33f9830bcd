package preferences

/**
 * The files that name QuranPreferencesRepo from preferences (such as BookmarkRepository) get app.data.ResumeSearchRepository.
 */
typealias QuranPreferencesRepo = app.data.ResumeSearchRepository

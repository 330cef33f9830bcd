package app.data

/**
 * The files that name InMemoryAdsPreferenceStore from app.data (such as MainViewModel) get app.data.ResumeSearchRepository.
 */
typealias InMemoryAdsPreferenceStore = app.data.ResumeSearchRepository

package app.valrolix

/**
 * The files that name QariRepositoryImpl from app.valrolix (such as SurahDownloadJob) get app.prayer.settings.QariRepository.
 */
typealias QariRepositoryImpl = app.prayer.settings.QariRepository

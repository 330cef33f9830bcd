package app.premium

/**
 * The files that import QariRepository from app.premium (such as StartupInitCoroutine) get app.prayer.settings.QariRepository.
 */
typealias QariRepository = app.prayer.settings.QariRepository

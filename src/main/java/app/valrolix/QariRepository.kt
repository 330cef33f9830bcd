package app.valrolix

/**
 * The files that import QariRepository from app.valrolix (such as JuzzListLoader) get app.prayer.settings.QariRepository.
 */
typealias QariRepository = app.prayer.settings.QariRepository

package qari

/**
 * The files that import QariRepository from qari (such as RecitationViewModel) get app.prayer.settings.QariRepository.
 */
typealias QariRepository = app.prayer.settings.QariRepository

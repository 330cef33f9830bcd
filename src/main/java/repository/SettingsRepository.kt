package repository

/**
 * The files that import SettingsRepository from repository (such as QuranSettingFragment) get app.data.SettingsRepository.
 */
typealias SettingsRepository = app.data.SettingsRepository

package app.rating

/**
 * The files that name RatingManager from app.rating (such as SurahViewModel) get azan.AzanSettings.
 */
typealias RatingManager = azan.AzanSettings

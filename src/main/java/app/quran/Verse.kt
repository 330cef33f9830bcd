package app.quran

/**
 * The files that name Verse from app.quran (such as PageDetailsState) get models.SajdahModel.
 */
typealias Verse = models.SajdahModel

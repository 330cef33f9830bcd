package app.rating

/**
 * The files that import RatingEvent from app.rating (such as SurahViewModel) get rating.RatingEvent.
 */
typealias RatingEvent = rating.RatingEvent

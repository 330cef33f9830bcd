package rating

/**
 * The moments screens report to the rating manager (azan.AzanSettings.trackEvent): the player's
 * listening session, the reader's visit, a bookmark, a purchase and a finished prayer set-up.
 */
enum class RatingEvent {
    SURAH_LISTEN_START,
    SURAH_LISTEN_END,
    QURAN_ENTERED,
    QURAN_EXITED,
    BOOKMARK_CLICKED,
    PREMIUM_SUBSCRIBED,
    PRAYER_SETUP_COMPLETED,
}

package ads

/**
 * The player screen's ad loader; AudioPlayerFragment makes it lazily and has not asked for it
 * yet, so it has no members.
 */
class AdLoader

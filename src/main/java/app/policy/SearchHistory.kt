package app.policy

/**
 * The session state that AppDependencies carries; the module builds one per app (provider 22)
 * with no arguments.
 */
class SearchHistory {
    /** Whether a session is running; start-up clears it so every launch begins inactive. */
    var isActive = false
}

package app.download

/**
 * What the recitation screens tell RecitationViewModel about surah downloads.
 */
sealed interface RecitationAction

/** Starts downloading the surah at this zero-based index. */
data class AdLoadCount(val surahId: Int) : RecitationAction

/** Starts the last requested download again. */
enum class RelaunchAction : RecitationAction {
    RETRY,
    RESUME,
    REFRESH
}

/** Stops the download of this surah and marks it completed. */
data class AdState(val surahId: Int) : RecitationAction

/** Stops the download of this surah and marks it failed. */
data class PauseDownload(val surahId: Int) : RecitationAction

/**
 * One-off events RecitationViewModel sends to its screen.
 */
enum class ProviderDelegate {
    /** No network: the download was not started. */
    OFFLINE
}

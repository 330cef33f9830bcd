package download

/**
 * Where an azan sound stands; AzanModel keeps the name of one of these as azanDownloadStatus.
 */
enum class AzanDownloadStatus {
    AZAN_ONLINE,
    DOWNLOADED,
    AZAN_DOWNLOADING
}

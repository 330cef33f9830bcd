package app.billing3

/**
 * States of the on-demand Quran page module download, as OnDemandViewModel publishes them in
 * stateData: idle, downloading, transferring the pack into place, downloaded (or already there),
 * canceled, failed, or waiting for a connection.
 */
enum class DownloadState {
    IDLE,
    DOWNLOADING,
    TRANSFERRING,
    DOWNLOADED,
    ALREADY_DOWNLOADED,
    CANCELED,
    FAILED,
    REQUIRE_INTERNET
}

package app.billing3

/**
 * States of the on-demand Quran page module download, as OnDemandViewModel publishes them in
 * stateData: idle, downloading, transferring the pack into place, downloaded (or already there),
 * canceled, failed, or waiting for a connection.
 */
enum class DownloadState {
    // In the order whose ordinals the state switches of the version screen and the settings sheet
    // read (0 and 2 downloaded, 1 downloading, 3 failed, 4 installing, 5 no connection, 6 nothing
    // to show, 7 canceled).
    DOWNLOADED,
    DOWNLOADING,
    ALREADY_DOWNLOADED,
    FAILED,
    TRANSFERRING,
    REQUIRE_INTERNET,
    IDLE,
    CANCELED
}

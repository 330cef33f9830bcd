/*
 * Tracks an asset download's state, progress and byte count, with troubleshooting hidden by
 * default.
 */
package ads.ui

import app.billing3.DownloadState

data class QuranAssetsUiState(
    val downloadState: DownloadState,
    val downloadProgress: Int,
    val downloadingBytes: Double,
    val showTroubleShoot: Boolean = false,
    val currentModule: String = ""
)

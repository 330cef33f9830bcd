// The resetDownloadStatusUseCase role of PermissionBottomSheet, a merged class that is nowhere in
// the tree, on its own. The builder gives it the download repository and a TaggedWrapper (kind 27)
// that only keeps the AzanDao, so it takes the AzanDao itself.
// app/startup2/ResetDownloadingStatusCoroutine.kt reads these two fields.
package app.settings

import free.alquran.holyquran.room.AzanDao
import repository.DownloadRepository

class ResetDownloadStatusUseCase(
    val downloadRepository: DownloadRepository,
    val azanRepository: AzanDao
)

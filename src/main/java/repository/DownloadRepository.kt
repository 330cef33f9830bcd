package repository

/**
 * Download records of surah audio; DownloadRepositoryImpl keeps them in the Room DownloadDao.
 */
interface DownloadRepository {
    suspend fun updateSurahDownloadStatus(downloadStatus: Int, velroZo: Int, qariId: Int)
}

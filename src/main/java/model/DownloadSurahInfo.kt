package model

/**
 * One surah download the home screen's downloader tracks: [id] is the row id in the surah
 * download table and [status] that row's download status (4 = paused).
 */
class DownloadSurahInfo(val id: Int, var status: Int)

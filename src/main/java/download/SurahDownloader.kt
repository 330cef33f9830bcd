package download

import androidx.lifecycle.MutableLiveData
import free.alquran.holyquran.architecture.presentation.main.BaseActivity
import java.util.concurrent.ConcurrentHashMap
import model.DownloadSurahInfo
import storage.DownloadStore

/**
 * The home screen's record of queued surah downloads: the queue, the ones running now (by id),
 * the store their status is persisted in, and the time of the last pause/resume action, which
 * callers use to drop repeated taps.
 */
class SurahDownloader private constructor(val downloadStore: DownloadStore) {

    @Volatile
    var lastActionTime: Long = 0L

    val queue: ArrayList<DownloadSurahInfo> = ArrayList()

    val activeDownloads: ConcurrentHashMap<Int, DownloadSurahInfo> = ConcurrentHashMap()

    /** Receives the queue each time it changes. */
    val changes = MutableLiveData<List<DownloadSurahInfo>>()

    fun notifyChanged() {
        changes.postValue(ArrayList(queue))
    }

    companion object {
        @Volatile
        private var instance: SurahDownloader? = null

        @JvmStatic
        fun getInstance(activity: BaseActivity): SurahDownloader? =
            instance ?: synchronized(this) {
                instance ?: SurahDownloader(
                    DownloadStore(activity.downloadViewModel2.repository.downloadDao)
                ).also { instance = it }
            }
    }
}

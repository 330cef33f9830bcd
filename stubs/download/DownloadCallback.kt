// Stands in for the progress callback of the file-download library CityManager queues azan
// downloads with; that library is in no package registry reached here (see DownloadManagerProvider).
package download

import exceptions.DownloadException
import request.DownloadRequest

/** Called on the download thread, never on the main thread. */
interface DownloadCallback {
    /** [progress] is the share written so far in percent, reported when it grows. */
    fun onProgress(request: DownloadRequest, progress: Int)

    fun onComplete(request: DownloadRequest)

    fun onFailure(request: DownloadRequest, e: DownloadException)
}

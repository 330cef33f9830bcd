// Stands in for the request of the file-download library CityManager queues azan downloads with;
// that library is in no package registry reached here (see download/DownloadManagerProvider).
package request

import download.DownloadCallback

/** One file to fetch: [uri] is read and written to the file at [path]. */
class DownloadRequest {
    var uri: String? = null
    var path: String? = null
    var timestamp: Long = 0L
    var title: String? = null
    var callback: DownloadCallback? = null
}

// Stands in for the download manager of the file-download library CityManager queues azan
// downloads with (manager, request, exception, progress callback): that library is in no package
// registry reached here, and none served has this API. It downloads for real: each queued request
// is fetched over HTTP(S) with java.net, one at a time on a background thread, into a ".part" file
// that is renamed to the request's path once complete. A link without a scheme is a path on the
// server that the system property "download.server" names (a server on this machine in a run);
// without the property such a request fails, as it does offline.
package download

import android.content.Context
import exceptions.DownloadException
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import request.DownloadRequest

class DownloadManagerProvider private constructor() {

    /** Requests queued and not finished yet; callers add to it before queueing. */
    val requests: MutableList<DownloadRequest> = ArrayList()

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun addQueueRequest(request: DownloadRequest) {
        executor.execute { download(request) }
    }

    private fun download(request: DownloadRequest) {
        val callback = request.callback
        try {
            val uri = resolve(request.uri ?: throw DownloadException("uri cannot be null."))
            val path = request.path ?: throw DownloadException("path cannot be null.")
            val connection = URL(uri).openConnection() as HttpURLConnection
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            connection.instanceFollowRedirects = true
            try {
                val code = connection.responseCode
                if (code !in 200..299) {
                    throw DownloadException("HTTP $code for $uri")
                }
                val total = connection.contentLengthLong
                val target = File(path)
                target.parentFile?.mkdirs()
                val part = File("$path.part")
                var written = 0L
                var lastProgress = -1
                connection.inputStream.use { input ->
                    FileOutputStream(part).use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            written += read
                            if (total > 0) {
                                val progress = (written * 100 / total).toInt()
                                if (progress > lastProgress) {
                                    lastProgress = progress
                                    callback?.onProgress(request, progress)
                                }
                            }
                        }
                    }
                }
                if (total > 0 && written < total) {
                    part.delete()
                    throw DownloadException("connection closed after $written of $total bytes")
                }
                if (target.exists()) target.delete()
                if (!part.renameTo(target)) {
                    part.delete()
                    throw DownloadException("cannot write $path")
                }
            } finally {
                connection.disconnect()
            }
            callback?.onComplete(request)
        } catch (e: Exception) {
            callback?.onFailure(request, e as? DownloadException ?: DownloadException(e.toString()))
        } finally {
            synchronized(requests) { requests.remove(request) }
        }
    }

    private fun resolve(link: String): String {
        if (link.contains("://")) return link
        val server = System.getProperty("download.server") ?: throw DownloadException("no server for $link")
        return server.trimEnd('/') + "/" + link.trimStart('/')
    }

    companion object {
        @Volatile
        private var instance: DownloadManagerProvider? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadManagerProvider =
            instance ?: synchronized(this) {
                instance ?: DownloadManagerProvider().also { instance = it }
            }
    }
}

package app.net.http2

import java.util.logging.Logger
import okhttp3.internal.http2.Http2

/** A header name and value, as OkHttp's HPACK writer takes them. */
typealias Header = okhttp3.internal.http2.Header

internal val logger: Logger = Logger.getLogger(Http2::class.java.name)

internal fun frameLog(inbound: Boolean, streamId: Int, length: Int, type: Int, flags: Int): String =
    Http2.frameLog(inbound, streamId, length, type, flags)

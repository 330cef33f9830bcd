package app.net.http2

import okhttp3.internal.http2.Hpack
import okio.Buffer

/** Encodes header blocks into [out] with OkHttp's HPACK writer. */
class HpackWriter(out: Buffer) {
    private val writer = Hpack.Writer(out = out)

    fun writeHeaders(headerBlock: List<Header>) = writer.writeHeaders(headerBlock)
}

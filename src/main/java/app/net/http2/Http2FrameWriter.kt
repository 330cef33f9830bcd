/*
 * Writes HTTP/2 HEADERS to the sink. writeHeaders HPACK-encodes the header list into an in-memory
 * buffer. It then drains that buffer as one HEADERS frame and, if needed, CONTINUATION frames of
 * at most maxFrameSize bytes each. Each frame starts with the header from writeFrameHeader. After
 * close, writeHeaders throws.
 */
package app.net.http2

import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import okio.Buffer
import okio.BufferedSink
import kotlin.math.min

/** Writes HTTP/2 frames. */
class Http2FrameWriter(private val sink: BufferedSink) : Closeable {
    private val hpackBuffer = Buffer()
    private val hpackWriter = HpackWriter(hpackBuffer)

    /** Maximum number of payload bytes written in a single frame. */
    var maxFrameSize = 16384

    private var closed: Boolean = false

    @Synchronized
    override fun close() {
        closed = true
        sink.close()
    }

    @Throws(IOException::class)
    fun writeHeaders(streamId: Int, headerBlock: List<Header>, endStream: Boolean) {
        if (closed) throw IOException("closed")
        hpackWriter.writeHeaders(headerBlock)

        val byteCount = hpackBuffer.size
        var length =
            minOf(
                maxFrameSize.toLong(),
                byteCount
            )
        var type: Byte = 1
        // END_HEADERS (4) is set only when the whole block fits in this frame. END_STREAM (1) is
        // added on request.
        var flags = if (byteCount == length) 4 else 0
        if (endStream) flags = flags or 1
        writeFrameHeader(streamId, length.toInt(), type, flags.toByte())
        sink.write(hpackBuffer, length)

        // Header bytes that did not fit go out in continuation frames.
        if (byteCount > length) {
            // With 40000 encoded bytes and a 16384 limit, the frames carry 16384 bytes, then
            // 16384, then 7232. Only the last one gets flag 4.
            var remaining = byteCount - length
            while (remaining > 0) {
                length = min(maxFrameSize.toLong(), remaining)
                val flags2: Int = if (remaining == length) 4 else 0
                // Type 9 marks a CONTINUATION frame.
                type = 9
                writeFrameHeader(streamId, length.toInt(), type, flags2.toByte())
                sink.write(hpackBuffer, length)
                remaining -= length
            }
        }
    }

    /** Writes the 9-byte header of a frame. */
    fun writeFrameHeader(streamId: Int, length: Int, type: Byte, flags: Byte) {
        if (logger.isLoggable(Level.FINE)) logger.fine(frameLog(false, streamId, length, type.toInt(), flags.toInt()))
        // Both require checks throw IllegalArgumentException before any byte is written.
        require(length <= maxFrameSize) {
            "FRAME_SIZE_ERROR length > $maxFrameSize: $length"
        }
        require(streamId and 0x80000000.toInt() == 0) {
            "reserved bit set: $streamId"
        }
        // The length is a 24-bit big-endian value.
        sink.writeByte(length ushr 16 and 0xff)
        sink.writeByte(length ushr 8 and 0xff)
        sink.writeByte(length and 0xff)
        sink.writeByte(type.toInt() and 0xff)
        sink.writeByte(flags.toInt() and 0xff)
        // The stream id is written as 31 bits, with the reserved top bit cleared.
        sink.writeInt(streamId and 0x7fffffff)
    }

}

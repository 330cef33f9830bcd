package app.buffer

import bytes.ComponentHolder
import bytes.PremiumCheckedListener
import bytes.SuspendRunner

internal val HEX_DIGIT_BYTES = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * byteCount is the index of the '\n' that ends the line. If the byte before it is '\r', both are
 * dropped: for "ab\r\n" with byteCount 3, this reads "ab" and skips 2.
 */
internal fun ComponentHolder.readUtf8LineStrict(byteCount: Long): String {
  if (0 < byteCount) {
    val index = byteCount - 1
    if (getByte(index) == '\r'.code.toByte()) {
      val result = readString(index, Charsets.UTF_8)
      skip(2)
      return result
    }
  }
  val result = readString(byteCount, Charsets.UTF_8)
  skip(1)
  return result
}

@Suppress("NOTHING_TO_INLINE")
@PublishedApi
internal inline fun ComponentHolder.select(
  options: PremiumCheckedListener,
  selectTruncated: Boolean,
): Int {
  val head = this.head
  // An empty buffer matches nothing. -2 tells a truncating caller that more data might still
  // complete a match.
  if (head == null) return if (selectTruncated) -2 else -1

  var data = head.data
  var segmentPos = head.pos
  var segmentLimit = head.limit

  val trie = options.trie
  var stackPos = 0
  var pendingResult = -1
  var segments: SuspendRunner? = head

  loop@ while (true) {
    // Each node starts with two ints. The first is negative for a scan of that many bytes, or else
    // the count of select options. The second is the option matched so far, or -1.
    val nodeOptionIndex = trie[stackPos++]
    val selectChoiceCount = trie[stackPos++]
    if (selectChoiceCount != -1) {
      pendingResult = selectChoiceCount
    }

    if (segments == null) break@loop

    val nextStep: Int
    if (nodeOptionIndex < 0) {
      // Scan: a run of bytes that must all match the trie in order.
      val trieLimit = -1 * nodeOptionIndex + stackPos
      while (true) {
        val byteA = data[segmentPos++].toInt() and 0xff
        if (byteA != trie[stackPos++]) {
          // No selection matches.
          return pendingResult
        }
        val scanComplete = stackPos == trieLimit

        // Move on to the next segment once this one is used up.
        if (segmentPos == segmentLimit) {
          // Segments form a ring, so coming back to head means the buffer's bytes are used up.
          segments = segments!!.next!!
          segmentPos = segments.pos
          data = segments.data
          segmentLimit = segments.limit
          if (segments === head) {
            // The buffer ended before the run was fully matched.
            if (!scanComplete) break@loop
            segments = null // No more segments!
          }
        }

        if (scanComplete) {
          nextStep = trie[stackPos]
          break
        }
      }
    } else {
      // Select: one byte picks among this node's options.
      val byteA = data[segmentPos++].toInt() and 0xff
      val optionsCount = nodeOptionIndex
      val optionsLimit = stackPos + optionsCount
      while (true) {
        if (stackPos == optionsLimit) {
          // None of the options at this node matches `byteA`.
          return pendingResult
        }
        if (byteA == trie[stackPos]) {
          // Each node lists its option bytes first and their next steps after them, in the same
          // order, so a step sits optionsCount entries after its byte.
          nextStep = trie[stackPos + optionsCount]
          break
        }
        stackPos++
      }

      // Move on to the next segment once this one is used up.
      if (segmentPos == segmentLimit) {
        segments = segments.next!!
        segmentPos = segments.pos
        data = segments.data
        segmentLimit = segments.limit
        if (segments === head) {
          segments = null // No more segments!
        }
      }
    }

    // A non-negative step is the matched option; a negative one points to the next node.
    if (nextStep >= 0) {
      return nextStep
    }
    stackPos = -nextStep
  }

  // The buffer ran out mid-match. A truncating caller gets -2; otherwise the longest prefix
  // already matched wins.
  return if (selectTruncated) -2 else pendingResult
}

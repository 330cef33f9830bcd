/*
 * Binary-searches directory's first segments.size entries for value + 1, giving the matching index
 * or, when absent, its insertion point.
 */
package app.buffer

import bytes.ForegroundObserver

internal fun ForegroundObserver.binarySearchSegment(value: Int): Int {
  val offsets = directory
  val target = value + 1
  var low = 0
  var high = segments.size - 1
  var mid = 0
  while (true) {
    if (low > high) {
      // Not found: encode the insertion point.
      mid = -low - 1
      break
    }
    mid = (low + high) ushr 1
    val node = offsets[mid]
    when {
      node < target -> low = mid + 1
      node > target -> high = mid - 1
      else -> break
    }
  }

  // A miss stores -low - 1, and inv() turns that back into low: for example, -4 becomes 3.
  return if (mid >= 0) mid else mid.inv()
}

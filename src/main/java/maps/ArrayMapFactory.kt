package maps

import java.util.Collections

/**
 * Builds a read-only map from an array of alternating keys and values.
 */
object ArrayMapFactory {
    /**
     * Reads [size] pairs from [entries] (key at 2i, value at 2i+1) keeping their order. A key
     * given twice is an error unless [onDuplicate] is set; it is then told the key, and the later
     * value wins.
     */
    @JvmStatic
    fun create(size: Int, entries: Array<Any?>, onDuplicate: ((Any?) -> Unit)?): Map<Any?, Any?> {
        require(size >= 0) { "size cannot be negative but was: $size" }
        require(entries.size >= 2 * size) { "expected ${2 * size} entries but got ${entries.size}" }
        val map = LinkedHashMap<Any?, Any?>(size * 2)
        for (i in 0 until size) {
            val key = entries[2 * i]
            val value = entries[2 * i + 1]
            if (map.containsKey(key)) {
                if (onDuplicate == null) {
                    throw IllegalArgumentException(
                        "Multiple entries with same key: $key=$value and $key=${map[key]}"
                    )
                }
                onDuplicate(key)
            }
            map[key] = value
        }
        return Collections.unmodifiableMap(map)
    }
}

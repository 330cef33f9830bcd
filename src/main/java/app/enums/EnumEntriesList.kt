package app.enums

import java.io.Serializable

/**
 * Read-only list over the given entries array; positions match ordinals only when the array is in
 * declaration order.
 */
class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
        return entries[index]
    }

    /**
     * Membership is decided by identity at the element's ordinal, so the array is never scanned.
     */
    override fun contains(element: E): Boolean {
        // Check by ordinal (null when the ordinal is out of bounds)
        val ordinal = element.ordinal
        return entries.getOrNull(ordinal) === element
    }

    override fun indexOf(element: E): Int {
        // Check by ordinal (null when the ordinal is out of bounds)
        val ordinal = element.ordinal
        if (entries.getOrNull(ordinal) === element) {
            return ordinal
        }
        return -1
    }

    /**
     * Each constant appears at most once, at its ordinal, so the last index equals the first.
     */
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}

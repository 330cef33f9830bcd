package util.range

import kotlin.collections.CharIterator

/**
 * An iterator over a progression of values of type `Char`.
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, step: Int) : CharIterator() {
    /**
     * Termination relies on next landing exactly on finalElement; for example 'a'..'e' with step 2
     * yields a, c, e.
     */
    private val finalElement = last.code
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    private val step = step
    /**
     * When the range is empty, next starts at finalElement, so the first nextChar call reaches the
     * throw.
     */
    private var next = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun nextChar(): Char {
        val value = next
        // Emitting the final element clears hasNext instead of stepping, so any further call
        // throws.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value.toChar()
    }
}

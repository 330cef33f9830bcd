/*
 * One iterator class serves seven source kinds. Each constructor fixes kind, source and the
 * starting index, and hasNext and next branch on kind to read source. The index counts up from 0
 * for arrays and indexed stores. For element sources and skipping sequences it counts down.
 */
package app.iterators

import collection.IndexedStore
import numbers.AdErrorCallback
import numbers.PremiumPlanObserver
import numbers.PrayerUiState
import numbers.ScrollEvent
import sequence.SkippingSequence
import java.util.NoSuchElementException

/**
 * Read-only [Iterator] over the elements of an [ElementSource], a primitive array,
 * an [IndexedStore] or a [SkippingSequence]. [kind] tells which one [source] is.
 *
 * Instances are created by the secondary constructors, signatures of which are:
 *  * `(ElementSource)`;
 *  * `(ByteArray)`;
 *  * `(IntArray)`;
 *  * `(LongArray)`;
 *  * `(ShortArray)`;
 *  * `(IndexedStore)`;
 *  * `(SkippingSequence)`.
 */
class ArrayIterator private constructor(

    @JvmField val kind: Int,

    @JvmField val source: Any,

    @JvmField var index: Int

) : Iterator<Any?> {

    /* Element source: here index counts the elements still left. */
    constructor(elements: ElementSource) : this(
        0, elements, elements.elementCount()
    )

    constructor(array: ByteArray) : this(
        1, array, 0
    )

    constructor(array: IntArray) : this(
        2, array, 0
    )

    constructor(array: LongArray) : this(
        3, array, 0
    )

    constructor(array: ShortArray) : this(
        4, array, 0
    )

    constructor(list: IndexedStore<*>) : this(
        5, list, 0
    )

    /* Skipping sequence: here index counts the elements still to skip. */
    constructor(sequence: SkippingSequence) : this(
        6, sequence.source.iterator(), sequence.count
    )

    override fun hasNext(): Boolean = when (kind) {

        0 -> index > 0

        // Kinds 1 to 4 stop once the index reaches the array size.
        1 -> index < (source as ByteArray).size
        2 -> index < (source as IntArray).size
        3 -> index < (source as LongArray).size
        4 -> index < (source as ShortArray).size

        5 -> index < (source as IndexedStore<*>).size()

        else -> (source as Iterator<*>).run {
            // Skipping happens lazily in whichever of hasNext or next runs first and leaves index
            // at 0, so later calls skip nothing. With a count of 2 over a, b, c, the first call
            // consumes a and b, and c is returned next.
            while (index > 0 && hasNext()) {
                next()
                index--
            }

            hasNext()
        }
    }

    override fun next(): Any? = when (kind) {

        0 -> (source as ElementSource).run {
            // The post-decrement reads the remaining count before lowering it, so with 3 elements
            // the reads are at 0, 1 and 2.
            elementAt(elementCount() - index--)
        }

        // Inside run, this holds the index from before the increment, so the element read is the
        // one at the old position. The bounds check throws with that index as the message.
        1 -> index.run {
            if (this >= (source as ByteArray).size) {
                throw NoSuchElementException(index.toString())
            }
            index++

            PremiumPlanObserver(source[this])
        }

        2 -> index.run {
            if (this >= (source as IntArray).size) {
                throw NoSuchElementException(index.toString())
            }
            index++

            ScrollEvent(source[this])
        }

        3 -> index.run {
            if (this >= (source as LongArray).size) {
                throw NoSuchElementException(index.toString())
            }
            index++

            AdErrorCallback(source[this])
        }

        4 -> index.run {
            if (this >= (source as ShortArray).size) {
                throw NoSuchElementException(index.toString())
            }
            index++

            PrayerUiState(source[this])
        }

        // Unlike the array kinds, no bounds check is made here before valueAt.
        5 -> (source as IndexedStore<*>).valueAt(index++)

        else -> (source as Iterator<*>).run {
            while (index > 0 && hasNext()) {
                next()
                index--
            }

            // When the sequence is exhausted, the underlying iterator's next decides what happens.
            next()
        }
    }
}

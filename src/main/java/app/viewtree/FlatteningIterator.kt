/*
 * Flattens a tree into a depth-first pre-order stream. Each item is returned, and if transform
 * gives a non-empty iterator for it, that iterator becomes current while the parent's iterator
 * waits on a stack.
 */
package app.viewtree

internal class FlatteningIterator<T>(
    iterator: Iterator<T>,
    private val transform: (T) -> Iterator<T>?,
) : Iterator<T> {
    private val stack =  ArrayList<Iterator<T>>()
    private var current: Iterator<T> = iterator

    override fun hasNext(): Boolean = current.hasNext()

    override fun next(): T {
        val nextItem = current.next()
        val transformedIterator = transform(nextItem)
        if (transformedIterator != null && transformedIterator.hasNext()) {
            stack.add(current)
            current = transformedIterator
            return nextItem
        }
        // After a leaf, exhausted levels are popped, so hasNext, which checks only current, sees
        // the next pending sibling.
        while (!current.hasNext() && stack.isNotEmpty()) {
            current = stack.last()
            stack.removeLast()
        }
        return nextItem
    }
}

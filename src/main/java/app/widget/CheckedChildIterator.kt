/*
 * Iterates a ViewGroup's children by index and throws ConcurrentModificationException if the child
 * count differs from the count at construction. A swap that keeps the count goes unnoticed.
 */
package app.widget

import android.view.View
import android.view.ViewGroup

internal class CheckedChildIterator(private val group: ViewGroup) : Iterator<View> {
    private val expectedCount = group.childCount
    private var index = 0

    override fun hasNext(): Boolean {
        if (expectedCount != group.childCount) throw ConcurrentModificationException()
        return index < expectedCount
    }

    override fun next(): View {
        if (!hasNext()) throw NoSuchElementException()
        return group.getChildAt(index++)
    }
}

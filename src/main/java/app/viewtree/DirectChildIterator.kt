/*
 * Walks a ViewGroup's direct children by index; remove() steps the index back before deleting the
 * last returned child, so the child after it is not skipped.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

internal class DirectChildIterator(private val group: ViewGroup) : MutableIterator<View> {
    private var index = 0

    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View {
        val childAt = group.getChildAt(index++)
        return childAt ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        group.removeViewAt(--index)
    }
}

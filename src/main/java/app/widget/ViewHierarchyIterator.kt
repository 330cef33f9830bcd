/*
 * Walks every descendant of a view depth first in pre-order, without recursion. The starting view
 * itself is not returned, since the first level iterates its children. For a root R with children
 * B (holding C) and D, the order is B, C, D.
 */
package app.widget

import android.view.View
import android.view.ViewGroup

internal class ViewHierarchyIterator(initialView: View) : Iterator<View> {
    private val stack = arrayListOf<Sequence<*>>(MultiSourceSequence(initialView))
    private var current: Iterator<*> = stack.removeLast().iterator()

    override fun hasNext(): Boolean {
        // Levels are popped until one has views left, since exhausted sibling levels may be pushed.
        while (!current.hasNext() && stack.isNotEmpty()) {
            current = stack.removeLast().iterator()
        }
        return current.hasNext()
    }

    override fun next(): View {
        if (!hasNext()) throw NoSuchElementException()
        val nextView = current.next() as View
        if (nextView is ViewGroup && nextView.childCount > 0) {
            // The partly used sibling iterator is saved as a one-shot sequence. When hasNext pops
            // it, it calls iterator() on it, which resumes from the next sibling.
            stack.add(current.asSequence())
            current = MultiSourceSequence(nextView).iterator()
        }
        return nextView
    }
}

package app.viewtree

import android.view.View
import android.view.ViewGroup

// Yields the view itself, then every descendant when it is a ViewGroup.
suspend fun SequenceScope<View>.walkView(view: View) {
    yield(view)
    val viewGroup = view as? ViewGroup
    if (viewGroup != null) {
        // Descendants come depth-first, with each group before its own children.
        yieldAll(FlatteningIterator(DirectChildIterator(viewGroup), ViewGroupChildrenFunction))
    }
}

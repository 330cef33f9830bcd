/*
 * Maps a view to an iterator over its direct children, or to null for a non-group view, for use by
 * FlatteningIterator.
 */
package app.viewtree

import android.view.View
import android.view.ViewGroup

object ViewGroupChildrenFunction : (View) -> Iterator<View>? {
    override fun invoke(view: View): Iterator<View>? {
        val viewGroup = view as? ViewGroup
        return if (viewGroup != null) DirectChildIterator(viewGroup) else null
    }
}

/*
 * Lazily builds a sequence over one of several sources, chosen by kind. Each iterator() call makes
 * a fresh iterator from the stored source. The exception is any kind other than 0 to 3, which
 * returns the same stored iterator every time.
 */
package app.widget

import android.view.View
import android.view.ViewGroup
import app.io.ReaderLinesIterator
import java.io.BufferedReader

// kind picks the source: 0 a view's children, 1 a CharSequence, 2 a reader, 3 a sequence block, else a ready iterator
internal class MultiSourceSequence(private val source: Any, private val kind: Int) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = when (kind) {
        2 -> ReaderLinesIterator(this)
        1 -> kotlin.text.d_2(source as CharSequence)
        0 -> {
            val viewGroup = source as View
            // A plain View has no children, so it yields an empty iterator.
            if (viewGroup !is ViewGroup) emptyList<View>().iterator()
            else CheckedChildIterator(viewGroup)
        }
        3 -> kotlin.sequences.iterator(source as suspend SequenceScope<Any?>.() -> Unit)
        else -> source as Iterator<Any?>
    }

    constructor(view: View) : this(view, 0)
    constructor(reader: BufferedReader) : this(reader, 2)
    constructor(block: suspend SequenceScope<Any?>.() -> Unit) : this(block, 3)
}

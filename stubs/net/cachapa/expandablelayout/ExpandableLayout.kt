// Stands in for ExpandableLayout of the net.cachapa expandablelayout library, which no package
// registry reached here serves: a FrameLayout that shows or hides its children.
package net.cachapa.expandablelayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class ExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var isExpanded: Boolean = false
        private set

    /** Told the new fraction (1 shown, 0 hidden) and state (1 expanded, 0 collapsed) on each change. */
    fun interface OnExpansionUpdateListener {
        fun onExpansionUpdate(expansionFraction: Float, state: Int)
    }

    private var expansionListener: OnExpansionUpdateListener? = null

    fun setOnExpansionUpdateListener(listener: OnExpansionUpdateListener?) {
        expansionListener = listener
    }

    init {
        visibility = View.GONE
    }

    fun setExpanded(expand: Boolean) {
        isExpanded = expand
        visibility = if (expand) View.VISIBLE else View.GONE
        expansionListener?.onExpansionUpdate(if (expand) 1f else 0f, if (expand) 1 else 0)
    }

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    fun toggle() = setExpanded(!isExpanded)
}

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

    init {
        visibility = View.GONE
    }

    fun setExpanded(expand: Boolean) {
        isExpanded = expand
        visibility = if (expand) View.VISIBLE else View.GONE
    }

    fun expand() = setExpanded(true)

    fun collapse() = setExpanded(false)

    fun toggle() = setExpanded(!isExpanded)
}

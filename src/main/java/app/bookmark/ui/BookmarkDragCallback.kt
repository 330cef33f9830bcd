package app.bookmark.ui

import android.util.Log
import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView
import app.ui.scroll.ItemTouchCallback
import app.ui.scroll.ItemViewHolder
import app.viewtree.ViewCompatHelper
import app.viewtree.ViewTagHolder
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlin.jvm.internal.Ref

/**
 * Drag callback for the bookmark list: resets the dragged view and reports the move to the view model.
 */
class BookmarkDragCallback(val fromPosition: Ref.IntRef, val toPosition: Ref.IntRef, val fragment: CleanBookMarkFragment):
    ItemTouchCallback() {

    init {
        cachedMaxScrollSpeed = -1
        defaultDragDirs = 3
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: ItemViewHolder
    ) {
        val view = viewHolder.itemView
        // The elevation saved under this tag when the drag began is restored only if it is a
        // Float.
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            val viewMap = ViewTagHolder.viewMap
            ViewCompatHelper.setElevation(view, tag)
        }
        // The tag is cleared in every case, so the next drag saves a fresh elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, null as Any?)
        // The translation is reset so a recycled view is not left offset.
        view.setTranslationX(0.0f)
        view.setTranslationY(0.0f)
        val itemView: ItemViewHolder = viewHolder
        val view2 = itemView.itemView
        if (view2 != null) {
            view2.setAlpha(1.0f)
        }
        Log.d(
            "cvrrrr",
            "item moved " + fromPosition.element + " " + toPosition.element
        )
        // -1 marks an unset position; the move is reported only when both ends are set. The refs
        // are not reset here.
        if (fromPosition.element != -1) {
            if (toPosition.element != -1) {
                fragment.viewModel.onEvent(ItemMovedEvent(fromPosition.element, toPosition.element))
            }

        }
    }

}

package app.bookmark.ui

import android.util.Log
import androidx.recyclerview.R
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import free.alquran.holyquran.architecture.presentation.features.bookmark.CleanBookMarkFragment
import kotlin.jvm.internal.Ref

/**
 * Drag callback for the bookmark list: resets the dragged view and reports the move to the view model.
 */
class BookmarkDragCallback(val fromPosition: Ref.IntRef, val toPosition: Ref.IntRef, val fragment: CleanBookMarkFragment):
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    /**
     * Keeps the first position of the drag and the latest target, and moves the row on screen; the
     * list itself is reordered once the drag ends (clearView).
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        if (fromPosition.element == -1) {
            fromPosition.element = viewHolder.bindingAdapterPosition
        }
        toPosition.element = target.bindingAdapterPosition
        recyclerView.adapter?.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    // A new drag starts with both positions unset.
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            fromPosition.element = -1
            toPosition.element = -1
        }
    }

    // No swipe directions are set, so this is never called.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) {
        val view = viewHolder.itemView
        // The elevation saved under this tag when the drag began is restored only if it is a
        // Float.
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)
        if (tag is Float) {
            ViewCompat.setElevation(view, tag)
        }
        // The tag is cleared in every case, so the next drag saves a fresh elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, null as Any?)
        // The translation is reset so a recycled view is not left offset.
        view.setTranslationX(0.0f)
        view.setTranslationY(0.0f)
        val itemView: RecyclerView.ViewHolder = viewHolder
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
                fragment.bookmarkViewModel.onEvent(ItemMovedEvent(fromPosition.element, toPosition.element))
            }

        }
    }

}

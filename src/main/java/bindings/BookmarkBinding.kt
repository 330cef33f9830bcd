package bindings

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The bookmark screen role of ViewBindingHolder (kind 3), on its own: the views of
 * fragment_book_mark the screen and its collectors use.
 */
class BookmarkBinding(
    val root: ConstraintLayout,
    val btnAddBookMark: FloatingActionButton,
    val emptyView: TextView,
    val ivBillingBookmark: ImageView,
    val rvBookMark: RecyclerView,
    val ivToolbar: ImageView
)

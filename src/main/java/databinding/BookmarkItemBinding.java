/*
 * Holds the ten views of one bookmark row so the adapter can reach each one by field instead of
 * searching the row again. The adapter looks the views up itself and passes them in constructor
 * order, root first; getRoot hands back the row container.
 */
package databinding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.github.ybq.android.spinkit.SpinKitView;

/** Views of bookmark_layout, one row of the bookmarks list (app.calendar3.BookmarkAdapter). */
public final class BookmarkItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final AppCompatTextView BookMarkedItemPageNo;

    @NonNull
    public final AppCompatTextView qari;

    @NonNull
    public final AppCompatImageView arabicImage;

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final AppCompatImageView deletebutton;

    @NonNull
    public final ImageView imgBook;

    @NonNull
    public final SpinKitView ivPlaying;

    @NonNull
    public final AppCompatTextView txtTimeBk;

    /** The adapter builds it from the views it looked up itself, root first. */
    public BookmarkItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView name,
            @NonNull AppCompatTextView BookMarkedItemPageNo, @NonNull AppCompatTextView qari,
            @NonNull AppCompatImageView arabicImage, @NonNull ImageView btnPlay,
            @NonNull AppCompatImageView deletebutton, @NonNull ImageView imgBook,
            @NonNull SpinKitView ivPlaying, @NonNull AppCompatTextView txtTimeBk) {
        // Fields are assigned as given. @NonNull is not checked at run time, so each caller must
        // pass every view, or later use of a field fails.
        this.rootView = rootView;
        this.name = name;
        this.BookMarkedItemPageNo = BookMarkedItemPageNo;
        this.qari = qari;
        this.arabicImage = arabicImage;
        this.btnPlay = btnPlay;
        this.deletebutton = deletebutton;
        this.imgBook = imgBook;
        this.ivPlaying = ivPlaying;
        this.txtTimeBk = txtTimeBk;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout passed in first, which is the whole row rather than any
        // child view.
        return rootView;
    }
}

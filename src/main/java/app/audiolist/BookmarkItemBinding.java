/*
 * Holds typed references to the views of the audio_item_with_bookmark row, so list code reads them
 * as fields instead of searching the tree each time. inflate builds the view tree from the layout
 * and hands it to bind. bind looks up each required child by id once, in a fixed order, and throws
 * on the first one that is absent. The constructor is private, so inflate and bind are the only
 * ways to get an instance, and every field is non-null afterwards.
 */
package app.audiolist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of audio_item_with_bookmark, one row of the list with a bookmark toggle. */
public final class BookmarkItemBinding {
    /**
     * The view that bind was given, cast to FrameLayout; getRoot returns it so callers can add it
     * to a parent or reuse it.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout itemLayout;

    @NonNull
    public final TextView paraNumber;

    @NonNull
    public final TextView paraName;

    @NonNull
    public final ImageView surahArabic;

    @NonNull
    public final ImageView imgDownloadStatus;

    @NonNull
    public final LinearLayout llProgressDownload;

    @NonNull
    public final FrameLayout frameBookmark;

    @NonNull
    public final TextView bookmarkIcon;

    private BookmarkItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout, @NonNull TextView paraNumber, @NonNull TextView paraName, @NonNull ImageView surahArabic, @NonNull ImageView imgDownloadStatus, @NonNull LinearLayout llProgressDownload, @NonNull FrameLayout frameBookmark, @NonNull TextView bookmarkIcon) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.paraNumber = paraNumber;
        this.paraName = paraName;
        this.surahArabic = surahArabic;
        this.imgDownloadStatus = imgDownloadStatus;
        this.llProgressDownload = llProgressDownload;
        this.frameBookmark = frameBookmark;
        this.bookmarkIcon = bookmarkIcon;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false, so parent supplies the layout params while adding
        // happens below only on request. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.audio_item_with_bookmark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BookmarkItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // The labeled block lets any failed lookup jump past the return to the throw, with id
        // still holding the id that failed. For example, a missing bookmark_icon leaves id at
        // R.id.bookmark_icon.
        missingId: {
            id = R.id.item_layout;
            FrameLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }
            id = R.id.para_number;
            TextView paraNumber = rootView.findViewById(id);
            if (paraNumber == null) {
                break missingId;
            }
            id = R.id.para_name;
            TextView paraName = rootView.findViewById(id);
            if (paraName == null) {
                break missingId;
            }
            id = R.id.surah_arabic;
            ImageView surahArabic = rootView.findViewById(id);
            if (surahArabic == null) {
                break missingId;
            }
            id = R.id.img_download_status;
            ImageView imgDownloadStatus = rootView.findViewById(id);
            if (imgDownloadStatus == null) {
                break missingId;
            }
            id = R.id.ll_progress_download;
            LinearLayout llProgressDownload = rootView.findViewById(id);
            if (llProgressDownload == null) {
                break missingId;
            }
            id = R.id.frame_bookmark;
            FrameLayout frameBookmark = rootView.findViewById(id);
            if (frameBookmark == null) {
                break missingId;
            }
            id = R.id.bookmark_icon;
            TextView bookmarkIcon = rootView.findViewById(id);
            if (bookmarkIcon == null) {
                break missingId;
            }
            // The cast assumes the root itself is a FrameLayout; a root of another type throws
            // ClassCastException here even when every child was found.
            return new BookmarkItemBinding((FrameLayout) rootView, itemLayout, paraNumber, paraName, surahArabic, imgDownloadStatus, llProgressDownload, frameBookmark, bookmarkIcon);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

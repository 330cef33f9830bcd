/*
 * Holds the views of one playlist row and can only be built through inflate. inflate inflates the
 * row layout, adds it to the parent when asked, and looks up each child by id once. The adapter
 * can then set text, icons and shimmer through the fields without searching again. The root view
 * is exposed twice, through getRoot and the relativeLayout field.
 */
package app.playlist.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.facebook.shimmer.ShimmerFrameLayout;
import free.alquran.holyquran.R;

/**
 * Views of surah_playlist_item, one surah row of the player's playlist (SurahPlaylistAdapter). The
 * bookmarks list's row binding of the same name is databinding.BookmarkItemBinding.
 */
public final class BookmarkItemBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView paraNumber;

    @NonNull
    public final TextView quranParaName;

    @NonNull
    public final TextView surahNameArabic;

    @NonNull
    public final ImageView imgCloud;

    @NonNull
    public final ShimmerFrameLayout shimmerEffect;

    @NonNull
    public final ImageView ivPlaying;

    @NonNull
    public final TextView ivStream;

    /** The root, which takes the taps on the row. */
    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Private, so rows come only from inflate; it keeps the found views as given.
     */
    private BookmarkItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView paraNumber,
            @NonNull TextView quranParaName, @NonNull TextView surahNameArabic,
            @NonNull ImageView imgCloud, @NonNull ShimmerFrameLayout shimmerEffect,
            @NonNull ImageView ivPlaying, @NonNull TextView ivStream) {
        this.rootView = rootView;
        this.paraNumber = paraNumber;
        this.quranParaName = quranParaName;
        this.surahNameArabic = surahNameArabic;
        this.imgCloud = imgCloud;
        this.shimmerEffect = shimmerEffect;
        this.ivPlaying = ivPlaying;
        this.ivStream = ivStream;
        // relativeLayout is the same object as rootView, so a listener set through either field
        // covers the whole row.
        this.relativeLayout = rootView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BookmarkItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the row itself rather than the parent, which the cast
        // to RelativeLayout below relies on; a non-null parent still supplies the row's layout
        // params.
        View root = inflater.inflate(R.layout.surah_playlist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each id is searched in the whole row tree, root included.
        return new BookmarkItemBinding((RelativeLayout) root, root.findViewById(R.id.para_number),
                root.findViewById(R.id.quran_para_name), root.findViewById(R.id.surah_name_arabic),
                root.findViewById(R.id.img_cloud), root.findViewById(R.id.shimmer_effect),
                root.findViewById(R.id.iv_playing), root.findViewById(R.id.iv_stream));
    }
}

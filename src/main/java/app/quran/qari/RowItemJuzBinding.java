/*
 * Binds the row_item_juz layout to typed fields: inflate builds the row detached and passes its
 * root to bind, which finds nine required views in field order and either returns the holder or
 * throws NullPointerException naming the first id that is absent. The root must be a LinearLayout.
 */
package app.quran.qari;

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

/** Views of row_item_juz. */
public final class RowItemJuzBinding {
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns this same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arabicBookmarkImage;

    @NonNull
    public final ImageView arabicImage;

    @NonNull
    public final FrameLayout bookmarkFrame;

    @NonNull
    public final TextView bookmarkText;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final LinearLayout pageNoLayout;

    @NonNull
    public final TextView paraName;

    @NonNull
    public final TextView paraNumber;

    @NonNull
    public final TextView paraPage;

    /**
     * Private, so a RowItemJuzBinding exists only after bind has found all nine views; arguments
     * are positional and several share a type, so bind's call must keep this order.
     */
    private RowItemJuzBinding(@NonNull LinearLayout rootView, @NonNull ImageView arabicBookmarkImage, @NonNull ImageView arabicImage, @NonNull FrameLayout bookmarkFrame, @NonNull TextView bookmarkText, @NonNull LinearLayout infoLayout, @NonNull LinearLayout pageNoLayout, @NonNull TextView paraName, @NonNull TextView paraNumber, @NonNull TextView paraPage) {
        this.rootView = rootView;
        this.arabicBookmarkImage = arabicBookmarkImage;
        this.arabicImage = arabicImage;
        this.bookmarkFrame = bookmarkFrame;
        this.bookmarkText = bookmarkText;
        this.infoLayout = infoLayout;
        this.pageNoLayout = pageNoLayout;
        this.paraName = paraName;
        this.paraNumber = paraNumber;
        this.paraPage = paraPage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowItemJuzBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater drops the root's layout_ attributes; the three-argument form
        // with a container keeps them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemJuzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself; the addView that follows
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_item_juz, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * On success every field is non-null; on failure nothing is built, and the caller gets the
     * exception instead of a partial binding.
     */
    @NonNull
    public static RowItemJuzBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            // Checked first, so when several ids are absent only the earliest in this order is
            // named.
            id = R.id.arabicBookmarkImage;
            ImageView arabicBookmarkImage = rootView.findViewById(id);
            if (arabicBookmarkImage == null) {
                break missingId;
            }
            id = R.id.arabicImage;
            ImageView arabicImage = rootView.findViewById(id);
            if (arabicImage == null) {
                break missingId;
            }
            id = R.id.bookmarkFrame;
            FrameLayout bookmarkFrame = rootView.findViewById(id);
            if (bookmarkFrame == null) {
                break missingId;
            }
            id = R.id.bookmarkText;
            TextView bookmarkText = rootView.findViewById(id);
            if (bookmarkText == null) {
                break missingId;
            }
            id = R.id.infoLayout;
            LinearLayout infoLayout = rootView.findViewById(id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.pageNoLayout;
            LinearLayout pageNoLayout = rootView.findViewById(id);
            if (pageNoLayout == null) {
                break missingId;
            }
            id = R.id.paraName;
            TextView paraName = rootView.findViewById(id);
            if (paraName == null) {
                break missingId;
            }
            id = R.id.paraNumber;
            TextView paraNumber = rootView.findViewById(id);
            if (paraNumber == null) {
                break missingId;
            }
            // Worked case: if only paraPage is absent, eight lookups succeed, id becomes
            // R.id.paraPage, findViewById returns null, and the message ends with id/paraPage.
            id = R.id.paraPage;
            TextView paraPage = rootView.findViewById(id);
            if (paraPage == null) {
                break missingId;
            }
            // The LinearLayout cast runs only after all the lookups, so a root of another type
            // gives ClassCastException even with every child present.
            return new RowItemJuzBinding((LinearLayout) rootView, arabicBookmarkImage, arabicImage, bookmarkFrame, bookmarkText, infoLayout, pageNoLayout, paraName, paraNumber, paraPage);
        }
        // Reached only through break, with id still holding the failed lookup's id, which
        // getResourceName turns into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the layout_quran_versions card, so callers skip repeated
 * id lookups. Either inflate overload builds the view tree and hands it to bind. A caller with a
 * card that is already inflated can call bind directly. bind finds four child views by id and
 * throws a NullPointerException naming the first one that is absent. The root doubles as
 * layoutFontType, so both fields point at one ConstraintLayout.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of layout_quran_versions. */
public final class LayoutQuranVersionsBinding {
    /**
     * The inflated root, returned by getRoot; bind casts the view it is given to ConstraintLayout,
     * so a layout with a different root type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFont;

    /** The card itself: the layout's root, whose id an include replaces. */
    @NonNull
    public final ConstraintLayout layoutFontType;

    @NonNull
    public final TextView textCountryInfo;

    @NonNull
    public final TextView textDownloaded;

    @NonNull
    public final TextView textFontName;

    private LayoutQuranVersionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFont, @NonNull TextView textCountryInfo, @NonNull TextView textDownloaded, @NonNull TextView textFontName) {
        this.rootView = rootView;
        this.layoutFontType = rootView;
        this.imageFont = imageFont;
        this.textCountryInfo = textCountryInfo;
        this.textDownloaded = textDownloaded;
        this.textFontName = textFontName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutQuranVersionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent, and nothing is
        // attached; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQuranVersionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the call returns the layout's own root rather than the
        // parent, while a given parent still supplies layout params; attaching, when asked, is
        // done by hand below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_quran_versions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuranVersionsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each lookup stores its id before searching, so breaking out of this labeled block skips
        // the return and lands on the throw with the id of the view that was missing.
        missingId: {
            id = R.id.imageFont;
            ImageView imageFont = rootView.findViewById(id);
            if (imageFont == null) {
                break missingId;
            }
            id = R.id.textCountryInfo;
            TextView textCountryInfo = rootView.findViewById(id);
            if (textCountryInfo == null) {
                break missingId;
            }
            id = R.id.textDownloaded;
            TextView textDownloaded = rootView.findViewById(id);
            if (textDownloaded == null) {
                break missingId;
            }
            id = R.id.textFontName;
            TextView textFontName = rootView.findViewById(id);
            if (textFontName == null) {
                break missingId;
            }
            return new LayoutQuranVersionsBinding((ConstraintLayout) rootView, imageFont, textCountryInfo, textDownloaded, textFontName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds fragment_quran, under a ConstraintLayout root, to six typed views: two ConstraintLayout
 * sections, two TextViews and two ImageViews. inflate creates the tree and always routes through
 * bind. bind checks the six ids in declaration order and either builds the binding at once or
 * throws a NullPointerException naming the first absent id, so a returned binding never holds a
 * null view.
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

/** Views of fragment_quran. */
public final class FragmentQuranBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layoutContinueRading;

    @NonNull
    public final ConstraintLayout layoutStartNow;

    @NonNull
    public final TextView paraNumber;

    @NonNull
    public final TextView resumePage;

    @NonNull
    public final ImageView resumeTitle;

    @NonNull
    public final ImageView startTitle;

    private FragmentQuranBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutContinueRading, @NonNull ConstraintLayout layoutStartNow, @NonNull TextView paraNumber, @NonNull TextView resumePage, @NonNull ImageView resumeTitle, @NonNull ImageView startTitle) {
        this.rootView = rootView;
        this.layoutContinueRading = layoutContinueRading;
        this.layoutStartNow = layoutStartNow;
        this.paraNumber = paraNumber;
        this.resumePage = resumePage;
        this.resumeTitle = resumeTitle;
        this.startTitle = startTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuranBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attach, which leaves the caller to add
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuranBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is given only for layout params. Attach stays false so the returned view is this
        // layout's root, and the addView below needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_quran, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuranBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Lookups run in a fixed order and stop at the first miss. If paraNumber is absent,
        // resumePage, resumeTitle and startTitle are never searched, and the message names
        // paraNumber.
        missingId: {
            id = R.id.layoutContinueRading;
            ConstraintLayout layoutContinueRading = rootView.findViewById(id);
            if (layoutContinueRading == null) {
                break missingId;
            }
            id = R.id.layoutStartNow;
            ConstraintLayout layoutStartNow = rootView.findViewById(id);
            if (layoutStartNow == null) {
                break missingId;
            }
            id = R.id.paraNumber;
            TextView paraNumber = rootView.findViewById(id);
            if (paraNumber == null) {
                break missingId;
            }
            id = R.id.resumePage;
            TextView resumePage = rootView.findViewById(id);
            if (resumePage == null) {
                break missingId;
            }
            id = R.id.resumeTitle;
            ImageView resumeTitle = rootView.findViewById(id);
            if (resumeTitle == null) {
                break missingId;
            }
            id = R.id.startTitle;
            ImageView startTitle = rootView.findViewById(id);
            if (startTitle == null) {
                break missingId;
            }
            // Only reached after all six finds succeed. rootView must itself be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new FragmentQuranBinding((ConstraintLayout) rootView, layoutContinueRading, layoutStartNow, paraNumber, resumePage, resumeTitle, startTitle);
        }
        // The numeric id is converted to its full resource name so the message reads, for example,
        // as one ending in id/startTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds fragment_ramadan_calender, rooted at a ConstraintLayout, to two ImageViews, an inner
 * ConstraintLayout, a ProgressBar and a RecyclerView. bind walks nested null checks in a fixed
 * order and builds the binding if every view exists. Otherwise it falls through to a
 * NullPointerException naming the last id tried, which is the first one missing.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import free.alquran.holyquran.R;

/** Views of fragment_ramadan_calender. */
public final class FragmentRamadanCalenderBinding {
    private final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final ConstraintLayout imageLayout;
    public final ImageView openHijriAdjustment;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewCalender;

    /**
     * Public, unlike the private constructors of the other bindings here, so a binding can be
     * built straight from views with no lookups or null checks.
     */
    public FragmentRamadanCalenderBinding(ConstraintLayout rootView, ImageView btnBack, ConstraintLayout imageLayout, ImageView openHijriAdjustment, ProgressBar progressBar, RecyclerView recyclerViewCalender) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.imageLayout = imageLayout;
        this.openHijriAdjustment = openHijriAdjustment;
        this.progressBar = progressBar;
        this.recyclerViewCalender = recyclerViewCalender;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRamadanCalenderBinding inflate(LayoutInflater inflater) {
        // No-parent shorthand; the caller attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }

    public static FragmentRamadanCalenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root, not parent, reaches bind. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ramadan_calender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRamadanCalenderBinding bind(View rootView) {
        int id;
        id = R.id.btnBack;
        ImageView btnBack = rootView.findViewById(id);
        if (btnBack != null) {
            id = R.id.imageLayout;
            ConstraintLayout imageLayout = rootView.findViewById(id);
            if (imageLayout != null) {
                id = R.id.openHijriAdjustment;
                ImageView openHijriAdjustment = rootView.findViewById(id);
                if (openHijriAdjustment != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = rootView.findViewById(id);
                    if (progressBar != null) {
                        id = R.id.recyclerViewCalender;
                        RecyclerView recyclerViewCalender = rootView.findViewById(id);
                        if (recyclerViewCalender != null) {
                            // textQuranVersion and topHeadingLayout must be present for bind to
                            // succeed. They are only tested for existence and are not kept in any
                            // field.
                            id = R.id.textQuranVersion;
                            if (rootView.findViewById(id) != null) {
                            id = R.id.topHeadingLayout;
                            if (rootView.findViewById(id) != null) {
                            return new FragmentRamadanCalenderBinding((ConstraintLayout) rootView, btnBack, imageLayout, openHijriAdjustment, progressBar, recyclerViewCalender);
                            }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any check above fails. For example, id equals R.id.progressBar if the
        // first three views exist and progressBar does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

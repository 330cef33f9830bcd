/*
 * Binds the paywall layout's views for the code that shows the paywall: inflate inflates
 * R.layout.paywall and passes the root to bind, which looks up each required child by id and
 * builds the binding only when all nine are found. The root is cast to ConstraintLayout and kept
 * private, reachable through getRoot. The first view not found stops the lookup and throws a
 * NullPointerException naming that view's resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import free.alquran.holyquran.R;

/** Views of paywall. */
public final class PaywallBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnStartTrial;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View dot1;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot3;

    @NonNull
    public final ViewPager2 heroPager;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvCtaLabel;

    @NonNull
    public final TextView tvPrice;

    /**
     * Private, so a binding only comes from bind (directly or through inflate), which has already
     * checked every view for null.
     */
    private PaywallBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnStartTrial, @NonNull ConstraintLayout container, @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull ViewPager2 heroPager, @NonNull ImageView ivClose, @NonNull TextView tvCtaLabel, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.btnStartTrial = btnStartTrial;
        this.container = container;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.heroPager = heroPager;
        this.ivClose = ivClose;
        this.tvCtaLabel = tvCtaLabel;
        this.tvPrice = tvPrice;
    }

    /**
     * Returns the root view that inflate or bind received.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached and then added by hand, so bind gets the layout's
        // own root; inflating it attached would return the parent instead. With attachToParent
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaywallBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // The labeled block lets every failed lookup break out to one shared throw below, with id
        // still holding the id that was not found.
        missingId: {
            id = R.id.btnStartTrial;
            ConstraintLayout btnStartTrial = rootView.findViewById(id);
            if (btnStartTrial == null) {
                break missingId;
            }
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            id = R.id.dot1;
            View dot1 = rootView.findViewById(id);
            if (dot1 == null) {
                break missingId;
            }
            id = R.id.dot2;
            View dot2 = rootView.findViewById(id);
            if (dot2 == null) {
                break missingId;
            }
            id = R.id.dot3;
            View dot3 = rootView.findViewById(id);
            if (dot3 == null) {
                break missingId;
            }
            id = R.id.heroPager;
            ViewPager2 heroPager = rootView.findViewById(id);
            if (heroPager == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tvCtaLabel;
            TextView tvCtaLabel = rootView.findViewById(id);
            if (tvCtaLabel == null) {
                break missingId;
            }
            id = R.id.tvPrice;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; a root that is not a ConstraintLayout
            // fails this cast.
            return new PaywallBinding((ConstraintLayout) rootView, btnStartTrial, container, dot1, dot2, dot3, heroPager, ivClose, tvCtaLabel, tvPrice);
        }
        // getResourceName gives the id's full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

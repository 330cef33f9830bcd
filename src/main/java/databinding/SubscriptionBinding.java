/*
 * Binds the views of the activity_subscription31_percent_offer layout to typed fields. A caller
 * either inflates the layout through inflate or passes an already inflated root to bind. bind
 * finds the purchase button, the cancel icon, the monthly and yearly rows and the text views by
 * id. It either returns one binding that holds them all or throws a NullPointerException naming
 * the first id that is missing. The binding keeps no state beyond these fixed references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of activity_subscription31_percent_offer. */
public final class SubscriptionBinding {
    /**
     * The view given to bind, kept as the layout's ConstraintLayout root and handed out by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnPurchase;

    @NonNull
    public final ImageView cancelPremium;

    @NonNull
    public final RelativeLayout rlMonthly;

    @NonNull
    public final RelativeLayout rlYearly;

    @NonNull
    public final TextView textRestore;

    @NonNull
    public final TextView textSubsDetail;

    @NonNull
    public final TextView textTerms;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvYear;

    /**
     * Private, so a binding exists only after bind has found all nine children.
     */
    private SubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPurchase, @NonNull ImageView cancelPremium, @NonNull RelativeLayout rlMonthly, @NonNull RelativeLayout rlYearly, @NonNull TextView textRestore, @NonNull TextView textSubsDetail, @NonNull TextView textTerms, @NonNull TextView tvMonth, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.btnPurchase = btnPurchase;
        this.cancelPremium = cancelPremium;
        this.rlMonthly = rlMonthly;
        this.rlYearly = rlYearly;
        this.textRestore = textRestore;
        this.textSubsDetail = textSubsDetail;
        this.textTerms = textTerms;
        this.tvMonth = tvMonth;
        this.tvYear = tvYear;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a container and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout's own root; attaching is
        // done by hand below, which keeps bind searching the right tree either way.
        View root = inflater.inflate(R.layout.activity_subscription31_percent_offer, parent, false);
        if (attachToParent) {
            // This throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscriptionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // The labelled block gives every lookup one shared exit: break jumps to the error path
        // with id holding the view that failed.
        missingId: {
            // Lookups run in this order, so when several views are missing, the exception reports
            // btnPurchase before the others.
            id = R.id.btnPurchase;
            TextView btnPurchase = rootView.findViewById(id);
            if (btnPurchase == null) {
                break missingId;
            }
            id = R.id.cancelPremium;
            ImageView cancelPremium = rootView.findViewById(id);
            if (cancelPremium == null) {
                break missingId;
            }
            id = R.id.rlMonthly;
            RelativeLayout rlMonthly = rootView.findViewById(id);
            if (rlMonthly == null) {
                break missingId;
            }
            id = R.id.rlYearly;
            RelativeLayout rlYearly = rootView.findViewById(id);
            if (rlYearly == null) {
                break missingId;
            }
            id = R.id.textRestore;
            TextView textRestore = rootView.findViewById(id);
            if (textRestore == null) {
                break missingId;
            }
            id = R.id.textSubsDetail;
            TextView textSubsDetail = rootView.findViewById(id);
            if (textSubsDetail == null) {
                break missingId;
            }
            id = R.id.textTerms;
            TextView textTerms = rootView.findViewById(id);
            if (textTerms == null) {
                break missingId;
            }
            id = R.id.tvMonth;
            TextView tvMonth = rootView.findViewById(id);
            if (tvMonth == null) {
                break missingId;
            }
            id = R.id.tvYear;
            TextView tvYear = rootView.findViewById(id);
            if (tvYear == null) {
                break missingId;
            }
            // Reached only when all nine lookups succeeded; the cast fails if the layout's root is
            // not a ConstraintLayout.
            return new SubscriptionBinding((ConstraintLayout) rootView, btnPurchase, cancelPremium, rlMonthly, rlYearly, textRestore, textSubsDetail, textTerms, tvMonth, tvYear);
        }
        // The int id is turned into its resource name so that the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException, matching the null that findViewById returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

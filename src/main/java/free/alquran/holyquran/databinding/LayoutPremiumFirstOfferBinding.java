/*
 * Wraps the fourteen child views of layout_premium_first_offer and its root in final fields, so
 * callers can set prices and titles and wire buttons without their own lookups. Inflating goes
 * through bind, which checks every required id in the order written and throws naming the first
 * one it cannot find. The two card fields are typed as ConstraintLayout and the rest as TextView
 * or ImageView; bind enforces those types at each assignment.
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

/** Views of layout_premium_first_offer. */
public final class LayoutPremiumFirstOfferBinding {
    /**
     * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cancelPremium;

    @NonNull
    public final TextView textRestore;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView continueButton;

    /**
     * Held as a ConstraintLayout, so bind requires the view under this id to be one; the same
     * holds for yearlyCard.
     */
    @NonNull
    public final ConstraintLayout monthlyCard;

    @NonNull
    public final TextView monthlyPrice;

    @NonNull
    public final TextView monthlyTitle;

    @NonNull
    public final TextView originalYearlyPrice;

    @NonNull
    public final ImageView paywallInfoButton;

    @NonNull
    public final TextView restoreButton;

    @NonNull
    public final TextView termsButton;

    @NonNull
    public final ConstraintLayout yearlyCard;

    @NonNull
    public final TextView yearlyPrice;

    @NonNull
    public final TextView yearlyTitle;

    /**
     * Takes the views in the order bind finds them, and being private it cannot receive views that
     * bind did not check.
     */
    private LayoutPremiumFirstOfferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelPremium, @NonNull TextView textRestore, @NonNull ImageView closeButton, @NonNull TextView continueButton, @NonNull ConstraintLayout monthlyCard, @NonNull TextView monthlyPrice, @NonNull TextView monthlyTitle, @NonNull TextView originalYearlyPrice, @NonNull ImageView paywallInfoButton, @NonNull TextView restoreButton, @NonNull TextView termsButton, @NonNull ConstraintLayout yearlyCard, @NonNull TextView yearlyPrice, @NonNull TextView yearlyTitle) {
        this.rootView = rootView;
        this.cancelPremium = cancelPremium;
        this.textRestore = textRestore;
        this.closeButton = closeButton;
        this.continueButton = continueButton;
        this.monthlyCard = monthlyCard;
        this.monthlyPrice = monthlyPrice;
        this.monthlyTitle = monthlyTitle;
        this.originalYearlyPrice = originalYearlyPrice;
        this.paywallInfoButton = paywallInfoButton;
        this.restoreButton = restoreButton;
        this.termsButton = termsButton;
        this.yearlyCard = yearlyCard;
        this.yearlyPrice = yearlyPrice;
        this.yearlyTitle = yearlyTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPremiumFirstOfferBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root's layout
        // params are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPremiumFirstOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false keeps the inflater from attaching; attaching happens only through addView
        // below. bind then runs on the same root either way.
        View root = inflater.inflate(R.layout.layout_premium_first_offer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPremiumFirstOfferBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break from this labeled block jumps past the return straight to the throw, and id
        // keeps the value of the lookup that failed.
        missingId: {
            id = R.id.cancelPremium;
            // findViewById is generic, so the cast to ImageView happens at this assignment. A view
            // with this id but of another class throws ClassCastException here instead of reaching
            // the null check.
            ImageView cancelPremium = rootView.findViewById(id);
            if (cancelPremium == null) {
                break missingId;
            }
            id = R.id.textRestore;
            TextView textRestore = rootView.findViewById(id);
            if (textRestore == null) {
                break missingId;
            }
            id = R.id.closeButton;
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.continueButton;
            TextView continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.monthlyCard;
            ConstraintLayout monthlyCard = rootView.findViewById(id);
            if (monthlyCard == null) {
                break missingId;
            }
            id = R.id.monthlyPrice;
            TextView monthlyPrice = rootView.findViewById(id);
            if (monthlyPrice == null) {
                break missingId;
            }
            id = R.id.monthlyTitle;
            TextView monthlyTitle = rootView.findViewById(id);
            if (monthlyTitle == null) {
                break missingId;
            }
            id = R.id.originalYearlyPrice;
            TextView originalYearlyPrice = rootView.findViewById(id);
            if (originalYearlyPrice == null) {
                break missingId;
            }
            id = R.id.paywallInfoButton;
            ImageView paywallInfoButton = rootView.findViewById(id);
            if (paywallInfoButton == null) {
                break missingId;
            }
            // Lookups run top to bottom, so the reported id is the first absent one in this order.
            // For instance, with the first nine views found and restoreButton missing, id is
            // R.id.restoreButton when the break runs, and termsButton onward are never looked up.
            id = R.id.restoreButton;
            TextView restoreButton = rootView.findViewById(id);
            if (restoreButton == null) {
                break missingId;
            }
            id = R.id.termsButton;
            TextView termsButton = rootView.findViewById(id);
            if (termsButton == null) {
                break missingId;
            }
            id = R.id.yearlyCard;
            ConstraintLayout yearlyCard = rootView.findViewById(id);
            if (yearlyCard == null) {
                break missingId;
            }
            id = R.id.yearlyPrice;
            TextView yearlyPrice = rootView.findViewById(id);
            if (yearlyPrice == null) {
                break missingId;
            }
            id = R.id.yearlyTitle;
            TextView yearlyTitle = rootView.findViewById(id);
            if (yearlyTitle == null) {
                break missingId;
            }
            // All fourteen lookups have succeeded here, but the root cast can still throw if the
            // argument is not a ConstraintLayout.
            return new LayoutPremiumFirstOfferBinding((ConstraintLayout) rootView, cancelPremium, textRestore, closeButton, continueButton, monthlyCard, monthlyPrice, monthlyTitle, originalYearlyPrice, paywallInfoButton, restoreButton, termsButton, yearlyCard, yearlyPrice, yearlyTitle);
        }
        // Reached only by a break; getResourceName turns the numeric id into a name of the form
        // package:type/entry, which ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

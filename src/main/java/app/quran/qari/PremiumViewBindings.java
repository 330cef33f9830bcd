/*
 * Holds the views of the subscription offer layout found by bind. bind looks up fifteen ids under
 * the given root in order, stops at the first missing one and throws a NullPointerException naming
 * it. The found views reach the constructor by position, so each field takes the view whose lookup
 * has the same position: titleView is btnPurchase, iconImage is cancelPremium, leftPanel and
 * rightPanel are rlMonthly and rlYearly, labelOne to labelEight are textRestore through
 * tvYearPrice, and dividerOne to dividerThree are view1 to view3.
 */
package app.quran.qari;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import free.alquran.holyquran.R;

public final class PremiumViewBindings {
    public final ConstraintLayout rootLayout;
    /**
     * Holds the btnPurchase view; the field names differ from the layout ids, so the mapping
     * follows the argument order in bind.
     */
    public final TextView titleView;
    public final ImageView iconImage;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;

    /**
     * Public and unchecked: only bind ensures that the arguments are non-null and come from the
     * same layout.
     */
    public PremiumViewBindings(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view, View view2, View view3) {
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.iconImage = imageView;
        this.leftPanel = relativeLayout;
        this.rightPanel = relativeLayout2;
        this.labelOne = textView2;
        this.labelTwo = textView3;
        this.labelThree = textView4;
        this.labelFour = textView5;
        this.labelFive = textView6;
        this.labelSix = textView7;
        this.labelSeven = textView8;
        this.labelEight = textView9;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.dividerThree = view3;
    }

    /**
     * Looks up the views of activity_subscription31_percent_offer under rootView; a missing one
     * throws, naming its id.
     */
    @NonNull
    public static PremiumViewBindings bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            // The lookup order decides which id gets reported when several are missing;
            // btnPurchase is checked first.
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
            id = R.id.tvMonthPrice;
            TextView tvMonthPrice = rootView.findViewById(id);
            if (tvMonthPrice == null) {
                break missingId;
            }
            id = R.id.tvYear;
            TextView tvYear = rootView.findViewById(id);
            if (tvYear == null) {
                break missingId;
            }
            id = R.id.tvYearOldPrice;
            TextView tvYearOldPrice = rootView.findViewById(id);
            if (tvYearOldPrice == null) {
                break missingId;
            }
            id = R.id.tvYearPrice;
            TextView tvYearPrice = rootView.findViewById(id);
            if (tvYearPrice == null) {
                break missingId;
            }
            id = R.id.view1;
            // view1 to view3 are looked up as plain View, so any view class under those ids
            // passes.
            View view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }
            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }
            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }
            // rootView is cast to ConstraintLayout, so a different root type fails with
            // ClassCastException even after all fifteen lookups succeed.
            return new PremiumViewBindings((ConstraintLayout) rootView, btnPurchase, cancelPremium, rlMonthly, rlYearly, textRestore, textSubsDetail, textTerms, tvMonth, tvMonthPrice, tvYear, tvYearOldPrice, tvYearPrice, view1, view2, view3);
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

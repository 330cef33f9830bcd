/*
 * Holds typed references to the 26 views of activity_main_new_paywall: a trial switch and its
 * RelativeLayout, purchase, restore, terms and cancel controls, two images, several plain texts,
 * three RadioButtons, and for each of weekly, monthly and yearly a ConstraintLayout row with name,
 * Desc and Price texts. inflate builds the tree and passes it to bind. bind checks each id in turn
 * through nested null checks and builds the instance only when all 26 are found; otherwise it
 * throws a NullPointerException that names the first missing id. None of the fields carries a null
 * annotation.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of activity_main_new_paywall. */
public final class ActivityMainNewPaywallBinding {
    /**
     * bind casts the root to ConstraintLayout before storing it, so every instance holds one here;
     * getRoot returns it.
     */
    private final ConstraintLayout rootView;
    /**
     * The fields follow the alphabetical order of their ids, and bind looks the views up in that
     * same order, so views of one plan are spread apart instead of grouped.
     */
    public final SwitchCompat availTrialSwitch;
    public final TextView btnPurchase;
    public final ImageView cancelPremium;
    public final RelativeLayout freeTrialView;
    public final ImageView imageView6;
    public final ImageView ivCrownBadge;
    /**
     * Each of the three plans has one ConstraintLayout here and name, Desc and Price texts below;
     * nothing in this class ties a row to its texts beyond the shared name.
     */
    public final ConstraintLayout layoutMonthly;
    public final ConstraintLayout layoutWeekly;
    public final ConstraintLayout layoutYearly;
    /**
     * The three RadioButtons are separate fields. This class does nothing to keep only one of them
     * checked; whether they exclude each other depends on their parents in the layout or on the
     * caller.
     */
    public final RadioButton selectionRadioBtn;
    public final TextView textMonthly;
    public final TextView textMonthlyDesc;
    public final TextView textMonthlyPrice;
    public final TextView textRestore;
    public final TextView textSubsDetail;
    public final TextView textTerms;
    public final TextView textWeekly;
    public final TextView textWeeklyDesc;
    public final TextView textWeeklyPrice;
    public final TextView textYearly;
    public final TextView textYearlyDesc;
    public final TextView textYearlyPrice;
    public final TextView tvHeadBottom;
    public final TextView tvNotSureYet;
    public final RadioButton weeklySelectionRadio;
    public final RadioButton yearlyRadioBtn;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup returned a view; no field of an instance is ever null.
     */
    private ActivityMainNewPaywallBinding(ConstraintLayout rootView, SwitchCompat availTrialSwitch, TextView btnPurchase, ImageView cancelPremium, RelativeLayout freeTrialView, ImageView imageView6, ImageView ivCrownBadge, ConstraintLayout layoutMonthly, ConstraintLayout layoutWeekly, ConstraintLayout layoutYearly, RadioButton selectionRadioBtn, TextView textMonthly, TextView textMonthlyDesc, TextView textMonthlyPrice, TextView textRestore, TextView textSubsDetail, TextView textTerms, TextView textWeekly, TextView textWeeklyDesc, TextView textWeeklyPrice, TextView textYearly, TextView textYearlyDesc, TextView textYearlyPrice, TextView tvHeadBottom, TextView tvNotSureYet, RadioButton weeklySelectionRadio, RadioButton yearlyRadioBtn) {
        this.rootView = rootView;
        this.availTrialSwitch = availTrialSwitch;
        this.btnPurchase = btnPurchase;
        this.cancelPremium = cancelPremium;
        this.freeTrialView = freeTrialView;
        this.imageView6 = imageView6;
        this.ivCrownBadge = ivCrownBadge;
        this.layoutMonthly = layoutMonthly;
        this.layoutWeekly = layoutWeekly;
        this.layoutYearly = layoutYearly;
        this.selectionRadioBtn = selectionRadioBtn;
        this.textMonthly = textMonthly;
        this.textMonthlyDesc = textMonthlyDesc;
        this.textMonthlyPrice = textMonthlyPrice;
        this.textRestore = textRestore;
        this.textSubsDetail = textSubsDetail;
        this.textTerms = textTerms;
        this.textWeekly = textWeekly;
        this.textWeeklyDesc = textWeeklyDesc;
        this.textWeeklyPrice = textWeeklyPrice;
        this.textYearly = textYearly;
        this.textYearlyDesc = textYearlyDesc;
        this.textYearlyPrice = textYearlyPrice;
        this.tvHeadBottom = tvHeadBottom;
        this.tvNotSureYet = tvNotSureYet;
        this.weeklySelectionRadio = weeklySelectionRadio;
        this.yearlyRadioBtn = yearlyRadioBtn;
    }

    /**
     * The same root the views were found under; add this to a container or pass it to
     * setContentView to show them.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from its XML layout_ attributes; the
     * container it is later added to supplies defaults.
     */
    public static ActivityMainNewPaywallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainNewPaywallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent without attaching, so the parent's layout params still
        // apply; the manual addView below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main_new_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view passed in must hold all 26 ids in its own tree and must itself be a
     * ConstraintLayout; the first condition is checked id by id, the second only by the cast at
     * the end.
     */
    public static ActivityMainNewPaywallBinding bind(View rootView) {
        int id;
        // Each found view opens one more nested level. A null at any level skips every lookup
        // after it and falls out of all enclosing blocks to the throw below, with id left at the
        // lookup that failed.
        id = R.id.availTrialSwitch;
        SwitchCompat availTrialSwitch = rootView.findViewById(id);
        if (availTrialSwitch != null) {
            id = R.id.btnPurchase;
            TextView btnPurchase = rootView.findViewById(id);
            if (btnPurchase != null) {
                id = R.id.cancelPremium;
                ImageView cancelPremium = rootView.findViewById(id);
                if (cancelPremium != null) {
                    id = R.id.freeTrialView;
                    RelativeLayout freeTrialView = rootView.findViewById(id);
                    if (freeTrialView != null) {
                        id = R.id.imageView6;
                        ImageView imageView6 = rootView.findViewById(id);
                        if (imageView6 != null) {
                            id = R.id.ivCrownBadge;
                            ImageView ivCrownBadge = rootView.findViewById(id);
                            if (ivCrownBadge != null) {
                                id = R.id.layoutMonthly;
                                ConstraintLayout layoutMonthly = rootView.findViewById(id);
                                if (layoutMonthly != null) {
                                    id = R.id.layoutWeekly;
                                    ConstraintLayout layoutWeekly = rootView.findViewById(id);
                                    if (layoutWeekly != null) {
                                        id = R.id.layoutYearly;
                                        ConstraintLayout layoutYearly = rootView.findViewById(id);
                                        if (layoutYearly != null) {
                                            id = R.id.selectionRadioBtn;
                                            RadioButton selectionRadioBtn = rootView.findViewById(id);
                                            if (selectionRadioBtn != null) {
                                                id = R.id.textMonthly;
                                                TextView textMonthly = rootView.findViewById(id);
                                                if (textMonthly != null) {
                                                    id = R.id.textMonthlyDesc;
                                                    TextView textMonthlyDesc = rootView.findViewById(id);
                                                    if (textMonthlyDesc != null) {
                                                        id = R.id.textMonthlyPrice;
                                                        TextView textMonthlyPrice = rootView.findViewById(id);
                                                        if (textMonthlyPrice != null) {
                                                            id = R.id.textRestore;
                                                            TextView textRestore = rootView.findViewById(id);
                                                            if (textRestore != null) {
                                                                id = R.id.textSubsDetail;
                                                                TextView textSubsDetail = rootView.findViewById(id);
                                                                if (textSubsDetail != null) {
                                                                    // Example: if textTerms is missing, the fifteen
                                                                    // lookups before it succeed, id becomes
                                                                    // R.id.textTerms, this check fails, and control
                                                                    // drops out of every enclosing block to the throw,
                                                                    // naming textTerms; the ten lookups after it are
                                                                    // never made.
                                                                    id = R.id.textTerms;
                                                                    TextView textTerms = rootView.findViewById(id);
                                                                    if (textTerms != null) {
                                                                        id = R.id.textWeekly;
                                                                        TextView textWeekly = rootView.findViewById(id);
                                                                        if (textWeekly != null) {
                                                                            id = R.id.textWeeklyDesc;
                                                                            TextView textWeeklyDesc = rootView.findViewById(id);
                                                                            if (textWeeklyDesc != null) {
                                                                                id = R.id.textWeeklyPrice;
                                                                                TextView textWeeklyPrice = rootView.findViewById(id);
                                                                                if (textWeeklyPrice != null) {
                                                                                    id = R.id.textYearly;
                                                                                    TextView textYearly = rootView.findViewById(id);
                                                                                    if (textYearly != null) {
                                                                                        id = R.id.textYearlyDesc;
                                                                                        TextView textYearlyDesc = rootView.findViewById(id);
                                                                                        if (textYearlyDesc != null) {
                                                                                            id = R.id.textYearlyPrice;
                                                                                            TextView textYearlyPrice = rootView.findViewById(id);
                                                                                            if (textYearlyPrice != null) {
                                                                                                id = R.id.tvHeadBottom;
                                                                                                TextView tvHeadBottom = rootView.findViewById(id);
                                                                                                if (tvHeadBottom != null) {
                                                                                                    id = R.id.tvNotSureYet;
                                                                                                    TextView tvNotSureYet = rootView.findViewById(id);
                                                                                                    if (tvNotSureYet != null) {
                                                                                                        id = R.id.weeklySelectionRadio;
                                                                                                        RadioButton weeklySelectionRadio = rootView.findViewById(id);
                                                                                                        if (weeklySelectionRadio != null) {
                                                                                                            id = R.id.yearlyRadioBtn;
                                                                                                            RadioButton yearlyRadioBtn = rootView.findViewById(id);
                                                                                                            if (yearlyRadioBtn != null) {
                                                                                                                // Reached only at the innermost level, so all 26
                                                                                                                // views were found. The cast throws
                                                                                                                // ClassCastException if the root is not a
                                                                                                                // ConstraintLayout, even after every lookup has
                                                                                                                // succeeded.
                                                                                                                return new ActivityMainNewPaywallBinding((ConstraintLayout) rootView, availTrialSwitch, btnPurchase, cancelPremium, freeTrialView, imageView6, ivCrownBadge, layoutMonthly, layoutWeekly, layoutYearly, selectionRadioBtn, textMonthly, textMonthlyDesc, textMonthlyPrice, textRestore, textSubsDetail, textTerms, textWeekly, textWeeklyDesc, textWeeklyPrice, textYearly, textYearlyDesc, textYearlyPrice, tvHeadBottom, tvNotSureYet, weeklySelectionRadio, yearlyRadioBtn);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The only way out of the nest besides the return above, so this line runs exactly when
        // some lookup returned null. getResourceName gives the package-qualified name, in the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception leaves bind uncaught, so inflate throws it too and no binding is returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

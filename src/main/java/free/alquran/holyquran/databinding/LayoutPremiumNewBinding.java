/*
 * Holds the views of layout_premium_new that callers use: the purchase button, three
 * ConstraintLayout sections, three radio buttons, and text views for titles, descriptions, prices,
 * restore and terms. bind walks a chain of nested ifs over thirty-three ids, eleven of which it
 * only checks for presence without keeping them in a field. If any lookup returns null, control
 * falls out of the nesting to a single throw that names the id last tried. Unlike ItemQariBinding,
 * the constructor is public, so code can also build an instance directly, without bind's checks.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import free.alquran.holyquran.R;

/** Views of layout_premium_new: the premium-screen role of app.quran.qari.PremiumScreenBinding (its first constructor), on its own. */
public final class LayoutPremiumNewBinding {
    /**
     * Top view returned by getRoot; bind sets it by casting its argument, while the public
     * constructor takes it as given.
     */
    private final ConstraintLayout rootView;
    /**
     * Like every view field here, this is final and set once, and it carries no nullness
     * annotation; only bind guarantees it is non-null.
     */
    public final TextView btnPurchase;
    public final ImageView cancelPremium;
    public final RadioButton inviteFriendsRadioBtn;
    public final ConstraintLayout layoutInviteFriends;
    public final ConstraintLayout layoutMonthly;
    public final ConstraintLayout layoutYearly;
    public final RadioButton selectionRadioBtn;
    public final TextView textFree;
    public final TextView textFreeDesc;
    public final TextView textInvite;
    public final TextView textMonthly;
    public final TextView textMonthlyDesc;
    public final TextView textMonthlyPrice;
    public final TextView textRestore;
    public final TextView textSubsDetail;
    public final TextView textTerms;
    public final TextView textYearly;
    public final TextView textYearlyDesc;
    public final TextView textYearlyPrice;
    /**
     * Typed as plain View, so bind only requires that a view with this id exists, whatever its
     * class; the same holds for view4.
     */
    public final View view3;
    public final View view4;
    public final RadioButton yearlyRadioBtn;

    /**
     * Stores each argument as given, with no null or type checks; bind is the path that guarantees
     * all twenty-two views exist.
     */
    public LayoutPremiumNewBinding(ConstraintLayout rootView, TextView btnPurchase, ImageView cancelPremium, RadioButton inviteFriendsRadioBtn, ConstraintLayout layoutInviteFriends, ConstraintLayout layoutMonthly, ConstraintLayout layoutYearly, RadioButton selectionRadioBtn, TextView textFree, TextView textFreeDesc, TextView textInvite, TextView textMonthly, TextView textMonthlyDesc, TextView textMonthlyPrice, TextView textRestore, TextView textSubsDetail, TextView textTerms, TextView textYearly, TextView textYearlyDesc, TextView textYearlyPrice, View view3, View view4, RadioButton yearlyRadioBtn) {
        this.rootView = rootView;
        this.btnPurchase = btnPurchase;
        this.cancelPremium = cancelPremium;
        this.inviteFriendsRadioBtn = inviteFriendsRadioBtn;
        this.layoutInviteFriends = layoutInviteFriends;
        this.layoutMonthly = layoutMonthly;
        this.layoutYearly = layoutYearly;
        this.selectionRadioBtn = selectionRadioBtn;
        this.textFree = textFree;
        this.textFreeDesc = textFreeDesc;
        this.textInvite = textInvite;
        this.textMonthly = textMonthly;
        this.textMonthlyDesc = textMonthlyDesc;
        this.textMonthlyPrice = textMonthlyPrice;
        this.textRestore = textRestore;
        this.textSubsDetail = textSubsDetail;
        this.textTerms = textTerms;
        this.textYearly = textYearly;
        this.textYearlyDesc = textYearlyDesc;
        this.textYearlyPrice = textYearlyPrice;
        this.view3 = view3;
        this.view4 = view4;
        this.yearlyRadioBtn = yearlyRadioBtn;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutPremiumNewBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are not derived from any
        // container and the caller must attach it.
        return inflate(inflater, null, false);
    }

    public static LayoutPremiumNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only informs layout params here. Attaching waits for the addView
        // call below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.layout_premium_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each level of nesting sets id before its lookup and enters the next level only on success. A
     * null anywhere skips every remaining lookup and falls through to the code after the nest.
     */
    public static LayoutPremiumNewBinding bind(View rootView) {
        // Holds the id of the most recent lookup. Because each assignment precedes its test, after
        // a failure it is exactly the id that was not found.
        int id;
        // Presence-only check: the result is compared with null and dropped, so the layout must
        // contain this id although no field refers to it. The same holds for endGuideline,
        // imageView, linearLayoutOptions, scrollView, startGuideline, textCancel, textPremium,
        // textPremiumReciter, topGuideline and tvMainDescription.
        id = R.id.bottomGuideline;
        if (rootView.findViewById(id) != null) {
            id = R.id.btnPurchase;
            TextView btnPurchase = rootView.findViewById(id);
            // btnPurchase is the first view kept in a field, and it is looked up only after
            // bottomGuideline was found.
            if (btnPurchase != null) {
                id = R.id.cancelPremium;
                ImageView cancelPremium = rootView.findViewById(id);
                if (cancelPremium != null) {
                    id = R.id.endGuideline;
                    if (rootView.findViewById(id) != null) {
                        id = R.id.imageView;
                        if (rootView.findViewById(id) != null) {
                            id = R.id.inviteFriendsRadioBtn;
                            // The generic findViewById casts at this assignment, so a view with
                            // this id that is not a RadioButton throws ClassCastException here
                            // instead of reaching the null test.
                            RadioButton inviteFriendsRadioBtn = rootView.findViewById(id);
                            if (inviteFriendsRadioBtn != null) {
                                id = R.id.layoutInviteFriends;
                                ConstraintLayout layoutInviteFriends = rootView.findViewById(id);
                                if (layoutInviteFriends != null) {
                                    id = R.id.layoutMonthly;
                                    ConstraintLayout layoutMonthly = rootView.findViewById(id);
                                    if (layoutMonthly != null) {
                                        id = R.id.layoutYearly;
                                        ConstraintLayout layoutYearly = rootView.findViewById(id);
                                        if (layoutYearly != null) {
                                            // Removing this id from the layout would make bind
                                            // throw even though the binding never exposes the
                                            // view, because the null test still gates every later
                                            // lookup.
                                            id = R.id.linearLayoutOptions;
                                            if (rootView.findViewById(id) != null) {
                                                id = R.id.scrollView;
                                                if (rootView.findViewById(id) != null) {
                                                    id = R.id.selectionRadioBtn;
                                                    RadioButton selectionRadioBtn = rootView.findViewById(id);
                                                    if (selectionRadioBtn != null) {
                                                        id = R.id.startGuideline;
                                                        if (rootView.findViewById(id) != null) {
                                                            id = R.id.textCancel;
                                                            // textCancel must exist for bind to succeed, but it
                                                            // is not stored, so callers cannot reach it through
                                                            // this binding.
                                                            if (rootView.findViewById(id) != null) {
                                                                id = R.id.textFree;
                                                                TextView textFree = rootView.findViewById(id);
                                                                if (textFree != null) {
                                                                    id = R.id.textFreeDesc;
                                                                    TextView textFreeDesc = rootView.findViewById(id);
                                                                    if (textFreeDesc != null) {
                                                                        id = R.id.textInvite;
                                                                        TextView textInvite = rootView.findViewById(id);
                                                                        if (textInvite != null) {
                                                                            id = R.id.textMonthly;
                                                                            TextView textMonthly = rootView.findViewById(id);
                                                                            if (textMonthly != null) {
                                                                                id = R.id.textMonthlyDesc;
                                                                                TextView textMonthlyDesc = rootView.findViewById(id);
                                                                                if (textMonthlyDesc != null) {
                                                                                    id = R.id.textMonthlyPrice;
                                                                                    TextView textMonthlyPrice = rootView.findViewById(id);
                                                                                    if (textMonthlyPrice != null) {
                                                                                        // Two presence-only checks in a row: textPremium and
                                                                                        // then textPremiumReciter must both exist before
                                                                                        // textRestore is looked up.
                                                                                        id = R.id.textPremium;
                                                                                        if (rootView.findViewById(id) != null) {
                                                                                            id = R.id.textPremiumReciter;
                                                                                            if (rootView.findViewById(id) != null) {
                                                                                                id = R.id.textRestore;
                                                                                                TextView textRestore = rootView.findViewById(id);
                                                                                                if (textRestore != null) {
                                                                                                    id = R.id.textSubsDetail;
                                                                                                    TextView textSubsDetail = rootView.findViewById(id);
                                                                                                    if (textSubsDetail != null) {
                                                                                                        id = R.id.textTerms;
                                                                                                        TextView textTerms = rootView.findViewById(id);
                                                                                                        if (textTerms != null) {
                                                                                                            id = R.id.textYearly;
                                                                                                            TextView textYearly = rootView.findViewById(id);
                                                                                                            if (textYearly != null) {
                                                                                                                id = R.id.textYearlyDesc;
                                                                                                                TextView textYearlyDesc = rootView.findViewById(id);
                                                                                                                if (textYearlyDesc != null) {
                                                                                                                    id = R.id.textYearlyPrice;
                                                                                                                    TextView textYearlyPrice = rootView.findViewById(id);
                                                                                                                    if (textYearlyPrice != null) {
                                                                                                                        // Worked trace: if every view up to textYearlyPrice
                                                                                                                        // is found but topGuideline is absent, id becomes
                                                                                                                        // R.id.topGuideline and the test fails. Every
                                                                                                                        // enclosing if then ends without a return, and the
                                                                                                                        // throw below names topGuideline; tvMainDescription
                                                                                                                        // and the three views after it are never looked up.
                                                                                                                        id = R.id.topGuideline;
                                                                                                                        if (rootView.findViewById(id) != null) {
                                                                                                                            id = R.id.tvMainDescription;
                                                                                                                            if (rootView.findViewById(id) != null) {
                                                                                                                                // view3 and view4 are requested as plain View, so a
                                                                                                                                // view of any class under these ids passes.
                                                                                                                                id = R.id.view3;
                                                                                                                                View view3 = rootView.findViewById(id);
                                                                                                                                if (view3 != null) {
                                                                                                                                    id = R.id.view4;
                                                                                                                                    View view4 = rootView.findViewById(id);
                                                                                                                                    if (view4 != null) {
                                                                                                                                        id = R.id.yearlyRadioBtn;
                                                                                                                                        RadioButton yearlyRadioBtn = rootView.findViewById(id);
                                                                                                                                        // yearlyRadioBtn is the last lookup, so its absence
                                                                                                                                        // is reported only when every other view is present.
                                                                                                                                        if (yearlyRadioBtn != null) {
                                                                                                                                            // Reached only at the innermost level, after all
                                                                                                                                            // thirty-three lookups succeeded; the cast of
                                                                                                                                            // rootView can still throw ClassCastException if the
                                                                                                                                            // root is not a ConstraintLayout.
                                                                                                                                            return new LayoutPremiumNewBinding((ConstraintLayout) rootView, btnPurchase, cancelPremium, inviteFriendsRadioBtn, layoutInviteFriends, layoutMonthly, layoutYearly, selectionRadioBtn, textFree, textFreeDesc, textInvite, textMonthly, textMonthlyDesc, textMonthlyPrice, textRestore, textSubsDetail, textTerms, textYearly, textYearlyDesc, textYearlyPrice, view3, view4, yearlyRadioBtn);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // The only code after the nesting, so it runs exactly when some lookup returned null; a
        // successful bind has already returned.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName yields a name of the form package:type/entry, so the message identifies
        // the failing view by name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

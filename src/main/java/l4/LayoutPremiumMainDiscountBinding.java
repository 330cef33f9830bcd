package l4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of layout_premium_main_discount. */
public final class LayoutPremiumMainDiscountBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView claimNowButtonMainDiscount;

    @NonNull
    public final ImageView ivCrossMainDiscount;

    @NonNull
    public final TextView privacy;

    @NonNull
    public final TextView terms;

    @NonNull
    public final TextView tvActualPriceMainDiscount;

    @NonNull
    public final TextView tvOfferPriceMainDiscount;

    @NonNull
    public final TextView discountPercentageMainDiscount;

    private LayoutPremiumMainDiscountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView claimNowButtonMainDiscount, @NonNull ImageView ivCrossMainDiscount, @NonNull TextView privacy, @NonNull TextView terms, @NonNull TextView tvActualPriceMainDiscount, @NonNull TextView tvOfferPriceMainDiscount, @NonNull TextView discountPercentageMainDiscount) {
        this.rootView = rootView;
        this.claimNowButtonMainDiscount = claimNowButtonMainDiscount;
        this.ivCrossMainDiscount = ivCrossMainDiscount;
        this.privacy = privacy;
        this.terms = terms;
        this.tvActualPriceMainDiscount = tvActualPriceMainDiscount;
        this.tvOfferPriceMainDiscount = tvOfferPriceMainDiscount;
        this.discountPercentageMainDiscount = discountPercentageMainDiscount;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPremiumMainDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPremiumMainDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_premium_main_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPremiumMainDiscountBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.claimNowButtonMainDiscount;
            TextView claimNowButtonMainDiscount = rootView.findViewById(id);
            if (claimNowButtonMainDiscount == null) {
                break missingId;
            }
            id = R.id.ivCrossMainDiscount;
            ImageView ivCrossMainDiscount = rootView.findViewById(id);
            if (ivCrossMainDiscount == null) {
                break missingId;
            }
            id = R.id.privacy;
            TextView privacy = rootView.findViewById(id);
            if (privacy == null) {
                break missingId;
            }
            id = R.id.terms;
            TextView terms = rootView.findViewById(id);
            if (terms == null) {
                break missingId;
            }
            id = R.id.tvActualPriceMainDiscount;
            TextView tvActualPriceMainDiscount = rootView.findViewById(id);
            if (tvActualPriceMainDiscount == null) {
                break missingId;
            }
            id = R.id.tvOfferPriceMainDiscount;
            TextView tvOfferPriceMainDiscount = rootView.findViewById(id);
            if (tvOfferPriceMainDiscount == null) {
                break missingId;
            }
            id = R.id.discountPercentageMainDiscount;
            TextView discountPercentageMainDiscount = rootView.findViewById(id);
            if (discountPercentageMainDiscount == null) {
                break missingId;
            }
            return new LayoutPremiumMainDiscountBinding((ConstraintLayout) rootView, claimNowButtonMainDiscount, ivCrossMainDiscount, privacy, terms, tvActualPriceMainDiscount, tvOfferPriceMainDiscount, discountPercentageMainDiscount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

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
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView cancelPremium;

    @NonNull
    public final TextView textRestore;

    private LayoutPremiumFirstOfferBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cancelPremium, @NonNull TextView textRestore) {
        this.rootView = rootView;
        this.cancelPremium = cancelPremium;
        this.textRestore = textRestore;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPremiumFirstOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPremiumFirstOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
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
        missingId: {
            id = R.id.cancelPremium;
            ImageView cancelPremium = rootView.findViewById(id);
            if (cancelPremium == null) {
                break missingId;
            }
            id = R.id.textRestore;
            TextView textRestore = rootView.findViewById(id);
            if (textRestore == null) {
                break missingId;
            }
            return new LayoutPremiumFirstOfferBinding((ConstraintLayout) rootView, cancelPremium, textRestore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the fragment_promotion layout, rooted at a ConstraintLayout, to typed fields for an
 * ImageView, an inner ConstraintLayout and two TextViews. Either inflate overload builds the tree
 * and hands its root to bind. bind looks up each view in a fixed order. It either returns a
 * binding with all four views set or throws, naming the first id it could not find.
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

/** Views of fragment_promotion. */
public final class FragmentPromotionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ConstraintLayout promotionBanner;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView25;

    private FragmentPromotionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ConstraintLayout promotionBanner, @NonNull TextView textView22, @NonNull TextView textView25) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.promotionBanner = promotionBanner;
        this.textView22 = textView22;
        this.textView25 = textView25;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand with no parent and no attach, which leaves the root detached for the caller to
        // place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here so inflate returns the layout root rather than parent. When
        // attachToParent is true, parent must be non-null before addView.
        View root = inflater.inflate(R.layout.fragment_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromotionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each failed lookup breaks out of this block, so only the throw after it runs, with id
        // still holding that view's id. For example, if ivClose is found but promotionBanner is
        // absent, id is left at R.id.promotionBanner and textView22 is never searched.
        missingId: {
            id = R.id.ivClose;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.promotionBanner;
            ConstraintLayout promotionBanner = rootView.findViewById(id);
            if (promotionBanner == null) {
                break missingId;
            }
            id = R.id.textView22;
            TextView textView22 = rootView.findViewById(id);
            if (textView22 == null) {
                break missingId;
            }
            id = R.id.textView25;
            TextView textView25 = rootView.findViewById(id);
            if (textView25 == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed. The cast requires the bound view itself
            // to be a ConstraintLayout.
            return new FragmentPromotionBinding((ConstraintLayout) rootView, ivClose, promotionBanner, textView22, textView25);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

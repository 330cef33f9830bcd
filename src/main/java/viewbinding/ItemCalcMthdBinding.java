/*
 * Holds the views of the item_calc_mthd layout as typed fields, so callers read them without
 * repeated lookups. Both inflate overloads build the layout and hand its root to bind, which finds
 * each required child by id and either returns a binding or throws naming the first id it could
 * not find. The root must itself be a ConstraintLayout, because bind casts it to one.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of item_calc_mthd. */
public final class ItemCalcMthdBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView anglesText;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView methodText;

    private ItemCalcMthdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView anglesText, @NonNull CheckBox checkBox, @NonNull ConstraintLayout container, @NonNull TextView methodText) {
        this.rootView = rootView;
        this.anglesText = anglesText;
        this.checkBox = checkBox;
        this.container = container;
        this.methodText = methodText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalcMthdBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout_ attributes
        // against, so the returned view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalcMthdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is always inflated unattached and then added by hand, so when attachToParent is
        // true the parent must not be null or the addView call throws.
        View root = inflater.inflate(R.layout.item_calc_mthd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalcMthdBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each failed lookup breaks out of this block with id still holding the missing view's id,
        // which skips the return. For example, a missing checkBox leaves id equal to
        // R.id.checkBox.
        missingId: {
            id = R.id.anglesText;
            TextView anglesText = rootView.findViewById(id);
            if (anglesText == null) {
                break missingId;
            }
            id = R.id.checkBox;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }
            id = R.id.methodText;
            TextView methodText = rootView.findViewById(id);
            if (methodText == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails here with a ClassCastException, even
            // when all four children were found.
            return new ItemCalcMthdBinding((ConstraintLayout) rootView, anglesText, checkBox, container, methodText);
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

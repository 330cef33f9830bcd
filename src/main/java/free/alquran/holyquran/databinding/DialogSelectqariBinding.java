/*
 * Wraps the ConstraintLayout root of one dialog layout and binds no child views, so getRoot is its
 * only accessor.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of dialog_selectqari. */
public final class DialogSelectqariBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private DialogSelectqariBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectqariBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectqariBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false keeps the inflated view as the layout root; with attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_selectqari, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectqariBinding bind(@NonNull View rootView) {
        // An explicit check is needed because no child lookup follows that would dereference
        // rootView. Without it, casting null succeeds and the binding would return null from
        // getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout.
        return new DialogSelectqariBinding((ConstraintLayout) rootView);
    }
}

/*
 * Holds the ConstraintLayout root of one dialog layout and its two controls, btnAddWidget and
 * btnClose. The inflate overloads create the tree and call bind, which finds both children by id
 * or throws, naming the first one missing.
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

/** Views of dialogfragment_widget. */
public final class DialogfragmentWidgetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnAddWidget;

    @NonNull
    public final ImageView btnClose;

    private DialogfragmentWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAddWidget, @NonNull ImageView btnClose) {
        this.rootView = rootView;
        this.btnAddWidget = btnAddWidget;
        this.btnClose = btnClose;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogfragmentWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogfragmentWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the returned view is the layout root that bind casts. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialogfragment_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogfragmentWidgetBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Only a break reaches the throw, with id naming the failed lookup. If btnAddWidget is
        // missing, btnClose is never searched and the message names btnAddWidget.
        missingId: {
            id = R.id.btnAddWidget;
            TextView btnAddWidget = rootView.findViewById(id);
            if (btnAddWidget == null) {
                break missingId;
            }
            id = R.id.btnClose;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }
            // Fails with ClassCastException if the root is not a ConstraintLayout.
            return new DialogfragmentWidgetBinding((ConstraintLayout) rootView, btnAddWidget, btnClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the activity_free_trial_work_premium layout: inflate builds it detached and hands its root
 * to bind, which finds the one required TextView or throws an exception that names its id.
 */
package app.quran.qari;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of activity_free_trial_work_premium. */
public final class OnBoardBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView continueButton;

    /**
     * Private, so instances come only from bind, after continueButton has been found.
     */
    private OnBoardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView continueButton) {
        this.rootView = rootView;
        this.continueButton = continueButton;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnBoardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OnBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which bind needs,
        // rather than parent; attachToParent true then requires a non-null parent for the addView
        // below.
        View root = inflater.inflate(R.layout.activity_free_trial_work_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnBoardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.continueButton;
            TextView continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
            return new OnBoardBinding((ConstraintLayout) rootView, continueButton);
        }
        // Reached only by break, so id is R.id.continueButton and the message gives its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

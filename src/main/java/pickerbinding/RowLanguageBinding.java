/*
 * Holds the row_language root as a ConstraintLayout; bind() checks and casts a view, and getRoot()
 * hands it back.
 */
package pickerbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of row_language. */
public final class RowLanguageBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RowLanguageBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLanguageBinding bind(@NonNull View rootView) {
        // A null view throws with the message "rootView"; a view that is not a ConstraintLayout
        // fails at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RowLanguageBinding((ConstraintLayout) rootView);
    }
}

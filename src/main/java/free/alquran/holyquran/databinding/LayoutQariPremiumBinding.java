/*
 * Collects the root and five child views of layout_qari_premium into final fields. Inflation hands
 * the new root to bind, which looks up each child in a fixed order. bind throws at the first id it
 * cannot find, naming it; otherwise it returns a binding whose fields are all non-null.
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

/** Views of layout_qari_premium. */
public final class LayoutQariPremiumBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as ConstraintLayout rather than a button class, so bind accepts only a
     * ConstraintLayout under this id; the same applies to btnWatchAdToUnlock.
     */
    @NonNull
    public final ConstraintLayout btnContinue;

    @NonNull
    public final ConstraintLayout btnWatchAdToUnlock;

    @NonNull
    public final ImageView qariImage;

    @NonNull
    public final TextView textViewAdUnlock;

    @NonNull
    public final TextView tvQariName;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private LayoutQariPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnContinue, @NonNull ConstraintLayout btnWatchAdToUnlock, @NonNull ImageView qariImage, @NonNull TextView textViewAdUnlock, @NonNull TextView tvQariName) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnWatchAdToUnlock = btnWatchAdToUnlock;
        this.qariImage = qariImage;
        this.textViewAdUnlock = textViewAdUnlock;
        this.tvQariName = tvQariName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutQariPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQariPremiumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only to shape layout params; attaching happens in the addView step,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_qari_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQariPremiumBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break here jumps to the throw with id left at the failed lookup. For instance, if
        // qariImage is absent, id is R.id.qariImage, and textViewAdUnlock and tvQariName are never
        // looked up.
        missingId: {
            id = R.id.btnContinue;
            ConstraintLayout btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.btnWatchAdToUnlock;
            ConstraintLayout btnWatchAdToUnlock = rootView.findViewById(id);
            if (btnWatchAdToUnlock == null) {
                break missingId;
            }
            id = R.id.qariImage;
            ImageView qariImage = rootView.findViewById(id);
            if (qariImage == null) {
                break missingId;
            }
            id = R.id.textViewAdUnlock;
            TextView textViewAdUnlock = rootView.findViewById(id);
            if (textViewAdUnlock == null) {
                break missingId;
            }
            id = R.id.tvQariName;
            TextView tvQariName = rootView.findViewById(id);
            if (tvQariName == null) {
                break missingId;
            }
            // The cast requires the root passed to bind to be a ConstraintLayout; otherwise it
            // throws ClassCastException.
            return new LayoutQariPremiumBinding((ConstraintLayout) rootView, btnContinue, btnWatchAdToUnlock, qariImage, textViewAdUnlock, tvQariName);
        }
        // Runs only after a break; the resource name of the failing id completes the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the views of the bottomsheet_permissions layout to typed fields. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id and either returns a
 * binding that holds all of them or throws, naming the first id it could not find. The fields are
 * set once, in the private constructor, and callers reach the children through them and the tree
 * through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of bottomsheet_permissions. */
public final class BottomSheetPermissionsBinding {
    /**
     * The view passed to bind, cast to the layout's root type; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView host;

    @NonNull
    public final RelativeLayout mapFragment;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final RelativeLayout rlNotification;

    @NonNull
    public final RelativeLayout rlReminder;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvNotification;

    @NonNull
    public final TextView tvReminder;

    /**
     * Only bind calls this, and only after every lookup has returned a view, which is what keeps
     * the NonNull fields true.
     */
    private BottomSheetPermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView host, @NonNull RelativeLayout mapFragment, @NonNull RelativeLayout rlLocation, @NonNull RelativeLayout rlNotification, @NonNull RelativeLayout rlReminder, @NonNull TextView tvLocation, @NonNull TextView tvNotification, @NonNull TextView tvReminder) {
        this.rootView = rootView;
        this.host = host;
        this.mapFragment = mapFragment;
        this.rlLocation = rlLocation;
        this.rlNotification = rlNotification;
        this.rlReminder = rlReminder;
        this.tvLocation = tvLocation;
        this.tvNotification = tvNotification;
        this.tvReminder = tvReminder;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the layout's own root rather than
        // the parent, and bind always searches the inflated tree.
        View root = inflater.inflate(R.layout.bottomsheet_permissions, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetPermissionsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A failed lookup breaks out of this block with id still naming the missing view, so the
        // code after the block runs only on failure; a full pass returns from inside.
        missingId: {
            id = R.id.ivCancel;
            ImageView host = rootView.findViewById(id);
            if (host == null) {
                break missingId;
            }
            id = R.id.rlLocation;
            RelativeLayout mapFragment = rootView.findViewById(id);
            if (mapFragment == null) {
                break missingId;
            }
            id = R.id.rlLocation;
            RelativeLayout rlLocation = rootView.findViewById(id);
            if (rlLocation == null) {
                break missingId;
            }
            id = R.id.rlNotification;
            RelativeLayout rlNotification = rootView.findViewById(id);
            if (rlNotification == null) {
                break missingId;
            }
            id = R.id.rlReminder;
            RelativeLayout rlReminder = rootView.findViewById(id);
            if (rlReminder == null) {
                break missingId;
            }
            id = R.id.tvLocation;
            TextView tvLocation = rootView.findViewById(id);
            if (tvLocation == null) {
                break missingId;
            }
            id = R.id.tvNotification;
            TextView tvNotification = rootView.findViewById(id);
            if (tvNotification == null) {
                break missingId;
            }
            id = R.id.tvReminder;
            TextView tvReminder = rootView.findViewById(id);
            if (tvReminder == null) {
                break missingId;
            }
            // The cast holds only while the layout's root is a ConstraintLayout; any other root
            // type fails here with a ClassCastException.
            return new BottomSheetPermissionsBinding((ConstraintLayout) rootView, host, mapFragment, rlLocation, rlNotification, rlReminder, tvLocation, tvNotification, tvReminder);
        }
        // getResourceName turns the int id into its full resource name, such as one ending in
        // id/tvReminder when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

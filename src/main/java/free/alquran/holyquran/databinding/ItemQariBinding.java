/*
 * Gives typed references to the seven child views of the item_qari layout and to its root. Both
 * inflate overloads build the tree and pass the root to bind. bind looks each child up by id in a
 * fixed order and, at the first one absent, throws with that id's resource name. An instance
 * exists only after all seven lookups succeed, and its fields never change afterwards.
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

/** Views of item_qari. */
public final class ItemQariBinding {
    /**
     * The layout's top view; bind casts its argument to this type, and getRoot is the only way to
     * reach it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgChkbtn;

    @NonNull
    public final ImageView imgChkbtnPrem;

    @NonNull
    public final ImageView imgQari;

    @NonNull
    public final ConstraintLayout layoutMainqari;

    @NonNull
    public final TextView txtQariName;

    @NonNull
    public final TextView txtQariSubtitle;

    @NonNull
    public final TextView txtTimeStamp;

    private ItemQariBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgChkbtn, @NonNull ImageView imgChkbtnPrem, @NonNull ImageView imgQari, @NonNull ConstraintLayout layoutMainqari, @NonNull TextView txtQariName, @NonNull TextView txtQariSubtitle, @NonNull TextView txtTimeStamp) {
        this.rootView = rootView;
        this.imgChkbtn = imgChkbtn;
        this.imgChkbtnPrem = imgChkbtnPrem;
        this.imgQari = imgQari;
        this.layoutMainqari = layoutMainqari;
        this.txtQariName = txtQariName;
        this.txtQariSubtitle = txtQariSubtitle;
        this.txtTimeStamp = txtTimeStamp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemQariBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with no attaching, so the root gets no layout params from a
        // container and the caller must place it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemQariBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the parent shape the root's layout params, while
        // attaching is left to the check below. When attachToParent is true the parent must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.item_qari, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemQariBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Each failed lookup breaks out of this block, skips the return and reaches the throw with
        // id still set to the view that failed. For example, if imgChkbtn and imgChkbtnPrem are
        // found but imgQari is not, id is R.id.imgQari, and only that name is reported even if
        // later views are absent too.
        missingId: {
            id = R.id.imgChkbtn;
            ImageView imgChkbtn = rootView.findViewById(id);
            if (imgChkbtn == null) {
                break missingId;
            }
            id = R.id.imgChkbtnPrem;
            ImageView imgChkbtnPrem = rootView.findViewById(id);
            if (imgChkbtnPrem == null) {
                break missingId;
            }
            id = R.id.imgQari;
            ImageView imgQari = rootView.findViewById(id);
            if (imgQari == null) {
                break missingId;
            }
            id = R.id.layoutMainqari;
            ConstraintLayout layoutMainqari = rootView.findViewById(id);
            if (layoutMainqari == null) {
                break missingId;
            }
            id = R.id.txtQariName;
            TextView txtQariName = rootView.findViewById(id);
            if (txtQariName == null) {
                break missingId;
            }
            id = R.id.txtQariSubtitle;
            TextView txtQariSubtitle = rootView.findViewById(id);
            if (txtQariSubtitle == null) {
                break missingId;
            }
            id = R.id.txtTimeStamp;
            TextView txtTimeStamp = rootView.findViewById(id);
            if (txtTimeStamp == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the root handed to bind is not a
            // ConstraintLayout, even after all children were found.
            return new ItemQariBinding((ConstraintLayout) rootView, imgChkbtn, imgChkbtnPrem, imgQari, layoutMainqari, txtQariName, txtQariSubtitle, txtTimeStamp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

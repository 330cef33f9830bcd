/*
 * Holds the CardView root of one dialog layout and eight of its children, most of them stored
 * under field names that differ from their ids. bindChooseLocationDialog inflates the layout and
 * passes the root to bind. bind looks the children up in a fixed order and either returns a holder
 * with every field set or throws, naming the first id it could not find.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import free.alquran.holyquran.R;

/** Views of dialog_choose_location, under the names the city picker reads them by. */
public final class ChooseLocationDialogBinding {
    @NonNull
    private final CardView rootView;

    /** bt_current_location */
    @NonNull
    public final AppCompatButton savedState;

    /** bt_ok */
    @NonNull
    public final AppCompatButton callbacks;

    /** btn_clearfield */
    @NonNull
    public final ImageView host;

    /**
     * Bound from btn_ownlocation; it is the one child here whose field name follows its id.
     */
    @NonNull
    public final ImageView btnOwnlocation;

    /** cancel_dialog */
    @NonNull
    public final ImageView mapFragment;

    /** layout_gettingloc */
    @NonNull
    public final LinearLayout mapHolder;

    /** tv_manual_location */
    @NonNull
    public final AppCompatAutoCompleteTextView pending;

    /** locIV */
    @NonNull
    public final ImageView mapCallback;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after all
     * eight lookups have returned non-null.
     */
    private ChooseLocationDialogBinding(@NonNull CardView rootView, @NonNull AppCompatButton savedState,
            @NonNull AppCompatButton callbacks, @NonNull ImageView host, @NonNull ImageView btnOwnlocation,
            @NonNull ImageView mapFragment, @NonNull LinearLayout mapHolder,
            @NonNull AppCompatAutoCompleteTextView pending, @NonNull ImageView mapCallback) {
        this.rootView = rootView;
        this.savedState = savedState;
        this.callbacks = callbacks;
        this.host = host;
        this.btnOwnlocation = btnOwnlocation;
        this.mapFragment = mapFragment;
        this.mapHolder = mapHolder;
        this.pending = pending;
        this.mapCallback = mapCallback;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /** Inflates the layout against the parent without attaching it, and binds its views. */
    @NonNull
    public static ChooseLocationDialogBinding bindChooseLocationDialog(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Inflating with attach false returns the dialog's own root rather than parent, so bind
        // can cast it to CardView. parent may be null and only supplies layout params; this method
        // offers no way to attach the result.
        View root = inflater.inflate(R.layout.dialog_choose_location, parent, false);
        return bind(root);
    }

    @NonNull
    public static ChooseLocationDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Any break leaves the block before the return and lands on the throw below, with id still
        // holding the lookup that failed. For example, if btn_clearfield is absent, the two
        // buttons were found, id is R.id.btn_clearfield and the message names that id.
        missingId: {
            id = R.id.bt_current_location;
            AppCompatButton savedState = rootView.findViewById(id);
            if (savedState == null) {
                break missingId;
            }
            id = R.id.bt_ok;
            AppCompatButton callbacks = rootView.findViewById(id);
            if (callbacks == null) {
                break missingId;
            }
            id = R.id.btn_clearfield;
            ImageView host = rootView.findViewById(id);
            if (host == null) {
                break missingId;
            }
            id = R.id.btn_ownlocation;
            ImageView btnOwnlocation = rootView.findViewById(id);
            if (btnOwnlocation == null) {
                break missingId;
            }
            id = R.id.cancel_dialog;
            ImageView mapFragment = rootView.findViewById(id);
            if (mapFragment == null) {
                break missingId;
            }
            id = R.id.layout_gettingloc;
            LinearLayout mapHolder = rootView.findViewById(id);
            if (mapHolder == null) {
                break missingId;
            }
            id = R.id.tv_manual_location;
            AppCompatAutoCompleteTextView pending = rootView.findViewById(id);
            if (pending == null) {
                break missingId;
            }
            id = R.id.locIV;
            ImageView mapCallback = rootView.findViewById(id);
            if (mapCallback == null) {
                break missingId;
            }
            // Throws ClassCastException if the passed root is not a CardView, even when every
            // child was found.
            return new ChooseLocationDialogBinding((CardView) rootView, savedState, callbacks, host, btnOwnlocation,
                    mapFragment, mapHolder, pending, mapCallback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the FrameLayout root of one small layout and its single child, buttonPlayPause. It can be
 * built from a fresh inflate or, through bind, from an existing tree; ContentBaseBinding.bind uses
 * the latter on its controlsIn include.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import free.alquran.holyquran.R;

/** Views of controls. */
public final class ControlsBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView buttonPlayPause;

    private ControlsBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView buttonPlayPause) {
        this.rootView = rootView;
        this.buttonPlayPause = buttonPlayPause;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so bind receives the layout root it casts to FrameLayout. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControlsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.buttonPlayPause;
            AppCompatImageView buttonPlayPause = rootView.findViewById(id);
            if (buttonPlayPause == null) {
                break missingId;
            }
            // The root must itself be a FrameLayout, so an include of this layout with a different
            // root class fails here with ClassCastException.
            return new ControlsBinding((FrameLayout) rootView, buttonPlayPause);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

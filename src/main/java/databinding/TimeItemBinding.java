/*
 * Binds one row of the time picker, the time_item layout, to its single TextView. inflate builds
 * the row against a parent without attaching it, and bind looks up the text view or throws, naming
 * the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of time_item, one number row of the time picker. */
public final class TimeItemBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView;

    private TimeItemBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Inflates the row against the parent without attaching it, and binds its views. */
    @NonNull
    public static TimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Passing the parent supplies the layout params from the row's root attributes, while
        // false leaves attaching to the caller.
        View root = inflater.inflate(R.layout.time_item, parent, false);
        return bind(root);
    }

    @NonNull
    public static TimeItemBinding bind(@NonNull View rootView) {
        // With only one required view, no labelled block is needed; a failed lookup throws right
        // here.
        int id = R.id.textView;
        TextView textView = rootView.findViewById(id);
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the row's root to be a FrameLayout.
        return new TimeItemBinding((FrameLayout) rootView, textView);
    }
}

/*
 * Binds fragment_quran_setting, a ConstraintLayout root holding one required LinearLayout,
 * llQuran. inflate produces the tree and bind checks for llQuran. bind returns the binding when
 * the view is found and otherwise throws a NullPointerException carrying the id's resource name.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import free.alquran.holyquran.R;

/** Views of fragment_quran_setting. */
public final class FragmentQuranSettingBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llQuran;

    private FragmentQuranSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llQuran) {
        this.rootView = rootView;
        this.llQuran = llQuran;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuranSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuranSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so inflate returns the layout root for bind. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_quran_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuranSettingBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // With one view, the block holds a single check. A miss skips the return and falls to the
        // throw below with id equal to R.id.llQuran.
        missingId: {
            id = R.id.llQuran;
            LinearLayout llQuran = rootView.findViewById(id);
            if (llQuran == null) {
                break missingId;
            }
            // The cast requires rootView itself to be a ConstraintLayout.
            return new FragmentQuranSettingBinding((ConstraintLayout) rootView, llQuran);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds fragment_quran_version under a ConstraintLayout root. It covers two ImageViews, two
 * Buttons, three TextViews, a LinearProgressIndicator, a ConstraintLayout Group, and two included
 * copies of one layout that each get their own LayoutQuranVersionsBinding. inflate feeds the new
 * tree to bind, which looks up the eleven children one at a time in a fixed order. bind stops at
 * the first one missing and throws with its resource name, so a returned binding has every field
 * set.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import free.alquran.holyquran.R;

/** Views of fragment_quran_version. */
public final class FragmentQuranVersionBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnCanceldownloading;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final Button btnDownloadQuran;

    @NonNull
    public final ImageView icUthmaniQuranicImage;

    @NonNull
    public final LinearProgressIndicator linearProgressIndicator;

    /**
     * A ConstraintLayout Group: its visibility and elevation settings are applied to every view it
     * references in the layout.
     */
    @NonNull
    public final Group progressGroup;

    /**
     * Both included layouts share the LayoutQuranVersionsBinding type. They are told apart only by
     * the include id under which each was found.
     */
    @NonNull
    public final LayoutQuranVersionsBinding refLayoutIndoPak;

    @NonNull
    public final LayoutQuranVersionsBinding refLayoutUthmani;

    @NonNull
    public final TextView textDownloadProgress;

    @NonNull
    public final TextView textScript;

    private FragmentQuranVersionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull TextView btnCanceldownloading, @NonNull Button btnContinue, @NonNull Button btnDownloadQuran, @NonNull ImageView icUthmaniQuranicImage, @NonNull LinearProgressIndicator linearProgressIndicator, @NonNull Group progressGroup, @NonNull LayoutQuranVersionsBinding refLayoutIndoPak, @NonNull LayoutQuranVersionsBinding refLayoutUthmani, @NonNull TextView textDownloadProgress, @NonNull TextView textScript) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnCanceldownloading = btnCanceldownloading;
        this.btnContinue = btnContinue;
        this.btnDownloadQuran = btnDownloadQuran;
        this.icUthmaniQuranicImage = icUthmaniQuranicImage;
        this.linearProgressIndicator = linearProgressIndicator;
        this.progressGroup = progressGroup;
        this.refLayoutIndoPak = refLayoutIndoPak;
        this.refLayoutUthmani = refLayoutUthmani;
        this.textDownloadProgress = textDownloadProgress;
        this.textScript = textScript;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQuranVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQuranVersionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the returned view is the layout root that bind expects. Parent is
        // used only for layout params here, and the addView below needs it non-null.
        View root = inflater.inflate(R.layout.fragment_quran_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentQuranVersionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // The order below decides which id the exception names. If both btnContinue and textScript
        // are absent, only btnContinue is reported, because the block exits there.
        missingId: {
            id = R.id.btnBack;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnCanceldownloading;
            TextView btnCanceldownloading = rootView.findViewById(id);
            if (btnCanceldownloading == null) {
                break missingId;
            }
            id = R.id.btnContinue;
            Button btnContinue = rootView.findViewById(id);
            if (btnContinue == null) {
                break missingId;
            }
            id = R.id.btnDownloadQuran;
            Button btnDownloadQuran = rootView.findViewById(id);
            if (btnDownloadQuran == null) {
                break missingId;
            }
            id = R.id.icUthmaniQuranicImage;
            ImageView icUthmaniQuranicImage = rootView.findViewById(id);
            if (icUthmaniQuranicImage == null) {
                break missingId;
            }
            id = R.id.linearProgressIndicator;
            LinearProgressIndicator linearProgressIndicator = rootView.findViewById(id);
            if (linearProgressIndicator == null) {
                break missingId;
            }
            id = R.id.progressGroup;
            Group progressGroup = rootView.findViewById(id);
            if (progressGroup == null) {
                break missingId;
            }
            id = R.id.refLayoutIndoPak;
            // Included layouts are fetched as plain Views, since the binding keeps a nested
            // binding built from that view rather than the view itself.
            View refLayoutIndoPakView = rootView.findViewById(id);
            if (refLayoutIndoPakView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups. Any exception it throws leaves
            // this method before refLayoutUthmani and the later ids are searched.
            LayoutQuranVersionsBinding refLayoutIndoPak = LayoutQuranVersionsBinding.bind(refLayoutIndoPakView);
            id = R.id.refLayoutUthmani;
            View refLayoutUthmaniView = rootView.findViewById(id);
            if (refLayoutUthmaniView == null) {
                break missingId;
            }
            LayoutQuranVersionsBinding refLayoutUthmani = LayoutQuranVersionsBinding.bind(refLayoutUthmaniView);
            id = R.id.textDownloadProgress;
            TextView textDownloadProgress = rootView.findViewById(id);
            if (textDownloadProgress == null) {
                break missingId;
            }
            id = R.id.textScript;
            TextView textScript = rootView.findViewById(id);
            if (textScript == null) {
                break missingId;
            }
            // Reached only after all eleven lookups and both nested binds succeed. The cast
            // requires rootView to be a ConstraintLayout.
            return new FragmentQuranVersionBinding((ConstraintLayout) rootView, btnBack, btnCanceldownloading, btnContinue, btnDownloadQuran, icUthmaniQuranicImage, linearProgressIndicator, progressGroup, refLayoutIndoPak, refLayoutUthmani, textDownloadProgress, textScript);
        }
        // Reports the first missing id by its full resource name, for example one ending in
        // id/textScript when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of one azan sound row and builds that holder either by inflating row_azan or by
 * binding an already inflated root. bind looks up each required id in turn under the root and
 * stops at the first absent one, throwing with that view's resource name. When all are found, it
 * wraps them, with the root itself cast to ConstraintLayout. inflate always inflates detached and
 * then attaches by hand, so both paths end in the same bind checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import free.alquran.holyquran.R;

/** Views of row_azan, one azan sound row of the counter's azan list (AzanItemViewHolder). */
public final class AzanItemBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnDownloadazan;

    @NonNull
    public final CheckBox cbFullazan;

    @NonNull
    public final AppCompatImageView ivNewAzan;

    @NonNull
    public final CircularProgressIndicator progressCircular;

    @NonNull
    public final AppCompatTextView tvAzanname;

    @NonNull
    public final View v5;

    /** The view holder builds it from the views it looked up itself, root third. */
    public AzanItemBinding(@NonNull TextView btnDownloadazan, @NonNull CheckBox cbFullazan, @NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivNewAzan, @NonNull CircularProgressIndicator progressCircular, @NonNull AppCompatTextView tvAzanname, @NonNull View v5) {
        this.rootView = rootView;
        this.btnDownloadazan = btnDownloadazan;
        this.cbFullazan = cbFullazan;
        this.ivNewAzan = ivNewAzan;
        this.progressCircular = progressCircular;
        this.tvAzanname = tvAzanname;
        this.v5 = v5;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AzanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the row itself rather than the
        // parent, which bind needs as its root. parent must be non-null when attachToParent is
        // true, or addView throws.
        View root = inflater.inflate(R.layout.row_azan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AzanItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Every lookup sets id before searching, so a break out of this block leaves id naming the
        // view that was not found. For example, a row lacking cb_fullazan breaks at the second
        // lookup with id equal to R.id.cb_fullazan.
        missingId: {
            id = R.id.btn_downloadazan;
            TextView btnDownloadazan = rootView.findViewById(id);
            if (btnDownloadazan == null) {
                break missingId;
            }
            id = R.id.cb_fullazan;
            CheckBox cbFullazan = rootView.findViewById(id);
            if (cbFullazan == null) {
                break missingId;
            }
            id = R.id.group_end;
            ConstraintLayout groupEnd = rootView.findViewById(id);
            if (groupEnd == null) {
                break missingId;
            }
            id = R.id.iv_fullazan;
            AppCompatImageView ivFullazan = rootView.findViewById(id);
            if (ivFullazan == null) {
                break missingId;
            }
            id = R.id.iv_newAzan;
            AppCompatImageView ivNewAzan = rootView.findViewById(id);
            if (ivNewAzan == null) {
                break missingId;
            }
            id = R.id.progress_circular;
            CircularProgressIndicator progressCircular = rootView.findViewById(id);
            if (progressCircular == null) {
                break missingId;
            }
            id = R.id.tv_azanname;
            AppCompatTextView tvAzanname = rootView.findViewById(id);
            if (tvAzanname == null) {
                break missingId;
            }
            id = R.id.v5;
            View v5 = rootView.findViewById(id);
            if (v5 == null) {
                break missingId;
            }
            // rootView is cast, so a row_azan whose root is not a ConstraintLayout fails here with
            // ClassCastException rather than with the missing-view exception.
            return new AzanItemBinding(btnDownloadazan, cbFullazan, (ConstraintLayout) rootView, ivNewAzan, progressCircular, tvAzanname, v5);
        }
        // Reached only through a break; getResourceName turns the failing id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

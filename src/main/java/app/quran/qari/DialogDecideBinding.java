/*
 * Holds the views of a dialog with four choice rows, each made of a container and a text, plus
 * three Arabic labels, an image, and OK and Cancel buttons. The public constructor stores the
 * fourteen child views and the root exactly as the caller passes them, without any lookup or
 * check. getRoot returns the stored RelativeLayout.
 */
package app.quran.qari;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of dialog_decide_para_page. */
public final class DialogDecideBinding {
    /**
     * Private and exposed only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView arabicQ2;

    @NonNull
    public final TextView arabicQ3;

    @NonNull
    public final TextView arabicQ4;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    /**
     * btnQ1 to btnQ4 are the clickable containers of the four choices; txtQ1 to txtQ4 are their
     * texts.
     */
    @NonNull
    public final ConstraintLayout btnQ1;

    @NonNull
    public final ConstraintLayout btnQ2;

    @NonNull
    public final ConstraintLayout btnQ3;

    @NonNull
    public final ConstraintLayout btnQ4;

    @NonNull
    public final ImageView imgParaname;

    @NonNull
    public final TextView txtQ1;

    @NonNull
    public final TextView txtQ2;

    @NonNull
    public final TextView txtQ3;

    @NonNull
    public final TextView txtQ4;

    public DialogDecideBinding(@NonNull RelativeLayout rootView, @NonNull TextView arabicQ2, @NonNull TextView arabicQ3, @NonNull TextView arabicQ4, @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull ConstraintLayout btnQ1, @NonNull ConstraintLayout btnQ2, @NonNull ConstraintLayout btnQ3, @NonNull ConstraintLayout btnQ4, @NonNull ImageView imgParaname, @NonNull TextView txtQ1, @NonNull TextView txtQ2, @NonNull TextView txtQ3, @NonNull TextView txtQ4) {
        this.rootView = rootView;
        this.arabicQ2 = arabicQ2;
        this.arabicQ3 = arabicQ3;
        this.arabicQ4 = arabicQ4;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.btnQ1 = btnQ1;
        this.btnQ2 = btnQ2;
        this.btnQ3 = btnQ3;
        this.btnQ4 = btnQ4;
        this.imgParaname = imgParaname;
        this.txtQ1 = txtQ1;
        this.txtQ2 = txtQ2;
        this.txtQ3 = txtQ3;
        this.txtQ4 = txtQ4;
    }

    /**
     * Returns the root passed to the constructor.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

package free.alquran.holyquran.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialogfragment_premimdone that PremiumDoneDialog keeps: the root and the got-it button
 * (the role of app.billing.TaggedWrapper it built, on its own).
 */
public final class DialogfragmentPremimdoneBinding {
    private final ConstraintLayout rootView;
    public final TextView btnGotit;

    public DialogfragmentPremimdoneBinding(ConstraintLayout rootView, TextView btnGotit) {
        this.rootView = rootView;
        this.btnGotit = btnGotit;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

package free.alquran.holyquran.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of layout_auto_scroll_animation that AutoScrollDialogFragment keeps: the root and the
 * apply button (buttonApplyChanges). The kind-3 role of AutoScrollDialogBinding, on its own.
 */
public final class LayoutAutoScrollAnimationBinding {
    private final ConstraintLayout rootView;
    public final TextView actionButton;

    public LayoutAutoScrollAnimationBinding(ConstraintLayout rootView, TextView actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

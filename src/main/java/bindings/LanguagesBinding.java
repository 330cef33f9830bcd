/*
 * Holds the views of activity_languages: its root, the ad frame, the apply button and the list. It
 * has no inflate or bind; the public constructor takes views that are already found, so the caller
 * must pass each one non-null.
 */
package bindings;

import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_languages. */
public final class LanguagesBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final ConstraintLayout applyButton;

    @NonNull
    public final RecyclerView recyclerView;

    public LanguagesBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame, @NonNull ConstraintLayout applyButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.applyButton = applyButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

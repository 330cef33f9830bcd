/*
 * Holds the ad frame, OK button and RecyclerView of activity_languages_old with their root. It has
 * no inflate or bind, so whoever builds one must find the views and pass them in.
 */
package free.alquran.holyquran.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of activity_languages_old. */
public final class ActivityLanguagesOldBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final ImageView okButton;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityLanguagesOldBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame, @NonNull ImageView okButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.okButton = okButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}

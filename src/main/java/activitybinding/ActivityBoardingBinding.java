/*
 * Holds the boarding screen's views, each handed in once through the constructor and kept in a
 * final field, with getRoot returning the outer ConstraintLayout.
 */
package activitybinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;

/** Views of activity_boarding. */
public final class ActivityBoardingBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final LottieAnimationView boardLoadingBar;

    @NonNull
    public final LottieAnimationView boardingAnimation;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ImageView placeholderImage;

    /**
     * Copies each argument into its field unchanged; all six are marked NonNull, so callers must
     * pass every view, and none is checked here.
     */
    public ActivityBoardingBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout adFrame, @NonNull LottieAnimationView boardLoadingBar, @NonNull LottieAnimationView boardingAnimation, @NonNull TextView btnNext, @NonNull ImageView placeholderImage) {
        this.rootLayout = rootLayout;
        this.adFrame = adFrame;
        this.boardLoadingBar = boardLoadingBar;
        this.boardingAnimation = boardingAnimation;
        this.btnNext = btnNext;
        this.placeholderImage = placeholderImage;
    }

    /**
     * Returns the same rootLayout object given to the constructor, so the root and that field are
     * never different views.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

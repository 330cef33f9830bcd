/*
 * Groups the 23 views of the reading-options panel with its RelativeLayout root. The public
 * constructor is the only way to make one, so the code building it must find every view first and
 * pass them in the constructor's parameter order. The object only stores these references and
 * getRoot hands back the root; it never looks a view up or changes one.
 */
package free.alquran.holyquran.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

/** Views of layout_reading_options; WelviRaFragment looks them up and builds this itself. */
public final class LayoutReadingOptionsBinding {
    /**
     * The panel's root; unlike the other fields it is private, so callers reach it only through
     * getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * autoScrollDotView, autoScrollInfoView and screenBrightnessDotView are typed as plain View,
     * so only View methods are available on them without a cast.
     */
    @NonNull
    public final View autoScrollDotView;

    @NonNull
    public final View autoScrollInfoView;

    /**
     * A ShimmerFrameLayout from the Shimmer library; this class only holds it, so starting or
     * stopping the shimmer is left to the code using the binding.
     */
    @NonNull
    public final ShimmerFrameLayout autoScrollShimmer;

    @NonNull
    public final TextView btnDismiss;

    @NonNull
    public final TextView buttonApplyChanges;

    @NonNull
    public final ImageView imgNew;

    /**
     * Six ConstraintLayout fields follow, each matched by name with one of the switches below;
     * holding both lets a caller act on the row and on its switch separately.
     */
    @NonNull
    public final ConstraintLayout layoutAutoScrolling;

    @NonNull
    public final ConstraintLayout layoutDarkMode;

    @NonNull
    public final ConstraintLayout layoutLockOrientation;

    @NonNull
    public final ConstraintLayout layoutScreenBrightness;

    @NonNull
    public final ConstraintLayout layoutVerticalScroll;

    @NonNull
    public final ConstraintLayout layoutVibration;

    @NonNull
    public final View screenBrightnessDotView;

    @NonNull
    public final TextView subTextAutoScrolling;

    @NonNull
    public final TextView subTextBrightness;

    @NonNull
    public final TextView subTextDarkMode;

    @NonNull
    public final TextView subTextVerticalScroll;

    /**
     * Of the six switches, two are spelled switchToogle; those spellings are the field names
     * callers must use.
     */
    @NonNull
    public final SwitchCompat switchToggleAutoScrolling;

    @NonNull
    public final SwitchCompat switchToggleLockOrientation;

    @NonNull
    public final SwitchCompat switchToggleVerticalScroll;

    @NonNull
    public final SwitchCompat switchToggleVibration;

    @NonNull
    public final SwitchCompat switchToogleBrightness;

    @NonNull
    public final SwitchCompat switchToogleDarkMode;

    public LayoutReadingOptionsBinding(@NonNull RelativeLayout rootView, @NonNull View autoScrollDotView, @NonNull View autoScrollInfoView, @NonNull ShimmerFrameLayout autoScrollShimmer, @NonNull TextView btnDismiss, @NonNull TextView buttonApplyChanges, @NonNull ImageView imgNew, @NonNull ConstraintLayout layoutAutoScrolling, @NonNull ConstraintLayout layoutDarkMode, @NonNull ConstraintLayout layoutLockOrientation, @NonNull ConstraintLayout layoutScreenBrightness, @NonNull ConstraintLayout layoutVerticalScroll, @NonNull ConstraintLayout layoutVibration, @NonNull View screenBrightnessDotView, @NonNull TextView subTextAutoScrolling, @NonNull TextView subTextBrightness, @NonNull TextView subTextDarkMode, @NonNull TextView subTextVerticalScroll, @NonNull SwitchCompat switchToggleAutoScrolling, @NonNull SwitchCompat switchToggleLockOrientation, @NonNull SwitchCompat switchToggleVerticalScroll, @NonNull SwitchCompat switchToggleVibration, @NonNull SwitchCompat switchToogleBrightness, @NonNull SwitchCompat switchToogleDarkMode) {
        this.rootView = rootView;
        this.autoScrollDotView = autoScrollDotView;
        this.autoScrollInfoView = autoScrollInfoView;
        this.autoScrollShimmer = autoScrollShimmer;
        this.btnDismiss = btnDismiss;
        this.buttonApplyChanges = buttonApplyChanges;
        this.imgNew = imgNew;
        this.layoutAutoScrolling = layoutAutoScrolling;
        this.layoutDarkMode = layoutDarkMode;
        this.layoutLockOrientation = layoutLockOrientation;
        this.layoutScreenBrightness = layoutScreenBrightness;
        this.layoutVerticalScroll = layoutVerticalScroll;
        this.layoutVibration = layoutVibration;
        this.screenBrightnessDotView = screenBrightnessDotView;
        this.subTextAutoScrolling = subTextAutoScrolling;
        this.subTextBrightness = subTextBrightness;
        this.subTextDarkMode = subTextDarkMode;
        this.subTextVerticalScroll = subTextVerticalScroll;
        this.switchToggleAutoScrolling = switchToggleAutoScrolling;
        this.switchToggleLockOrientation = switchToggleLockOrientation;
        this.switchToggleVerticalScroll = switchToggleVerticalScroll;
        this.switchToggleVibration = switchToggleVibration;
        this.switchToogleBrightness = switchToogleBrightness;
        this.switchToogleDarkMode = switchToogleDarkMode;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

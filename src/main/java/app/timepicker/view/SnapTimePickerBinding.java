/*
 * Holds the twelve views of the snap time picker dialog layout so TimePickerDialogFragment can
 * reach them as fields. createLayout inflates the layout, looks each view up once with
 * ViewCompat.requireViewById and passes them to the constructor. That call throws when an id is
 * missing, so every field here is non-null. getRoot gives back the FrameLayout the fragment
 * returns as its layout.
 */
package app.timepicker.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Views of layout_snap_time_picker_dialog. */
public final class SnapTimePickerBinding {
    /**
     * The root is the inflated layout itself rather than a child of it, and it is read only
     * through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonCancel;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final TextView endTimeTextView;

    /**
     * The fragment's setUpLists gives this list and the minute list their layout managers,
     * adapters and snap helpers, and it runs before updateSelectedTime scrolls them.
     */
    @NonNull
    public final RecyclerView recyclerViewHour;

    @NonNull
    public final RecyclerView recyclerViewMinute;

    @NonNull
    public final TextView startTimeTextView;

    @NonNull
    public final TextView textViewTimeFormat;

    @NonNull
    public final TextView textViewTimePrefix;

    @NonNull
    public final TextView textViewTimeSuffix;

    @NonNull
    public final LinearLayout textViewTitle;

    @NonNull
    public final View viewSelectedValueArea;

    /**
     * createLayout passes the views by position, so the parameter order must match. Swapping two
     * arguments of the same type, such as the two RecyclerViews or any two TextViews, still
     * compiles but binds the wrong views.
     */
    public SnapTimePickerBinding(@NonNull FrameLayout rootView, @NonNull Button buttonCancel, @NonNull Button buttonConfirm, @NonNull TextView endTimeTextView, @NonNull RecyclerView recyclerViewHour, @NonNull RecyclerView recyclerViewMinute, @NonNull TextView startTimeTextView, @NonNull TextView textViewTimeFormat, @NonNull TextView textViewTimePrefix, @NonNull TextView textViewTimeSuffix, @NonNull LinearLayout textViewTitle, @NonNull View viewSelectedValueArea) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonConfirm = buttonConfirm;
        this.endTimeTextView = endTimeTextView;
        this.recyclerViewHour = recyclerViewHour;
        this.recyclerViewMinute = recyclerViewMinute;
        this.startTimeTextView = startTimeTextView;
        this.textViewTimeFormat = textViewTimeFormat;
        this.textViewTimePrefix = textViewTimePrefix;
        this.textViewTimeSuffix = textViewTimeSuffix;
        this.textViewTitle = textViewTitle;
        this.viewSelectedValueArea = viewSelectedValueArea;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}

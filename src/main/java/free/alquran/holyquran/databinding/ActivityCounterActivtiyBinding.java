/*
 * Holds typed references to the nineteen views of activity_counter_activtiy: an ad frame, title
 * and default-time texts, two notify-at texts with a notify switch, five CheckBoxes each paired
 * with a ConstraintLayout of the same suffix, a collapse icon, a RecyclerView and a loading view.
 * inflate builds the tree and passes it to bind. bind looks up every id in one fixed order and
 * builds the instance only when all of them are found. The first missing id stops the lookups and
 * is thrown as a NullPointerException, so no half-filled binding is ever returned.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import free.alquran.holyquran.R;

/** Views of activity_counter_activtiy. */
public final class ActivityCounterActivtiyBinding {
    /**
     * getRoot hands this out; every other field is a view found by id under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final TextView btnNotifyat;

    @NonNull
    public final TextView btnNotifyatLeft;

    /**
     * The five CheckBoxes keep their own checked state; the binding neither reads nor sets it, so
     * their starting state comes from the layout.
     */
    @NonNull
    public final CheckBox cbAzan;

    @NonNull
    public final CheckBox cbBeep;

    @NonNull
    public final CheckBox cbFullazan;

    @NonNull
    public final CheckBox cbMute;

    @NonNull
    public final CheckBox cbVib;

    @NonNull
    public final ConstraintLayout clAzan;

    @NonNull
    public final ConstraintLayout clAzanFull;

    @NonNull
    public final ConstraintLayout clBeep;

    @NonNull
    public final ConstraintLayout clMute;

    @NonNull
    public final ConstraintLayout clVib;

    @NonNull
    public final ImageView ivCollapse;

    /**
     * bind sets no adapter or layout manager on the list; until a caller sets both, it shows no
     * items.
     */
    @NonNull
    public final RecyclerView rvAzans;

    /**
     * The switch holds its own on/off state; nothing here links it to the notify-at texts.
     */
    @NonNull
    public final SwitchCompat switchNotify;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txtDefaultTime;

    /**
     * Typed as a plain View, so callers can change its visibility but need a cast for anything
     * specific to its real class.
     */
    @NonNull
    public final View loadingView;

    private ActivityCounterActivtiyBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame, @NonNull TextView btnNotifyat, @NonNull TextView btnNotifyatLeft, @NonNull CheckBox cbAzan, @NonNull CheckBox cbBeep, @NonNull CheckBox cbFullazan, @NonNull CheckBox cbMute, @NonNull CheckBox cbVib, @NonNull ConstraintLayout clAzan, @NonNull ConstraintLayout clAzanFull, @NonNull ConstraintLayout clBeep, @NonNull ConstraintLayout clMute, @NonNull ConstraintLayout clVib, @NonNull ImageView ivCollapse, @NonNull RecyclerView rvAzans, @NonNull SwitchCompat switchNotify, @NonNull TextView tvTitle, @NonNull TextView txtDefaultTime, @NonNull View loadingView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.btnNotifyat = btnNotifyat;
        this.btnNotifyatLeft = btnNotifyatLeft;
        this.cbAzan = cbAzan;
        this.cbBeep = cbBeep;
        this.cbFullazan = cbFullazan;
        this.cbMute = cbMute;
        this.cbVib = cbVib;
        this.clAzan = clAzan;
        this.clAzanFull = clAzanFull;
        this.clBeep = clBeep;
        this.clMute = clMute;
        this.clVib = clVib;
        this.ivCollapse = ivCollapse;
        this.rvAzans = rvAzans;
        this.switchNotify = switchNotify;
        this.tvTitle = tvTitle;
        this.txtDefaultTime = txtDefaultTime;
        this.loadingView = loadingView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCounterActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from its XML layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCounterActivtiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so the parent's layout params still apply; the manual addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_counter_activtiy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Any view passed in must hold all nineteen ids in its own tree and must itself be a
     * ConstraintLayout.
     */
    @NonNull
    public static ActivityCounterActivtiyBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break from this labelled block skips the return and lands on the throw after it, with
        // id still set to the lookup that failed.
        missingId: {
            id = R.id.adFrame;
            FrameLayout adFrame = rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.btnNotifyat;
            TextView btnNotifyat = rootView.findViewById(id);
            if (btnNotifyat == null) {
                break missingId;
            }
            id = R.id.btnNotifyatLeft;
            TextView btnNotifyatLeft = rootView.findViewById(id);
            if (btnNotifyatLeft == null) {
                break missingId;
            }
            id = R.id.cbAzan;
            CheckBox cbAzan = rootView.findViewById(id);
            if (cbAzan == null) {
                break missingId;
            }
            id = R.id.cbBeep;
            CheckBox cbBeep = rootView.findViewById(id);
            if (cbBeep == null) {
                break missingId;
            }
            id = R.id.cbFullazan;
            CheckBox cbFullazan = rootView.findViewById(id);
            if (cbFullazan == null) {
                break missingId;
            }
            // Example: if cbMute is missing, the first seven lookups succeed, id becomes
            // R.id.cbMute, the break is taken, and the message names cbMute; cbVib and every id
            // after it are never looked up.
            id = R.id.cbMute;
            CheckBox cbMute = rootView.findViewById(id);
            if (cbMute == null) {
                break missingId;
            }
            id = R.id.cbVib;
            CheckBox cbVib = rootView.findViewById(id);
            if (cbVib == null) {
                break missingId;
            }
            id = R.id.clAzan;
            ConstraintLayout clAzan = rootView.findViewById(id);
            if (clAzan == null) {
                break missingId;
            }
            id = R.id.clAzanFull;
            ConstraintLayout clAzanFull = rootView.findViewById(id);
            if (clAzanFull == null) {
                break missingId;
            }
            id = R.id.clBeep;
            ConstraintLayout clBeep = rootView.findViewById(id);
            if (clBeep == null) {
                break missingId;
            }
            id = R.id.clMute;
            ConstraintLayout clMute = rootView.findViewById(id);
            if (clMute == null) {
                break missingId;
            }
            id = R.id.clVib;
            ConstraintLayout clVib = rootView.findViewById(id);
            if (clVib == null) {
                break missingId;
            }
            id = R.id.ivCollapse;
            ImageView ivCollapse = rootView.findViewById(id);
            if (ivCollapse == null) {
                break missingId;
            }
            id = R.id.rvAzans;
            RecyclerView rvAzans = rootView.findViewById(id);
            if (rvAzans == null) {
                break missingId;
            }
            id = R.id.switchNotify;
            SwitchCompat switchNotify = rootView.findViewById(id);
            if (switchNotify == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.txtDefaultTime;
            TextView txtDefaultTime = rootView.findViewById(id);
            if (txtDefaultTime == null) {
                break missingId;
            }
            id = R.id.loadingView;
            View loadingView = rootView.findViewById(id);
            if (loadingView == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups found a view. The cast throws
            // ClassCastException if the root is not a ConstraintLayout, even after every lookup
            // has succeeded.
            return new ActivityCounterActivtiyBinding((ConstraintLayout) rootView, adFrame, btnNotifyat, btnNotifyatLeft, cbAzan, cbBeep, cbFullazan, cbMute, cbVib, clAzan, clAzanFull, clBeep, clMute, clVib, ivCollapse, rvAzans, switchNotify, tvTitle, txtDefaultTime, loadingView);
        }
        // Reached only through a break; getResourceName gives the package-qualified name, in the
        // form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references to the views of the settings_sheet layout: twelve SettingsCell rows, a
 * back button, an ad frame, and two script download rows. Each of those rows has a container, a
 * Lottie animation, a status text and an image. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up 22 ids in a fixed order, and either builds the binding or throws
 * for the first id it could not find. Two extra fields alias the download icons onto the done
 * marks, so a caller may use either name for the same ImageView.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import free.alquran.holyquran.R;
import free.alquran.holyquran.view.CustomViews.SettingsCell;

/** Views of settings_sheet. */
public final class SettingsSheetBinding {
    /**
     * The sheet's root; bind casts the view it was given to ConstraintLayout, so a different root
     * type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

    /**
     * SettingsCell is the app's own view type; bind's generic findViewById casts at assignment, so
     * a layout that declares one of these rows as another class fails with a ClassCastException.
     */
    @NonNull
    public final SettingsCell btnDarkmode;

    @NonNull
    public final SettingsCell btnUpdateSheet;

    @NonNull
    public final SettingsCell btnWidget;

    @NonNull
    public final SettingsCell feedbackDiscord;

    @NonNull
    public final SettingsCell feedbackWhatsApp;

    /**
     * Done mark of the Indo-Pak row; indoPakDownloadIcon refers to this same ImageView, so a
     * change made through either name shows on the one view.
     */
    @NonNull
    public final ImageView imageProgressDone;

    @NonNull
    public final ConstraintLayout indoPakCL;

    /**
     * A LottieAnimationView from the Lottie library; this binding only stores it, and playing or
     * stopping it is left to the caller.
     */
    @NonNull
    public final LottieAnimationView indoPakDownloadAnim;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SettingsCell languageSelection;

    @NonNull
    public final SettingsCell privacyPolicy;

    @NonNull
    public final SettingsCell quranScript;

    @NonNull
    public final SettingsCell rateUs;

    @NonNull
    public final SettingsCell share;

    /**
     * The tootgle spellings match the fields bind fills from R.id constants of the same names, and
     * callers must use them as written.
     */
    @NonNull
    public final SettingsCell tootgleVerticalscroll;

    @NonNull
    public final SettingsCell tootgleVibration;

    @NonNull
    public final TextView tvIndoPakDownloadStatus;

    @NonNull
    public final TextView tvUsmaniDownloadStatus;

    @NonNull
    public final ConstraintLayout usmaniCL;

    @NonNull
    public final LottieAnimationView usmaniDownloadAnim;

    /** The Indo-Pak row's download icon: the same view as its done mark, which shows it until the script is on the device. */
    @NonNull
    public final ImageView indoPakDownloadIcon;

    /** The Uthmani row's download icon: the same view as its done mark. */
    @NonNull
    public final ImageView usmaniDownloadIcon;

    /**
     * Done mark of the Uthmani row, the same object as usmaniDownloadIcon.
     */
    @NonNull
    public final ImageView usmaniImageProgressDone;

    /**
     * Takes the root and the 22 views in bind's lookup order; the two icon fields have no
     * parameters of their own and are filled from the done-mark arguments at the end.
     */
    private SettingsSheetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame, @NonNull SettingsCell btnDarkmode, @NonNull SettingsCell btnUpdateSheet, @NonNull SettingsCell btnWidget, @NonNull SettingsCell feedbackDiscord, @NonNull SettingsCell feedbackWhatsApp, @NonNull ImageView imageProgressDone, @NonNull ConstraintLayout indoPakCL, @NonNull LottieAnimationView indoPakDownloadAnim, @NonNull ImageView ivBack, @NonNull SettingsCell languageSelection, @NonNull SettingsCell privacyPolicy, @NonNull SettingsCell quranScript, @NonNull SettingsCell rateUs, @NonNull SettingsCell share, @NonNull SettingsCell tootgleVerticalscroll, @NonNull SettingsCell tootgleVibration, @NonNull TextView tvIndoPakDownloadStatus, @NonNull TextView tvUsmaniDownloadStatus, @NonNull ConstraintLayout usmaniCL, @NonNull LottieAnimationView usmaniDownloadAnim, @NonNull ImageView usmaniImageProgressDone) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.btnDarkmode = btnDarkmode;
        this.btnUpdateSheet = btnUpdateSheet;
        this.btnWidget = btnWidget;
        this.feedbackDiscord = feedbackDiscord;
        this.feedbackWhatsApp = feedbackWhatsApp;
        this.imageProgressDone = imageProgressDone;
        this.indoPakCL = indoPakCL;
        this.indoPakDownloadAnim = indoPakDownloadAnim;
        this.ivBack = ivBack;
        this.languageSelection = languageSelection;
        this.privacyPolicy = privacyPolicy;
        this.quranScript = quranScript;
        this.rateUs = rateUs;
        this.share = share;
        this.tootgleVerticalscroll = tootgleVerticalscroll;
        this.tootgleVibration = tootgleVibration;
        this.tvIndoPakDownloadStatus = tvIndoPakDownloadStatus;
        this.tvUsmaniDownloadStatus = tvUsmaniDownloadStatus;
        this.usmaniCL = usmaniCL;
        this.usmaniDownloadAnim = usmaniDownloadAnim;
        this.usmaniImageProgressDone = usmaniImageProgressDone;
        // Set last from the same arguments as the done marks, so each icon field and its done-mark
        // field stay the same reference for the binding's whole life.
        this.indoPakDownloadIcon = imageProgressDone;
        this.usmaniDownloadIcon = usmaniImageProgressDone;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent, and nothing is
        // attached; the caller places the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the call returns the sheet's root rather than the parent, which
        // still supplies layout params; attaching, when asked, happens by hand and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.settings_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSheetBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Every lookup stores its id before searching, so a break from this labeled block skips
        // the return and reaches the throw with the id of the first view not found; later ids are
        // never searched.
        missingId: {
            id = R.id.adFrame;
            FrameLayout adFrame = rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.btnDarkmode;
            SettingsCell btnDarkmode = rootView.findViewById(id);
            if (btnDarkmode == null) {
                break missingId;
            }
            id = R.id.btnUpdateSheet;
            SettingsCell btnUpdateSheet = rootView.findViewById(id);
            if (btnUpdateSheet == null) {
                break missingId;
            }
            id = R.id.btnWidget;
            SettingsCell btnWidget = rootView.findViewById(id);
            if (btnWidget == null) {
                break missingId;
            }
            id = R.id.feedbackDiscord;
            SettingsCell feedbackDiscord = rootView.findViewById(id);
            if (feedbackDiscord == null) {
                break missingId;
            }
            id = R.id.feedbackWhatsApp;
            SettingsCell feedbackWhatsApp = rootView.findViewById(id);
            if (feedbackWhatsApp == null) {
                break missingId;
            }
            id = R.id.imageProgressDone;
            ImageView imageProgressDone = rootView.findViewById(id);
            if (imageProgressDone == null) {
                break missingId;
            }
            id = R.id.indoPakCL;
            ConstraintLayout indoPakCL = rootView.findViewById(id);
            if (indoPakCL == null) {
                break missingId;
            }
            id = R.id.indoPakDownloadAnim;
            LottieAnimationView indoPakDownloadAnim = rootView.findViewById(id);
            if (indoPakDownloadAnim == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.languageSelection;
            SettingsCell languageSelection = rootView.findViewById(id);
            if (languageSelection == null) {
                break missingId;
            }
            id = R.id.privacyPolicy;
            SettingsCell privacyPolicy = rootView.findViewById(id);
            if (privacyPolicy == null) {
                break missingId;
            }
            id = R.id.quranScript;
            SettingsCell quranScript = rootView.findViewById(id);
            if (quranScript == null) {
                break missingId;
            }
            id = R.id.rateUs;
            SettingsCell rateUs = rootView.findViewById(id);
            if (rateUs == null) {
                break missingId;
            }
            id = R.id.share;
            SettingsCell share = rootView.findViewById(id);
            if (share == null) {
                break missingId;
            }
            id = R.id.tootgleVerticalscroll;
            SettingsCell tootgleVerticalscroll = rootView.findViewById(id);
            if (tootgleVerticalscroll == null) {
                break missingId;
            }
            id = R.id.tootgleVibration;
            SettingsCell tootgleVibration = rootView.findViewById(id);
            if (tootgleVibration == null) {
                break missingId;
            }
            id = R.id.tvIndoPakDownloadStatus;
            TextView tvIndoPakDownloadStatus = rootView.findViewById(id);
            if (tvIndoPakDownloadStatus == null) {
                break missingId;
            }
            id = R.id.tvUsmaniDownloadStatus;
            TextView tvUsmaniDownloadStatus = rootView.findViewById(id);
            if (tvUsmaniDownloadStatus == null) {
                break missingId;
            }
            id = R.id.usmaniCL;
            ConstraintLayout usmaniCL = rootView.findViewById(id);
            if (usmaniCL == null) {
                break missingId;
            }
            id = R.id.usmaniDownloadAnim;
            LottieAnimationView usmaniDownloadAnim = rootView.findViewById(id);
            if (usmaniDownloadAnim == null) {
                break missingId;
            }
            id = R.id.usmaniImageProgressDone;
            ImageView usmaniImageProgressDone = rootView.findViewById(id);
            if (usmaniImageProgressDone == null) {
                break missingId;
            }
            // Reached only when all 22 lookups found a view; the arguments must follow the
            // constructor's order, since several share a type and a swap would still compile.
            return new SettingsSheetBinding((ConstraintLayout) rootView, adFrame, btnDarkmode, btnUpdateSheet, btnWidget, feedbackDiscord, feedbackWhatsApp, imageProgressDone, indoPakCL, indoPakDownloadAnim, ivBack, languageSelection, privacyPolicy, quranScript, rateUs, share, tootgleVerticalscroll, tootgleVibration, tvIndoPakDownloadStatus, tvUsmaniDownloadStatus, usmaniCL, usmaniDownloadAnim, usmaniImageProgressDone);
        }
        // getResourceName turns the recorded id into its full resource name for the message; a
        // sheet without adFrame, for example, fails here naming adFrame, before any other id is
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

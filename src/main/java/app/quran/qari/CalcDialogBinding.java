/*
 * Binds the views of a settings layout for calculation method, asr method, time format and hijri
 * adjustment to typed, final fields. A caller hands the already inflated root to bind, which looks
 * up each required child by id in a fixed order. If every lookup succeeds, bind casts the root to
 * FrameLayout and passes everything to the private constructor. The first id that finds nothing
 * ends the lookups and raises a NullPointerException naming that id's resource. After that,
 * getRoot returns the same root object that was passed in.
 */
package app.quran.qari;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import free.alquran.holyquran.R;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Views of fragment_calculationmethod, bound by CalculationMethodFragment and drawn by its
 * UiStateRenderer.
 */
public final class CalcDialogBinding {
    /**
     * Kept private and reached only through getRoot; it holds the very view given to bind, cast to
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from R.id.adFrame, the first id bind checks, so a layout missing it fails before any
     * other view is looked up.
     */
    @NonNull
    public final FrameLayout adFrame;

    /**
     * Declared as plain View, so whatever view class carries R.id.asr_method_overlay is accepted
     * without a type check.
     */
    @NonNull
    public final View asrMethodOverlay;

    /**
     * Filled from R.id.btn_asar_mthd; the ConstraintLayout type is enforced by the implicit cast
     * when bind assigns the lookup result.
     */
    @NonNull
    public final ConstraintLayout btnAsarMthd;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout btnCalcMthd;

    @NonNull
    public final ConstraintLayout btnHiriAdjust;

    @NonNull
    public final ConstraintLayout btnTimeformat;

    /**
     * Declared as plain View, like asrMethodOverlay, so any view class with
     * R.id.calculation_method_divider fits.
     */
    @NonNull
    public final View calculationMethodDivider;

    /**
     * Filled from R.id.hanafi_radio_button, an id separate from R.id.rb_hanfi behind rbHanfi; bind
     * requires both to exist.
     */
    @NonNull
    public final RadioButton hanafiRadioButton;

    @NonNull
    public final ImageView imgDropdownAdjust;

    @NonNull
    public final ImageView imgDropdownAsarmthd;

    @NonNull
    public final ImageView imgDropdownCalmthd;

    @NonNull
    public final ImageView imgDropdownTimeformat;

    @NonNull
    public final ImageView ivBillingBookmark;

    /**
     * The NestedScrollView found at R.id.nsv_calc.
     */
    @NonNull
    public final NestedScrollView nsvCalc;

    /**
     * rb12Hr and rb24Hr come from R.id.rb_12_hr and R.id.rb_24_hr, separate from the
     * R.id.rb_hour12 and R.id.rb_hour24 ids behind rbHour12 and rbHour24; all four are required.
     */
    @NonNull
    public final RadioButton rb12Hr;

    @NonNull
    public final RadioButton rb24Hr;

    @NonNull
    public final RadioButton rbDaynone;

    @NonNull
    public final RadioButton rbHanfi;

    @NonNull
    public final RadioButton rbHour12;

    @NonNull
    public final RadioButton rbHour24;

    @NonNull
    public final RadioButton rbNone;

    /**
     * Filled from R.id.rb_one_day_ago, not from R.id.rb_onedayago, which fills rbOnedayago; each
     * day-offset pair of ids is looked up separately.
     */
    @NonNull
    public final RadioButton rbOneDayAgo;

    @NonNull
    public final RadioButton rbOneDayAhead;

    @NonNull
    public final RadioButton rbOnedayago;

    @NonNull
    public final RadioButton rbOnedayahead;

    @NonNull
    public final RadioButton rbShafi;

    @NonNull
    public final RadioButton rbTwoDaysAgo;

    @NonNull
    public final RadioButton rbTwoDaysAhead;

    @NonNull
    public final RadioButton rbTwodaysago;

    @NonNull
    public final RadioButton rbTwodaysahead;

    /**
     * The RecyclerView found at R.id.rv_calculation_method; this binding fills only the reference
     * and sets no adapter.
     */
    @NonNull
    public final RecyclerView rvCalculationMethod;

    /**
     * Filled from R.id.shafi_radio_button, separate from R.id.rb_shafi behind rbShafi.
     */
    @NonNull
    public final RadioButton shafiRadioButton;

    /**
     * Both switches are SwitchCompat, bound from R.id.switch_auto_calculation and
     * R.id.switch_calculation.
     */
    @NonNull
    public final SwitchCompat switchAutoCalculation;

    @NonNull
    public final SwitchCompat switchCalculation;

    @NonNull
    public final TextView textViewSubCalc;

    @NonNull
    public final TextView tvAsarTime;

    @NonNull
    public final TextView tvAsrMethod;

    @NonNull
    public final TextView tvCalculationMethod;

    @NonNull
    public final TextView tvHijriDateAdjustment;

    @NonNull
    public final TextView tvTimeFormat;

    @NonNull
    public final TextView txtClcasarTitle;

    @NonNull
    public final TextView txtSubTimeformat;

    /**
     * The four ExpandableLayout fields come from the net.cachapa library class; a view of another
     * class at these ids fails the implicit cast in bind.
     */
    @NonNull
    public final ExpandableLayout expandableLayoutAdjust;

    @NonNull
    public final ExpandableLayout expandableLayoutAsarMthd;

    @NonNull
    public final ExpandableLayout expandableLayoutClcMthd;

    @NonNull
    public final ExpandableLayout expandableLayoutTimeformat;

    private CalcDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrame, @NonNull View asrMethodOverlay, @NonNull ConstraintLayout btnAsarMthd, @NonNull ImageView btnBack, @NonNull ConstraintLayout btnCalcMthd, @NonNull ConstraintLayout btnHiriAdjust, @NonNull ConstraintLayout btnTimeformat, @NonNull View calculationMethodDivider, @NonNull RadioButton hanafiRadioButton, @NonNull ImageView imgDropdownAdjust, @NonNull ImageView imgDropdownAsarmthd, @NonNull ImageView imgDropdownCalmthd, @NonNull ImageView imgDropdownTimeformat, @NonNull ImageView ivBillingBookmark, @NonNull NestedScrollView nsvCalc, @NonNull RadioButton rb12Hr, @NonNull RadioButton rb24Hr, @NonNull RadioButton rbDaynone, @NonNull RadioButton rbHanfi, @NonNull RadioButton rbHour12, @NonNull RadioButton rbHour24, @NonNull RadioButton rbNone, @NonNull RadioButton rbOneDayAgo, @NonNull RadioButton rbOneDayAhead, @NonNull RadioButton rbOnedayago, @NonNull RadioButton rbOnedayahead, @NonNull RadioButton rbShafi, @NonNull RadioButton rbTwoDaysAgo, @NonNull RadioButton rbTwoDaysAhead, @NonNull RadioButton rbTwodaysago, @NonNull RadioButton rbTwodaysahead, @NonNull RecyclerView rvCalculationMethod, @NonNull RadioButton shafiRadioButton, @NonNull SwitchCompat switchAutoCalculation, @NonNull SwitchCompat switchCalculation, @NonNull TextView textViewSubCalc, @NonNull TextView tvAsarTime, @NonNull TextView tvAsrMethod, @NonNull TextView tvCalculationMethod, @NonNull TextView tvHijriDateAdjustment, @NonNull TextView tvTimeFormat, @NonNull TextView txtClcasarTitle, @NonNull TextView txtSubTimeformat, @NonNull ExpandableLayout expandableLayoutAdjust, @NonNull ExpandableLayout expandableLayoutAsarMthd, @NonNull ExpandableLayout expandableLayoutClcMthd, @NonNull ExpandableLayout expandableLayoutTimeformat) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.asrMethodOverlay = asrMethodOverlay;
        this.btnAsarMthd = btnAsarMthd;
        this.btnBack = btnBack;
        this.btnCalcMthd = btnCalcMthd;
        this.btnHiriAdjust = btnHiriAdjust;
        this.btnTimeformat = btnTimeformat;
        this.calculationMethodDivider = calculationMethodDivider;
        this.hanafiRadioButton = hanafiRadioButton;
        this.imgDropdownAdjust = imgDropdownAdjust;
        this.imgDropdownAsarmthd = imgDropdownAsarmthd;
        this.imgDropdownCalmthd = imgDropdownCalmthd;
        this.imgDropdownTimeformat = imgDropdownTimeformat;
        this.ivBillingBookmark = ivBillingBookmark;
        this.nsvCalc = nsvCalc;
        this.rb12Hr = rb12Hr;
        this.rb24Hr = rb24Hr;
        this.rbDaynone = rbDaynone;
        this.rbHanfi = rbHanfi;
        this.rbHour12 = rbHour12;
        this.rbHour24 = rbHour24;
        this.rbNone = rbNone;
        this.rbOneDayAgo = rbOneDayAgo;
        this.rbOneDayAhead = rbOneDayAhead;
        this.rbOnedayago = rbOnedayago;
        this.rbOnedayahead = rbOnedayahead;
        this.rbShafi = rbShafi;
        this.rbTwoDaysAgo = rbTwoDaysAgo;
        this.rbTwoDaysAhead = rbTwoDaysAhead;
        this.rbTwodaysago = rbTwodaysago;
        this.rbTwodaysahead = rbTwodaysahead;
        this.rvCalculationMethod = rvCalculationMethod;
        this.shafiRadioButton = shafiRadioButton;
        this.switchAutoCalculation = switchAutoCalculation;
        this.switchCalculation = switchCalculation;
        this.textViewSubCalc = textViewSubCalc;
        this.tvAsarTime = tvAsarTime;
        this.tvAsrMethod = tvAsrMethod;
        this.tvCalculationMethod = tvCalculationMethod;
        this.tvHijriDateAdjustment = tvHijriDateAdjustment;
        this.tvTimeFormat = tvTimeFormat;
        this.txtClcasarTitle = txtClcasarTitle;
        this.txtSubTimeformat = txtSubTimeformat;
        this.expandableLayoutAdjust = expandableLayoutAdjust;
        this.expandableLayoutAsarMthd = expandableLayoutAsarMthd;
        this.expandableLayoutClcMthd = expandableLayoutClcMthd;
        this.expandableLayoutTimeformat = expandableLayoutTimeformat;
    }

    /**
     * Returns the root given to bind, typed as FrameLayout, for use as a fragment's content view.
     */
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be the inflated layout root and a FrameLayout; the lookups search
     * rootView and its descendants.
     */
    @NonNull
    public static CalcDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // A break from this labeled block skips the return and falls through to the exception code
        // below it.
        missingId: {
            // The first of 47 lookups, and the only one whose failure leaves every later lookup
            // undone.
            id = R.id.adFrame;
            FrameLayout adFrame = rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.asr_method_overlay;
            View asrMethodOverlay = rootView.findViewById(id);
            if (asrMethodOverlay == null) {
                break missingId;
            }
            id = R.id.btn_asar_mthd;
            ConstraintLayout btnAsarMthd = rootView.findViewById(id);
            if (btnAsarMthd == null) {
                break missingId;
            }
            // For example, if the layout has adFrame, asr_method_overlay and btn_asar_mthd but no
            // btn_back, the break happens here and id is R.id.btn_back.
            id = R.id.btn_back;
            ImageView btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btn_calc_mthd;
            ConstraintLayout btnCalcMthd = rootView.findViewById(id);
            if (btnCalcMthd == null) {
                break missingId;
            }
            id = R.id.btn_hiri_adjust;
            ConstraintLayout btnHiriAdjust = rootView.findViewById(id);
            if (btnHiriAdjust == null) {
                break missingId;
            }
            id = R.id.btn_timeformat;
            ConstraintLayout btnTimeformat = rootView.findViewById(id);
            if (btnTimeformat == null) {
                break missingId;
            }
            id = R.id.calculation_method_divider;
            View calculationMethodDivider = rootView.findViewById(id);
            if (calculationMethodDivider == null) {
                break missingId;
            }
            id = R.id.hanafi_radio_button;
            RadioButton hanafiRadioButton = rootView.findViewById(id);
            if (hanafiRadioButton == null) {
                break missingId;
            }
            id = R.id.img_dropdown_adjust;
            ImageView imgDropdownAdjust = rootView.findViewById(id);
            if (imgDropdownAdjust == null) {
                break missingId;
            }
            id = R.id.img_dropdown_asarmthd;
            ImageView imgDropdownAsarmthd = rootView.findViewById(id);
            if (imgDropdownAsarmthd == null) {
                break missingId;
            }
            id = R.id.img_dropdown_calmthd;
            ImageView imgDropdownCalmthd = rootView.findViewById(id);
            if (imgDropdownCalmthd == null) {
                break missingId;
            }
            id = R.id.img_dropdown_timeformat;
            ImageView imgDropdownTimeformat = rootView.findViewById(id);
            if (imgDropdownTimeformat == null) {
                break missingId;
            }
            id = R.id.iv_billing_bookmark;
            ImageView ivBillingBookmark = rootView.findViewById(id);
            if (ivBillingBookmark == null) {
                break missingId;
            }
            id = R.id.nsv_calc;
            NestedScrollView nsvCalc = rootView.findViewById(id);
            if (nsvCalc == null) {
                break missingId;
            }
            // The time-format radio buttons are checked from here on, 12-hour before 24-hour, and
            // a missing one is reported under its own id.
            id = R.id.rb_12_hr;
            RadioButton rb12Hr = rootView.findViewById(id);
            if (rb12Hr == null) {
                break missingId;
            }
            id = R.id.rb_24_hr;
            RadioButton rb24Hr = rootView.findViewById(id);
            if (rb24Hr == null) {
                break missingId;
            }
            id = R.id.rb_daynone;
            RadioButton rbDaynone = rootView.findViewById(id);
            if (rbDaynone == null) {
                break missingId;
            }
            id = R.id.rb_hanfi;
            RadioButton rbHanfi = rootView.findViewById(id);
            if (rbHanfi == null) {
                break missingId;
            }
            id = R.id.rb_hour12;
            RadioButton rbHour12 = rootView.findViewById(id);
            if (rbHour12 == null) {
                break missingId;
            }
            id = R.id.rb_hour24;
            RadioButton rbHour24 = rootView.findViewById(id);
            if (rbHour24 == null) {
                break missingId;
            }
            id = R.id.rb_none;
            RadioButton rbNone = rootView.findViewById(id);
            if (rbNone == null) {
                break missingId;
            }
            // The day-offset buttons come in two id spellings, rb_one_day_ago and rb_onedayago.
            // Both spellings are looked up, so a layout lacking either one fails.
            id = R.id.rb_one_day_ago;
            RadioButton rbOneDayAgo = rootView.findViewById(id);
            if (rbOneDayAgo == null) {
                break missingId;
            }
            id = R.id.rb_one_day_ahead;
            RadioButton rbOneDayAhead = rootView.findViewById(id);
            if (rbOneDayAhead == null) {
                break missingId;
            }
            id = R.id.rb_onedayago;
            RadioButton rbOnedayago = rootView.findViewById(id);
            if (rbOnedayago == null) {
                break missingId;
            }
            id = R.id.rb_onedayahead;
            RadioButton rbOnedayahead = rootView.findViewById(id);
            if (rbOnedayahead == null) {
                break missingId;
            }
            id = R.id.rb_shafi;
            RadioButton rbShafi = rootView.findViewById(id);
            if (rbShafi == null) {
                break missingId;
            }
            id = R.id.rb_two_days_ago;
            RadioButton rbTwoDaysAgo = rootView.findViewById(id);
            if (rbTwoDaysAgo == null) {
                break missingId;
            }
            id = R.id.rb_two_days_ahead;
            RadioButton rbTwoDaysAhead = rootView.findViewById(id);
            if (rbTwoDaysAhead == null) {
                break missingId;
            }
            id = R.id.rb_twodaysago;
            RadioButton rbTwodaysago = rootView.findViewById(id);
            if (rbTwodaysago == null) {
                break missingId;
            }
            id = R.id.rb_twodaysahead;
            RadioButton rbTwodaysahead = rootView.findViewById(id);
            if (rbTwodaysahead == null) {
                break missingId;
            }
            // The lookup result is assigned straight to the RecyclerView type; if a view of
            // another class holds this id, the implicit cast fails.
            id = R.id.rv_calculation_method;
            RecyclerView rvCalculationMethod = rootView.findViewById(id);
            if (rvCalculationMethod == null) {
                break missingId;
            }
            id = R.id.shafi_radio_button;
            RadioButton shafiRadioButton = rootView.findViewById(id);
            if (shafiRadioButton == null) {
                break missingId;
            }
            id = R.id.switch_auto_calculation;
            SwitchCompat switchAutoCalculation = rootView.findViewById(id);
            if (switchAutoCalculation == null) {
                break missingId;
            }
            id = R.id.switch_calculation;
            SwitchCompat switchCalculation = rootView.findViewById(id);
            if (switchCalculation == null) {
                break missingId;
            }
            id = R.id.textViewSubCalc;
            TextView textViewSubCalc = rootView.findViewById(id);
            if (textViewSubCalc == null) {
                break missingId;
            }
            id = R.id.tv_asar_time;
            TextView tvAsarTime = rootView.findViewById(id);
            if (tvAsarTime == null) {
                break missingId;
            }
            id = R.id.tv_asr_method;
            TextView tvAsrMethod = rootView.findViewById(id);
            if (tvAsrMethod == null) {
                break missingId;
            }
            id = R.id.tv_calculation_method;
            TextView tvCalculationMethod = rootView.findViewById(id);
            if (tvCalculationMethod == null) {
                break missingId;
            }
            id = R.id.tv_hijri_date_adjustment;
            TextView tvHijriDateAdjustment = rootView.findViewById(id);
            if (tvHijriDateAdjustment == null) {
                break missingId;
            }
            id = R.id.tv_time_format;
            TextView tvTimeFormat = rootView.findViewById(id);
            if (tvTimeFormat == null) {
                break missingId;
            }
            id = R.id.txt_clcasar_title;
            TextView txtClcasarTitle = rootView.findViewById(id);
            if (txtClcasarTitle == null) {
                break missingId;
            }
            id = R.id.txt_sub_timeformat;
            TextView txtSubTimeformat = rootView.findViewById(id);
            if (txtSubTimeformat == null) {
                break missingId;
            }
            // The expandable sections are checked last, so their absence is reported only after
            // all the buttons, switches and texts are found.
            id = R.id.expandable_layout_adjust;
            ExpandableLayout expandableLayoutAdjust = rootView.findViewById(id);
            if (expandableLayoutAdjust == null) {
                break missingId;
            }
            id = R.id.expandable_layout_asar_mthd;
            ExpandableLayout expandableLayoutAsarMthd = rootView.findViewById(id);
            if (expandableLayoutAsarMthd == null) {
                break missingId;
            }
            id = R.id.expandable_layout_clc_mthd;
            ExpandableLayout expandableLayoutClcMthd = rootView.findViewById(id);
            if (expandableLayoutClcMthd == null) {
                break missingId;
            }
            // The final check; passing it means all 47 children were found.
            id = R.id.expandable_layout_timeformat;
            ExpandableLayout expandableLayoutTimeformat = rootView.findViewById(id);
            if (expandableLayoutTimeformat == null) {
                break missingId;
            }
            // The cast of rootView runs only after every child is found, so a root of the wrong
            // class raises ClassCastException, not the missing-view error.
            return new CalcDialogBinding((FrameLayout) rootView, adFrame, asrMethodOverlay, btnAsarMthd, btnBack, btnCalcMthd, btnHiriAdjust, btnTimeformat, calculationMethodDivider, hanafiRadioButton, imgDropdownAdjust, imgDropdownAsarmthd, imgDropdownCalmthd, imgDropdownTimeformat, ivBillingBookmark, nsvCalc, rb12Hr, rb24Hr, rbDaynone, rbHanfi, rbHour12, rbHour24, rbNone, rbOneDayAgo, rbOneDayAhead, rbOnedayago, rbOnedayahead, rbShafi, rbTwoDaysAgo, rbTwoDaysAhead, rbTwodaysago, rbTwodaysahead, rvCalculationMethod, shafiRadioButton, switchAutoCalculation, switchCalculation, textViewSubCalc, tvAsarTime, tvAsrMethod, tvCalculationMethod, tvHijriDateAdjustment, tvTimeFormat, txtClcasarTitle, txtSubTimeformat, expandableLayoutAdjust, expandableLayoutAsarMthd, expandableLayoutClcMthd, expandableLayoutTimeformat);
        }
        // getResourceName gives a "package:type/entry" string; in the btn_back example, the
        // message ends in ":id/btn_back" after the app's package name.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means the caller never receives a binding with some views absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

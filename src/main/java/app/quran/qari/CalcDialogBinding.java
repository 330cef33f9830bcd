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

/** Views of fragment_calculationmethod, bound by CalculationMethodFragment. */
public final class CalcDialogBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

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

    @NonNull
    public final NestedScrollView nsvCalc;

    @NonNull
    public final RadioButton rbDaynone;

    @NonNull
    public final RadioButton rbHanfi;

    @NonNull
    public final RadioButton rbHour12;

    @NonNull
    public final RadioButton rbHour24;

    @NonNull
    public final RadioButton rbOnedayago;

    @NonNull
    public final RadioButton rbOnedayahead;

    @NonNull
    public final RadioButton rbShafi;

    @NonNull
    public final RadioButton rbTwodaysago;

    @NonNull
    public final RadioButton rbTwodaysahead;

    @NonNull
    public final RecyclerView rvCalculationMethod;

    @NonNull
    public final SwitchCompat switchCalculation;

    @NonNull
    public final TextView textViewSubCalc;

    @NonNull
    public final TextView txtClcasarTitle;

    @NonNull
    public final TextView txtSubTimeformat;

    private CalcDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adFrame, @NonNull ConstraintLayout btnAsarMthd, @NonNull ImageView btnBack, @NonNull ConstraintLayout btnCalcMthd, @NonNull ConstraintLayout btnHiriAdjust, @NonNull ConstraintLayout btnTimeformat, @NonNull ImageView imgDropdownAdjust, @NonNull ImageView imgDropdownAsarmthd, @NonNull ImageView imgDropdownCalmthd, @NonNull ImageView imgDropdownTimeformat, @NonNull ImageView ivBillingBookmark, @NonNull NestedScrollView nsvCalc, @NonNull RadioButton rbDaynone, @NonNull RadioButton rbHanfi, @NonNull RadioButton rbHour12, @NonNull RadioButton rbHour24, @NonNull RadioButton rbOnedayago, @NonNull RadioButton rbOnedayahead, @NonNull RadioButton rbShafi, @NonNull RadioButton rbTwodaysago, @NonNull RadioButton rbTwodaysahead, @NonNull RecyclerView rvCalculationMethod, @NonNull SwitchCompat switchCalculation, @NonNull TextView textViewSubCalc, @NonNull TextView txtClcasarTitle, @NonNull TextView txtSubTimeformat) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.btnAsarMthd = btnAsarMthd;
        this.btnBack = btnBack;
        this.btnCalcMthd = btnCalcMthd;
        this.btnHiriAdjust = btnHiriAdjust;
        this.btnTimeformat = btnTimeformat;
        this.imgDropdownAdjust = imgDropdownAdjust;
        this.imgDropdownAsarmthd = imgDropdownAsarmthd;
        this.imgDropdownCalmthd = imgDropdownCalmthd;
        this.imgDropdownTimeformat = imgDropdownTimeformat;
        this.ivBillingBookmark = ivBillingBookmark;
        this.nsvCalc = nsvCalc;
        this.rbDaynone = rbDaynone;
        this.rbHanfi = rbHanfi;
        this.rbHour12 = rbHour12;
        this.rbHour24 = rbHour24;
        this.rbOnedayago = rbOnedayago;
        this.rbOnedayahead = rbOnedayahead;
        this.rbShafi = rbShafi;
        this.rbTwodaysago = rbTwodaysago;
        this.rbTwodaysahead = rbTwodaysahead;
        this.rvCalculationMethod = rvCalculationMethod;
        this.switchCalculation = switchCalculation;
        this.textViewSubCalc = textViewSubCalc;
        this.txtClcasarTitle = txtClcasarTitle;
        this.txtSubTimeformat = txtSubTimeformat;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalcDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.adFrame;
            FrameLayout adFrame = rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }
            id = R.id.btn_asar_mthd;
            ConstraintLayout btnAsarMthd = rootView.findViewById(id);
            if (btnAsarMthd == null) {
                break missingId;
            }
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
            id = R.id.rv_calculation_method;
            RecyclerView rvCalculationMethod = rootView.findViewById(id);
            if (rvCalculationMethod == null) {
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
            return new CalcDialogBinding((FrameLayout) rootView, adFrame, btnAsarMthd, btnBack, btnCalcMthd, btnHiriAdjust, btnTimeformat, imgDropdownAdjust, imgDropdownAsarmthd, imgDropdownCalmthd, imgDropdownTimeformat, ivBillingBookmark, nsvCalc, rbDaynone, rbHanfi, rbHour12, rbHour24, rbOnedayago, rbOnedayahead, rbShafi, rbTwodaysago, rbTwodaysahead, rvCalculationMethod, switchCalculation, textViewSubCalc, txtClcasarTitle, txtSubTimeformat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds a ConstraintLayout root and eight views handed in by its caller. This class has no inflate
 * or bind of its own, so it never searches a view tree and never throws for a missing id.
 */
package free.alquran.holyquran.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of dialogfragment_hijricalendar that HijriCalendarDialog keeps (the role of
 * app.quran.qari.QariDaoImpl the dialog filled in, on its own).
 */
public final class DialogfragmentHijricalendarBinding {
    /**
     * Private, unlike the children, and exposed only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final GridView calendarPager;
    public final View divider;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final TextView tvCancel;
    public final TextView tvGeorgianDate;
    public final TextView tvIslamicDate;
    public final TextView tvOkay;

    /**
     * Public and unchecked: each field keeps exactly what is passed, null included, so the caller
     * decides which views fill it.
     */
    public DialogfragmentHijricalendarBinding(ConstraintLayout rootView, GridView calendarPager,
            View divider, ImageView ivLeft, ImageView ivRight, TextView tvCancel,
            TextView tvGeorgianDate, TextView tvIslamicDate, TextView tvOkay) {
        this.rootView = rootView;
        this.calendarPager = calendarPager;
        this.divider = divider;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvCancel = tvCancel;
        this.tvGeorgianDate = tvGeorgianDate;
        this.tvIslamicDate = tvIslamicDate;
        this.tvOkay = tvOkay;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}

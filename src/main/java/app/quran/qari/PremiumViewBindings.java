package app.quran.qari;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds view references for one layout. Each field is set once from its constructor parameter, in
 * order.
 */
public final class PremiumViewBindings {
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final ImageView iconImage;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;

    /**
     * All sixteen parameters are stored, including the root as rootLayout. No argument is checked
     * for null.
     */
    public PremiumViewBindings(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, View view, View view2, View view3) {
        this.rootLayout = constraintLayout;
        this.titleView = textView;
        this.iconImage = imageView;
        this.leftPanel = relativeLayout;
        this.rightPanel = relativeLayout2;
        this.labelOne = textView2;
        this.labelTwo = textView3;
        this.labelThree = textView4;
        this.labelFour = textView5;
        this.labelFive = textView6;
        this.labelSix = textView7;
        this.labelSeven = textView8;
        this.labelEight = textView9;
        this.dividerOne = view;
        this.dividerTwo = view2;
        this.dividerThree = view3;
    }
}

/*
 * Holds references to the views of two screens in one set of fields, and each constructor only
 * stores its arguments. The fields are typed loosely enough to take either screen's views.
 * toggleOne to toggleThree are CompoundButtons and receive RadioButtons from the first constructor
 * or SwitchCompats from the second. switchOne to switchThree are TextViews, which plain TextViews
 * and SwitchCompats both satisfy. An instance keeps no record of which constructor built it.
 */
package app.quran.qari;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class PremiumScreenBinding {
    public final View dividerTop;
    public final View dividerBottom;
    /**
     * Holds a TextView from the first constructor, or a ShimmerFrameLayout from the second.
     */
    public final View shimmerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rowOne;
    public final ConstraintLayout rowTwo;
    public final ConstraintLayout rowThree;
    /**
     * rowFour and rowFive get TextViews from the first constructor but ConstraintLayouts from the
     * second, hence the View type.
     */
    public final View rowFour;
    public final View rowFive;
    public final View spacer;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView switchOne;
    public final TextView switchTwo;
    public final TextView switchThree;
    public final CompoundButton toggleOne;
    public final CompoundButton toggleTwo;
    public final CompoundButton toggleThree;

    /**
     * The three RadioButton arguments go to toggleOne, toggleTwo and toggleThree in argument
     * order, while the thirteen TextViews after the first spread over subtitleText, the labels,
     * shimmerLayout, rowFour, rowFive, spacer and the switch fields.
     */
    public PremiumScreenBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, RadioButton radioButton, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, RadioButton radioButton2, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, View view, View view2, RadioButton radioButton3) {
        this.rootLayout = constraintLayout;
        this.titleText = textView;
        this.iconImage = imageView;
        this.toggleOne = radioButton;
        this.rowOne = constraintLayout2;
        this.rowTwo = constraintLayout3;
        this.rowThree = constraintLayout4;
        this.toggleTwo = radioButton2;
        this.subtitleText = textView2;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.labelThree = textView5;
        this.labelFour = textView6;
        this.shimmerLayout = textView7;
        this.rowFour = textView8;
        this.rowFive = textView9;
        this.spacer = textView10;
        this.switchOne = textView11;
        this.switchTwo = textView12;
        this.switchThree = textView13;
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.toggleThree = radioButton3;
    }

    /**
     * The six SwitchCompats fill switchOne to switchThree first and then toggleOne to toggleThree,
     * in argument order.
     */
    public PremiumScreenBinding(RelativeLayout relativeLayout, View view, View view2, ShimmerFrameLayout shimmerFrameLayout, TextView textView, TextView textView2, ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, View view3, TextView textView3, TextView textView4, TextView textView5, TextView textView6, SwitchCompat switchCompat, SwitchCompat switchCompat2, SwitchCompat switchCompat3, SwitchCompat switchCompat4, SwitchCompat switchCompat5, SwitchCompat switchCompat6) {
        this.dividerTop = view;
        this.dividerBottom = view2;
        this.shimmerLayout = shimmerFrameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.iconImage = imageView;
        this.rootLayout = constraintLayout;
        this.rowOne = constraintLayout2;
        this.rowTwo = constraintLayout3;
        this.rowThree = constraintLayout4;
        this.rowFour = constraintLayout5;
        this.rowFive = constraintLayout6;
        this.spacer = view3;
        this.labelOne = textView3;
        this.labelTwo = textView4;
        this.labelThree = textView5;
        this.labelFour = textView6;
        this.switchOne = switchCompat;
        this.switchTwo = switchCompat2;
        this.switchThree = switchCompat3;
        this.toggleOne = switchCompat4;
        this.toggleTwo = switchCompat5;
        this.toggleThree = switchCompat6;
    }
}

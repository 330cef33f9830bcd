/*
 * Holds references to the views of two different screens in one set of fields, with one
 * constructor per screen; each constructor only stores its arguments and does no lookup or checks.
 * The field names fit the first constructor's arguments. With the second constructor, fields such
 * as pauseAnimation and rowThree hold a switch and a radio button instead. Fields typed View or
 * ViewGroup accept either screen's views, so a caller must know which constructor built the
 * instance before casting one.
 */
package app.quran.qari;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class FirstFragmentBinding {
    public final RelativeLayout headerLayout;
    /**
     * ViewGroup fits both sources: a RelativeLayout from the first constructor, a ConstraintLayout
     * from the second.
     */
    public final ViewGroup contentLayout;
    public final ViewGroup footerLayout;
    /**
     * Holds a LottieAnimationView from the first constructor, or a ConstraintLayout from the
     * second.
     */
    public final View loadingAnimation;
    /**
     * Holds a LottieAnimationView from the first constructor, or a SwitchCompat from the second.
     */
    public final View pauseAnimation;
    public final View controlsLayout;
    public final ImageView coverImage;
    public final View topCard;
    public final View bottomCard;
    public final View dotsIndicator;
    public final View playButton;
    public final ImageView nextImage;
    public final ImageView previousImage;
    public final View favoriteAnimation;
    public final View shareImage;
    /**
     * The only field that receives a ConstraintLayout from both constructors.
     */
    public final ConstraintLayout container;
    public final View bottomBar;
    public final View downloadAnimation;
    public final View progressIndicator;
    public final View rowOne;
    public final View rowTwo;
    public final View rowThree;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * durationText and elapsedText take AppCompatTextViews from the first constructor and
     * RadioButtons from the second; both are TextView subclasses, so either fits.
     */
    public final TextView durationText;
    public final TextView elapsedText;
    public final View statusText;
    public final TextView countText;
    public final View pager;

    /**
     * Stores the first screen's views. container takes the constraintLayout2 argument, bottomBar
     * takes a LinearLayout and pager takes a ViewPager2.
     */
    public FirstFragmentBinding(ConstraintLayout constraintLayout, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, LottieAnimationView lottieAnimationView, LottieAnimationView lottieAnimationView2, RelativeLayout relativeLayout4, ImageView imageView, CardView cardView, CardView cardView2, DotsIndicator dotsIndicator, AppCompatImageView appCompatImageView, ImageView imageView2, ImageView imageView3, LottieAnimationView lottieAnimationView3, ImageView imageView4, ConstraintLayout constraintLayout2, LinearLayout linearLayout, LottieAnimationView lottieAnimationView4, CircularProgressIndicator circularProgressIndicator, RelativeLayout relativeLayout5, RelativeLayout relativeLayout6, RelativeLayout relativeLayout7, TextView textView, TextView textView2, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextView textView3, ViewPager2 viewPager2) {
        this.headerLayout = relativeLayout;
        this.contentLayout = relativeLayout2;
        this.footerLayout = relativeLayout3;
        this.loadingAnimation = lottieAnimationView;
        this.pauseAnimation = lottieAnimationView2;
        this.controlsLayout = relativeLayout4;
        this.coverImage = imageView;
        this.topCard = cardView;
        this.bottomCard = cardView2;
        this.dotsIndicator = dotsIndicator;
        this.playButton = appCompatImageView;
        this.nextImage = imageView2;
        this.previousImage = imageView3;
        this.favoriteAnimation = lottieAnimationView3;
        this.shareImage = imageView4;
        this.container = constraintLayout2;
        this.bottomBar = linearLayout;
        this.downloadAnimation = lottieAnimationView4;
        this.progressIndicator = circularProgressIndicator;
        this.rowOne = relativeLayout5;
        this.rowTwo = relativeLayout6;
        this.rowThree = relativeLayout7;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.durationText = appCompatTextView;
        this.elapsedText = appCompatTextView2;
        this.statusText = appCompatTextView3;
        this.countText = textView3;
        this.pager = viewPager2;
    }

    /**
     * Stores the second screen's views. The root ConstraintLayout becomes container, its other
     * three ConstraintLayouts fill contentLayout, footerLayout and loadingAnimation, and the
     * twelve TextViews textView4 to textView15 fill the fields from controlsLayout through rowTwo.
     */
    public FirstFragmentBinding(ConstraintLayout constraintLayout, SwitchCompat switchCompat, TextView textView, ImageView imageView, RelativeLayout relativeLayout, ImageView imageView2, ImageView imageView3, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, RadioButton radioButton, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, View view, View view2, RadioButton radioButton2, RadioButton radioButton3) {
        this.container = constraintLayout;
        this.pauseAnimation = switchCompat;
        this.titleText = textView;
        this.coverImage = imageView;
        this.headerLayout = relativeLayout;
        this.nextImage = imageView2;
        this.previousImage = imageView3;
        this.contentLayout = constraintLayout2;
        this.footerLayout = constraintLayout3;
        this.loadingAnimation = constraintLayout4;
        this.rowThree = radioButton;
        this.subtitleText = textView2;
        this.countText = textView3;
        this.controlsLayout = textView4;
        this.topCard = textView5;
        this.bottomCard = textView6;
        this.dotsIndicator = textView7;
        this.playButton = textView8;
        this.favoriteAnimation = textView9;
        this.shareImage = textView10;
        this.bottomBar = textView11;
        this.downloadAnimation = textView12;
        this.progressIndicator = textView13;
        this.rowOne = textView14;
        this.rowTwo = textView15;
        // The two plain View arguments go to statusText and pager.
        this.statusText = view;
        this.pager = view2;
        this.durationText = radioButton2;
        this.elapsedText = radioButton3;
    }
}

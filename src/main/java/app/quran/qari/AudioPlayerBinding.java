package app.quran.qari;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;

import free.alquran.holyquran.view.CustomViews.RectangularProgress2;

/**
 * Holds view references for the audio player layout. Every field is final and set once in the
 * constructor.
 */
public final class AudioPlayerBinding {
    public final FrameLayout rootFrame;
    public final TextView titleText;
    public final TextView subtitleText;
    public final AppCompatImageView backButton;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView searchButton;
    public final TextView headerText;
    public final Group contentGroup;
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final ImageView iconFive;
    public final AppCompatImageView playButton;
    public final AppCompatImageView nextButton;
    public final ImageView previousImage;
    public final LottieAnimationView loadingAnimation;
    public final AppCompatImageView repeatButton;
    public final AppCompatImageView shuffleButton;
    public final CoordinatorLayout coordinator;
    public final AppCompatImageView bookmarkButton;
    public final LottieAnimationView playAnimation;
    public final RectangularProgress2 progressView;
    public final SeekBar seekBar;
    public final SeekBar volumeBar;
    public final LinearLayout controlsRow;
    public final AppCompatTextView durationText;
    public final TextView elapsedText;
    public final TextView surahText;
    public final TextView reciterText;
    public final TextView verseText;
    public final TextView pageText;
    public final View overlay;

    /**
     * Of the 34 parameters, only the first, the root CoordinatorLayout, is dropped; the inner
     * coordinatorLayout2 becomes coordinator. The rest map to fields in order, with no null
     * checks.
     */
    public AudioPlayerBinding(CoordinatorLayout coordinatorLayout, FrameLayout frameLayout, TextView textView, TextView textView2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, TextView textView3, Group group, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, ImageView imageView6, LottieAnimationView lottieAnimationView, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, CoordinatorLayout coordinatorLayout2, AppCompatImageView appCompatImageView8, LottieAnimationView lottieAnimationView2, RectangularProgress2 rectangularProgress2, SeekBar seekBar, SeekBar seekBar2, LinearLayout linearLayout, AppCompatTextView appCompatTextView, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, View view) {
        this.rootFrame = frameLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.backButton = appCompatImageView;
        this.menuButton = appCompatImageView2;
        this.searchButton = appCompatImageView3;
        this.headerText = textView3;
        this.contentGroup = group;
        this.iconOne = imageView;
        this.iconTwo = imageView2;
        this.iconThree = imageView3;
        this.iconFour = imageView4;
        this.iconFive = imageView5;
        this.playButton = appCompatImageView4;
        this.nextButton = appCompatImageView5;
        this.previousImage = imageView6;
        this.loadingAnimation = lottieAnimationView;
        this.repeatButton = appCompatImageView6;
        this.shuffleButton = appCompatImageView7;
        this.coordinator = coordinatorLayout2;
        this.bookmarkButton = appCompatImageView8;
        this.playAnimation = lottieAnimationView2;
        this.progressView = rectangularProgress2;
        // seekBar and volumeBar have the same type and differ only by argument position, so
        // swapping the arguments at the call site would swap them silently.
        this.seekBar = seekBar;
        this.volumeBar = seekBar2;
        this.controlsRow = linearLayout;
        this.durationText = appCompatTextView;
        this.elapsedText = textView4;
        this.surahText = textView5;
        this.reciterText = textView6;
        this.verseText = textView7;
        this.pageText = textView8;
        this.overlay = view;
    }
}

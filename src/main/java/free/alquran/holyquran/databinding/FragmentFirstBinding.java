/*
 * Holds the FrameLayout root of one fragment layout and 35 child views in final fields. The
 * children range from date and next-prayer text views to Lottie animations, a ViewPager2 with a
 * DotsIndicator, and several progress views. The inflate overloads build the tree and pass its
 * root to bind, which searches for each child in declaration order. bind either returns a holder
 * whose every field is set or throws, naming the first id missing. No lookup depends on another,
 * so the order only decides which missing id is reported.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;
import com.airbnb.lottie.LottieAnimationView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import free.alquran.holyquran.R;

/** Views of fragment_first. */
public final class FragmentFirstBinding {
    /**
     * The holder keeps strong references to the root and every child, so keeping the holder alive
     * keeps the whole tree reachable.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as plain View, like citiesLayout, loadingLayout, locationLayout, rlLocation,
     * rlNotification, rlPrayer and progressRow. Any view class at these ids is accepted, and
     * callers must cast to use class-specific methods.
     */
    @NonNull
    public final View btnDownloadRetry;

    /**
     * cardView, cityCard and cardFour need a CardView or subclass at their ids; a different class
     * throws ClassCastException in bind.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final View citiesLayout;

    @NonNull
    public final CardView cityCard;

    /**
     * gregorianDateView, hijriDateView, nextPrayerNameView and nextPrayerTimeView are TextViews,
     * and sectionTitle is an AppCompatTextView. bind checks only the class, never the text.
     */
    @NonNull
    public final TextView gregorianDateView;

    @NonNull
    public final TextView hijriDateView;

    @NonNull
    public final ImageView imageProgressDone;

    /**
     * One of five LottieAnimationView fields, along with lottieStart, lottieAnimationView, anim1
     * and anim2. Each must be a LottieAnimationView or subclass for bind to succeed.
     */
    @NonNull
    public final LottieAnimationView ivBilling;

    @NonNull
    public final RelativeLayout layoutGettingloc;

    @NonNull
    public final View loadingLayout;

    @NonNull
    public final View locationLayout;

    @NonNull
    public final TextView nextPrayerNameView;

    @NonNull
    public final TextView nextPrayerTimeView;

    @NonNull
    public final ProgressBar progressModulesDownload;

    @NonNull
    public final View rlLocation;

    @NonNull
    public final View rlNotification;

    @NonNull
    public final View rlPrayer;

    /**
     * Exposed as ViewPager2; dotsIndicator is bound separately, and nothing in this class connects
     * the two.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Must be an AppCompatImageView or subclass, while imageProgressDone and settingsIcon only
     * need to be ImageViews.
     */
    @NonNull
    public final AppCompatImageView statusBarImage;

    @NonNull
    public final ImageView settingsIcon;

    @NonNull
    public final LottieAnimationView lottieStart;

    /**
     * layoutOne to layoutSeven are RelativeLayouts except the fourth, which is a CardView named
     * cardFour. A layout change there must keep each class.
     */
    @NonNull
    public final RelativeLayout layoutOne;

    @NonNull
    public final RelativeLayout layoutTwo;

    @NonNull
    public final RelativeLayout layoutThree;

    @NonNull
    public final CardView cardFour;

    @NonNull
    public final RelativeLayout layoutFive;

    @NonNull
    public final RelativeLayout layoutSix;

    @NonNull
    public final RelativeLayout layoutSeven;

    @NonNull
    public final LottieAnimationView lottieAnimationView;

    @NonNull
    public final LottieAnimationView anim1;

    @NonNull
    public final LottieAnimationView anim2;

    @NonNull
    public final View progressRow;

    @NonNull
    public final AppCompatTextView sectionTitle;

    /**
     * Must be a CircularProgressIndicator, unlike progressModulesDownload, which only needs to be
     * a ProgressBar.
     */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;

    @NonNull
    public final DotsIndicator dotsIndicator;

    /**
     * Private, so bind is the only source, and bind calls it only after all 35 lookups return
     * non-null; the constructor itself checks nothing.
     */
    private FragmentFirstBinding(@NonNull FrameLayout rootView, @NonNull View btnDownloadRetry, @NonNull CardView cardView, @NonNull View citiesLayout, @NonNull CardView cityCard, @NonNull TextView gregorianDateView, @NonNull TextView hijriDateView, @NonNull ImageView imageProgressDone, @NonNull LottieAnimationView ivBilling, @NonNull RelativeLayout layoutGettingloc, @NonNull View loadingLayout, @NonNull View locationLayout, @NonNull TextView nextPrayerNameView, @NonNull TextView nextPrayerTimeView, @NonNull ProgressBar progressModulesDownload, @NonNull View rlLocation, @NonNull View rlNotification, @NonNull View rlPrayer, @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView statusBarImage, @NonNull ImageView settingsIcon, @NonNull LottieAnimationView lottieStart, @NonNull RelativeLayout layoutOne, @NonNull RelativeLayout layoutTwo, @NonNull RelativeLayout layoutThree, @NonNull CardView cardFour, @NonNull RelativeLayout layoutFive, @NonNull RelativeLayout layoutSix, @NonNull RelativeLayout layoutSeven, @NonNull LottieAnimationView lottieAnimationView, @NonNull LottieAnimationView anim1, @NonNull LottieAnimationView anim2, @NonNull View progressRow, @NonNull AppCompatTextView sectionTitle, @NonNull CircularProgressIndicator loadingIndicator, @NonNull DotsIndicator dotsIndicator) {
        this.rootView = rootView;
        this.btnDownloadRetry = btnDownloadRetry;
        this.cardView = cardView;
        this.citiesLayout = citiesLayout;
        this.cityCard = cityCard;
        this.gregorianDateView = gregorianDateView;
        this.hijriDateView = hijriDateView;
        this.imageProgressDone = imageProgressDone;
        this.ivBilling = ivBilling;
        this.layoutGettingloc = layoutGettingloc;
        this.loadingLayout = loadingLayout;
        this.locationLayout = locationLayout;
        this.nextPrayerNameView = nextPrayerNameView;
        this.nextPrayerTimeView = nextPrayerTimeView;
        this.progressModulesDownload = progressModulesDownload;
        this.rlLocation = rlLocation;
        this.rlNotification = rlNotification;
        this.rlPrayer = rlPrayer;
        this.viewPager = viewPager;
        this.statusBarImage = statusBarImage;
        this.settingsIcon = settingsIcon;
        this.lottieStart = lottieStart;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.cardFour = cardFour;
        this.layoutFive = layoutFive;
        this.layoutSix = layoutSix;
        this.layoutSeven = layoutSeven;
        this.lottieAnimationView = lottieAnimationView;
        this.anim1 = anim1;
        this.anim2 = anim2;
        this.progressRow = progressRow;
        this.sectionTitle = sectionTitle;
        this.loadingIndicator = loadingIndicator;
        this.dotsIndicator = dotsIndicator;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied and the view comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so bind gets the layout root, not parent. A true attachToParent then
        // calls addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFirstBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        // Every break jumps past the return to the throw, with id holding the failed lookup. For
        // example, with btnDownloadRetry, cardView and citiesLayout present but cityCard absent,
        // the fourth lookup returns null, id is R.id.cityCard and the message ends in id/cityCard.
        missingId: {
            id = R.id.btnDownloadRetry;
            // findViewById also checks rootView itself and returns the first match it reaches, so
            // a duplicated id binds only one of the views that share it.
            View btnDownloadRetry = rootView.findViewById(id);
            if (btnDownloadRetry == null) {
                break missingId;
            }
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.citiesLayout;
            View citiesLayout = rootView.findViewById(id);
            if (citiesLayout == null) {
                break missingId;
            }
            id = R.id.cityCard;
            CardView cityCard = rootView.findViewById(id);
            if (cityCard == null) {
                break missingId;
            }
            id = R.id.gregorianDateView;
            TextView gregorianDateView = rootView.findViewById(id);
            if (gregorianDateView == null) {
                break missingId;
            }
            id = R.id.hijriDateView;
            TextView hijriDateView = rootView.findViewById(id);
            if (hijriDateView == null) {
                break missingId;
            }
            id = R.id.imageProgressDone;
            ImageView imageProgressDone = rootView.findViewById(id);
            if (imageProgressDone == null) {
                break missingId;
            }
            id = R.id.ivBilling;
            // The assignment casts the found view to LottieAnimationView. A view of another class
            // at ivBilling throws ClassCastException here, not the NullPointerException below.
            LottieAnimationView ivBilling = rootView.findViewById(id);
            if (ivBilling == null) {
                break missingId;
            }
            id = R.id.layoutGettingloc;
            RelativeLayout layoutGettingloc = rootView.findViewById(id);
            if (layoutGettingloc == null) {
                break missingId;
            }
            id = R.id.loadingLayout;
            View loadingLayout = rootView.findViewById(id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.locationLayout;
            View locationLayout = rootView.findViewById(id);
            if (locationLayout == null) {
                break missingId;
            }
            id = R.id.nextPrayerNameView;
            TextView nextPrayerNameView = rootView.findViewById(id);
            if (nextPrayerNameView == null) {
                break missingId;
            }
            id = R.id.nextPrayerTimeView;
            TextView nextPrayerTimeView = rootView.findViewById(id);
            if (nextPrayerTimeView == null) {
                break missingId;
            }
            id = R.id.progressModulesDownload;
            ProgressBar progressModulesDownload = rootView.findViewById(id);
            if (progressModulesDownload == null) {
                break missingId;
            }
            id = R.id.rlLocation;
            View rlLocation = rootView.findViewById(id);
            if (rlLocation == null) {
                break missingId;
            }
            id = R.id.rlNotification;
            View rlNotification = rootView.findViewById(id);
            if (rlNotification == null) {
                break missingId;
            }
            id = R.id.rlPrayer;
            View rlPrayer = rootView.findViewById(id);
            if (rlPrayer == null) {
                break missingId;
            }
            id = R.id.viewPager;
            // If both viewPager and dotsIndicator are missing, only viewPager is named, since the
            // first failure ends the search.
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.statusBarImage;
            AppCompatImageView statusBarImage = rootView.findViewById(id);
            if (statusBarImage == null) {
                break missingId;
            }
            id = R.id.settingsIcon;
            ImageView settingsIcon = rootView.findViewById(id);
            if (settingsIcon == null) {
                break missingId;
            }
            id = R.id.lottieStart;
            LottieAnimationView lottieStart = rootView.findViewById(id);
            if (lottieStart == null) {
                break missingId;
            }
            id = R.id.layoutOne;
            RelativeLayout layoutOne = rootView.findViewById(id);
            if (layoutOne == null) {
                break missingId;
            }
            id = R.id.layoutTwo;
            RelativeLayout layoutTwo = rootView.findViewById(id);
            if (layoutTwo == null) {
                break missingId;
            }
            id = R.id.layoutThree;
            RelativeLayout layoutThree = rootView.findViewById(id);
            if (layoutThree == null) {
                break missingId;
            }
            id = R.id.cardFour;
            CardView cardFour = rootView.findViewById(id);
            if (cardFour == null) {
                break missingId;
            }
            id = R.id.layoutFive;
            RelativeLayout layoutFive = rootView.findViewById(id);
            if (layoutFive == null) {
                break missingId;
            }
            id = R.id.layoutSix;
            RelativeLayout layoutSix = rootView.findViewById(id);
            if (layoutSix == null) {
                break missingId;
            }
            id = R.id.layoutSeven;
            RelativeLayout layoutSeven = rootView.findViewById(id);
            if (layoutSeven == null) {
                break missingId;
            }
            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = rootView.findViewById(id);
            if (lottieAnimationView == null) {
                break missingId;
            }
            id = R.id.anim1;
            LottieAnimationView anim1 = rootView.findViewById(id);
            if (anim1 == null) {
                break missingId;
            }
            id = R.id.anim2;
            LottieAnimationView anim2 = rootView.findViewById(id);
            if (anim2 == null) {
                break missingId;
            }
            id = R.id.progressRow;
            View progressRow = rootView.findViewById(id);
            if (progressRow == null) {
                break missingId;
            }
            id = R.id.sectionTitle;
            AppCompatTextView sectionTitle = rootView.findViewById(id);
            if (sectionTitle == null) {
                break missingId;
            }
            id = R.id.loadingIndicator;
            // Assigning to CircularProgressIndicator throws ClassCastException if the view at
            // loadingIndicator is any other view class.
            CircularProgressIndicator loadingIndicator = rootView.findViewById(id);
            if (loadingIndicator == null) {
                break missingId;
            }
            id = R.id.dotsIndicator;
            // This is the last lookup, so its absence is reported only when all 34 earlier
            // children were found.
            DotsIndicator dotsIndicator = rootView.findViewById(id);
            if (dotsIndicator == null) {
                break missingId;
            }
            // The arguments follow the constructor's order, which matches the lookup order. The
            // cast throws ClassCastException if the root is not a FrameLayout.
            return new FragmentFirstBinding((FrameLayout) rootView, btnDownloadRetry, cardView, citiesLayout, cityCard, gregorianDateView, hijriDateView, imageProgressDone, ivBilling, layoutGettingloc, loadingLayout, locationLayout, nextPrayerNameView, nextPrayerTimeView, progressModulesDownload, rlLocation, rlNotification, rlPrayer, viewPager, statusBarImage, settingsIcon, lottieStart, layoutOne, layoutTwo, layoutThree, cardFour, layoutFive, layoutSix, layoutSeven, lottieAnimationView, anim1, anim2, progressRow, sectionTitle, loadingIndicator, dotsIndicator);
        }
        // getResourceName gives the full package:id/entry name for the message. The exception is a
        // NullPointerException even though no null was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the root FrameLayout and five child views of one inflated layout in final fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the view tree and hand
 * its root to bind. bind either returns a filled holder or throws, naming the first child id it
 * could not find.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import free.alquran.holyquran.R;

/** Views of activity_splash_disclaimer_screen. */
public final class ActivitySplashDisclaimerScreenBinding {
    private final FrameLayout rootView;
    public final FrameLayout adFrame;
    public final LottieAnimationView dotBar;
    public final ImageView imgBismillah;
    public final TextView loading;
    public final ProgressBar progress;

    private ActivitySplashDisclaimerScreenBinding(FrameLayout rootView, FrameLayout adFrame,
            LottieAnimationView dotBar, ImageView imgBismillah, TextView loading,
            ProgressBar progress) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.dotBar = dotBar;
        this.imgBismillah = imgBismillah;
        this.loading = loading;
        this.progress = progress;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashDisclaimerScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashDisclaimerScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // and bind needs that root for its lookups and its FrameLayout cast; a given parent still
        // supplies layout params. When attachToParent is true, parent must be non-null, since
        // addView is then called on it.
        View root = inflater.inflate(R.layout.activity_splash_disclaimer_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set just before each lookup, and each lookup runs only after the previous one
     * succeeded. A null therefore drops out of the nested ifs with id naming that child. For
     * example, if dotBar is missing, the message names dotBar and imgBismillah, loading and
     * progress are never searched.
     */
    public static ActivitySplashDisclaimerScreenBinding bind(View rootView) {
        int id = R.id.adFrame;
        FrameLayout adFrame = rootView.findViewById(id);
        if (adFrame != null) {
            id = R.id.dotBar;
            LottieAnimationView dotBar = rootView.findViewById(id);
            if (dotBar != null) {
                id = R.id.imgBismillah;
                ImageView imgBismillah = rootView.findViewById(id);
                if (imgBismillah != null) {
                    id = R.id.loading;
                    TextView loading = rootView.findViewById(id);
                    if (loading != null) {
                        id = R.id.progress;
                        ProgressBar progress = rootView.findViewById(id);
                        if (progress != null) {
                            return new ActivitySplashDisclaimerScreenBinding((FrameLayout) rootView,
                                    adFrame, dotBar, imgBismillah, loading, progress);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

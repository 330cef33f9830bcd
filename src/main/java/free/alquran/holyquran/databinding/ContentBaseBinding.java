package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of content_base. */
public final class ContentBaseBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout adBookmarkContainer;
    @NonNull
    public final FrameLayout adCommonContainer;
    @NonNull
    public final FrameLayout adCommonFrame;
    @NonNull
    public final FrameLayout adFirstContainer;
    @NonNull
    public final FrameLayout adJuzzContainer;
    @NonNull
    public final FrameLayout adSurahContainer;
    @NonNull
    public final ControlsBinding controlsIn;
    @NonNull
    public final FragmentPromotionBinding layoutPromoBanner;
    @NonNull
    public final View seekToolTip;
    @NonNull
    public final View viewBgseek;
    private ContentBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adBookmarkContainer, @NonNull FrameLayout adCommonContainer, @NonNull FrameLayout adCommonFrame, @NonNull FrameLayout adFirstContainer, @NonNull FrameLayout adJuzzContainer, @NonNull FrameLayout adSurahContainer, @NonNull ControlsBinding controlsIn, @NonNull FragmentPromotionBinding layoutPromoBanner, @NonNull View seekToolTip, @NonNull View viewBgseek) {
        this.rootView = rootView;
        this.adBookmarkContainer = adBookmarkContainer;
        this.adCommonContainer = adCommonContainer;
        this.adCommonFrame = adCommonFrame;
        this.adFirstContainer = adFirstContainer;
        this.adJuzzContainer = adJuzzContainer;
        this.adSurahContainer = adSurahContainer;
        this.controlsIn = controlsIn;
        this.layoutPromoBanner = layoutPromoBanner;
        this.seekToolTip = seekToolTip;
        this.viewBgseek = viewBgseek;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentBaseBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.adBookmarkContainer;
            FrameLayout adBookmarkContainer = rootView.findViewById(id);
            if (adBookmarkContainer == null) {
                break missingId;
            }
            id = R.id.adCommonContainer;
            FrameLayout adCommonContainer = rootView.findViewById(id);
            if (adCommonContainer == null) {
                break missingId;
            }
            id = R.id.adCommonFrame;
            FrameLayout adCommonFrame = rootView.findViewById(id);
            if (adCommonFrame == null) {
                break missingId;
            }
            id = R.id.adFirstContainer;
            FrameLayout adFirstContainer = rootView.findViewById(id);
            if (adFirstContainer == null) {
                break missingId;
            }
            id = R.id.adJuzzContainer;
            FrameLayout adJuzzContainer = rootView.findViewById(id);
            if (adJuzzContainer == null) {
                break missingId;
            }
            id = R.id.adSurahContainer;
            FrameLayout adSurahContainer = rootView.findViewById(id);
            if (adSurahContainer == null) {
                break missingId;
            }
            id = R.id.controlsIn;
            View controlsIn = rootView.findViewById(id);
            if (controlsIn == null) {
                break missingId;
            }
            ControlsBinding binding_controlsIn = ControlsBinding.bind(controlsIn);
            id = R.id.layoutPromoBanner;
            View layoutPromoBanner = rootView.findViewById(id);
            if (layoutPromoBanner == null) {
                break missingId;
            }
            FragmentPromotionBinding binding_layoutPromoBanner = FragmentPromotionBinding.bind(layoutPromoBanner);
            id = R.id.seekToolTip;
            View seekToolTip = rootView.findViewById(id);
            if (seekToolTip == null) {
                break missingId;
            }
            id = R.id.viewBgseek;
            View viewBgseek = rootView.findViewById(id);
            if (viewBgseek == null) {
                break missingId;
            }
            return new ContentBaseBinding((FrameLayout) rootView, adBookmarkContainer, adCommonContainer, adCommonFrame, adFirstContainer, adJuzzContainer, adSurahContainer, binding_controlsIn, binding_layoutPromoBanner, seekToolTip, viewBgseek);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the FrameLayout root of one layout and its child views, including two included sub-layouts
 * that are held as their own binding objects rather than as plain views. The inflate overloads
 * create the tree and call bind. bind looks up every child by id in a fixed order and binds each
 * included root as soon as it is found. It either returns a holder whose fields are all set or
 * throws, naming the first id it could not find.
 */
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

    /**
     * Five ad slots (Bookmark, Common, First, Juzz, Surah) each have a Container field and a Frame
     * field, both FrameLayouts, plus a matching bg...AdMargin View further down. This class only
     * holds them; any showing or hiding of a slot is left to callers.
     */
    @NonNull
    public final FrameLayout adBookmarkContainer;

    @NonNull
    public final FrameLayout adBookmarkFrame;

    @NonNull
    public final FrameLayout adCommonContainer;

    @NonNull
    public final FrameLayout adCommonFrame;

    @NonNull
    public final FrameLayout adFirstContainer;

    @NonNull
    public final FrameLayout adFirstFrame;

    @NonNull
    public final FrameLayout adJuzzContainer;

    @NonNull
    public final FrameLayout adJuzzFrame;

    @NonNull
    public final FrameLayout adSurahContainer;

    @NonNull
    public final FrameLayout adSurahFrame;

    /**
     * Typed as plain View, so bind accepts any view class at this id, and callers must cast to use
     * anything beyond View methods. The same holds for the other View-typed fields.
     */
    @NonNull
    public final View adsContainers;

    @NonNull
    public final View bgBookmarkAdMargin;

    @NonNull
    public final View bgCommonAdMargin;

    @NonNull
    public final View bgFirstAdMargin;

    @NonNull
    public final View bgJuzzAdMargin;

    @NonNull
    public final View bgSurahAdMargin;

    /**
     * Holds a ControlsBinding, not the included view itself; that view is reachable through
     * controlsIn.getRoot().
     */
    @NonNull
    public final ControlsBinding controlsIn;

    @NonNull
    public final View frameBtm;

    /**
     * Holds the result of FragmentPromotionBinding.bind on the view found at layoutPromoBanner.
     */
    @NonNull
    public final FragmentPromotionBinding layoutPromoBanner;

    @NonNull
    public final FrameLayout prayerTimesFrame;

    @NonNull
    public final View promotionFrame;

    @NonNull
    public final View seekToolTip;

    @NonNull
    public final View viewBgseek;

    /**
     * Private, so instances come only from bind, after every lookup and both nested binds have
     * succeeded.
     */
    private ContentBaseBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adBookmarkContainer, @NonNull FrameLayout adBookmarkFrame, @NonNull FrameLayout adCommonContainer, @NonNull FrameLayout adCommonFrame, @NonNull FrameLayout adFirstContainer, @NonNull FrameLayout adFirstFrame, @NonNull FrameLayout adJuzzContainer, @NonNull FrameLayout adJuzzFrame, @NonNull FrameLayout adSurahContainer, @NonNull FrameLayout adSurahFrame, @NonNull View adsContainers, @NonNull View bgBookmarkAdMargin, @NonNull View bgCommonAdMargin, @NonNull View bgFirstAdMargin, @NonNull View bgJuzzAdMargin, @NonNull View bgSurahAdMargin, @NonNull ControlsBinding controlsIn, @NonNull View frameBtm, @NonNull FragmentPromotionBinding layoutPromoBanner, @NonNull FrameLayout prayerTimesFrame, @NonNull View promotionFrame, @NonNull View seekToolTip, @NonNull View viewBgseek) {
        this.rootView = rootView;
        this.adBookmarkContainer = adBookmarkContainer;
        this.adBookmarkFrame = adBookmarkFrame;
        this.adCommonContainer = adCommonContainer;
        this.adCommonFrame = adCommonFrame;
        this.adFirstContainer = adFirstContainer;
        this.adFirstFrame = adFirstFrame;
        this.adJuzzContainer = adJuzzContainer;
        this.adJuzzFrame = adJuzzFrame;
        this.adSurahContainer = adSurahContainer;
        this.adSurahFrame = adSurahFrame;
        this.adsContainers = adsContainers;
        this.bgBookmarkAdMargin = bgBookmarkAdMargin;
        this.bgCommonAdMargin = bgCommonAdMargin;
        this.bgFirstAdMargin = bgFirstAdMargin;
        this.bgJuzzAdMargin = bgJuzzAdMargin;
        this.bgSurahAdMargin = bgSurahAdMargin;
        this.controlsIn = controlsIn;
        this.frameBtm = frameBtm;
        this.layoutPromoBanner = layoutPromoBanner;
        this.prayerTimesFrame = prayerTimesFrame;
        this.promotionFrame = promotionFrame;
        this.seekToolTip = seekToolTip;
        this.viewBgseek = viewBgseek;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here so the returned view is the layout's root, which bind casts to
        // FrameLayout. When attachToParent is true the root is added afterwards, so parent must
        // then be non-null.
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
        // The block ends in a return, so only a break reaches the throw below, and id then still
        // holds the lookup that failed. Children are searched in the order written, so a missing
        // adBookmarkContainer is reported even if later ids are missing too.
        missingId: {
            id = R.id.adBookmarkContainer;
            FrameLayout adBookmarkContainer = rootView.findViewById(id);
            if (adBookmarkContainer == null) {
                break missingId;
            }
            id = R.id.adBookmarkFrame;
            FrameLayout adBookmarkFrame = rootView.findViewById(id);
            if (adBookmarkFrame == null) {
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
            id = R.id.adFirstFrame;
            FrameLayout adFirstFrame = rootView.findViewById(id);
            if (adFirstFrame == null) {
                break missingId;
            }
            id = R.id.adJuzzContainer;
            FrameLayout adJuzzContainer = rootView.findViewById(id);
            if (adJuzzContainer == null) {
                break missingId;
            }
            id = R.id.adJuzzFrame;
            FrameLayout adJuzzFrame = rootView.findViewById(id);
            if (adJuzzFrame == null) {
                break missingId;
            }
            id = R.id.adSurahContainer;
            FrameLayout adSurahContainer = rootView.findViewById(id);
            if (adSurahContainer == null) {
                break missingId;
            }
            id = R.id.adSurahFrame;
            FrameLayout adSurahFrame = rootView.findViewById(id);
            if (adSurahFrame == null) {
                break missingId;
            }
            id = R.id.adsContainers;
            // The field type only constrains the cast at assignment. A FrameLayout-typed lookup
            // throws ClassCastException if a different view class carries that id, while
            // View-typed lookups like this one accept any class.
            View adsContainers = rootView.findViewById(id);
            if (adsContainers == null) {
                break missingId;
            }
            id = R.id.bgBookmarkAdMargin;
            View bgBookmarkAdMargin = rootView.findViewById(id);
            if (bgBookmarkAdMargin == null) {
                break missingId;
            }
            id = R.id.bgCommonAdMargin;
            View bgCommonAdMargin = rootView.findViewById(id);
            if (bgCommonAdMargin == null) {
                break missingId;
            }
            id = R.id.bgFirstAdMargin;
            View bgFirstAdMargin = rootView.findViewById(id);
            if (bgFirstAdMargin == null) {
                break missingId;
            }
            id = R.id.bgJuzzAdMargin;
            View bgJuzzAdMargin = rootView.findViewById(id);
            if (bgJuzzAdMargin == null) {
                break missingId;
            }
            id = R.id.bgSurahAdMargin;
            View bgSurahAdMargin = rootView.findViewById(id);
            if (bgSurahAdMargin == null) {
                break missingId;
            }
            id = R.id.controlsIn;
            View controlsIn = rootView.findViewById(id);
            if (controlsIn == null) {
                break missingId;
            }
            // Binding runs right after the lookup, before frameBtm and the later ids are searched.
            // A controls include without buttonPlayPause therefore throws with that id named, and
            // one whose root is not a FrameLayout throws ClassCastException from ControlsBinding.
            ControlsBinding binding_controlsIn = ControlsBinding.bind(controlsIn);
            id = R.id.frameBtm;
            View frameBtm = rootView.findViewById(id);
            if (frameBtm == null) {
                break missingId;
            }
            id = R.id.layoutPromoBanner;
            View layoutPromoBanner = rootView.findViewById(id);
            if (layoutPromoBanner == null) {
                break missingId;
            }
            // Also called at this point in the sequence, so any exception
            // FragmentPromotionBinding.bind raises surfaces before prayerTimesFrame and the later
            // ids are checked.
            FragmentPromotionBinding binding_layoutPromoBanner = FragmentPromotionBinding.bind(layoutPromoBanner);
            id = R.id.prayerTimesFrame;
            FrameLayout prayerTimesFrame = rootView.findViewById(id);
            if (prayerTimesFrame == null) {
                break missingId;
            }
            id = R.id.promotionFrame;
            View promotionFrame = rootView.findViewById(id);
            if (promotionFrame == null) {
                break missingId;
            }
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
            // The nested binding objects, not the found include views, go into controlsIn and
            // layoutPromoBanner. The cast fails with ClassCastException if the root is not a
            // FrameLayout.
            return new ContentBaseBinding((FrameLayout) rootView, adBookmarkContainer, adBookmarkFrame, adCommonContainer, adCommonFrame, adFirstContainer, adFirstFrame, adJuzzContainer, adJuzzFrame, adSurahContainer, adSurahFrame, adsContainers, bgBookmarkAdMargin, bgCommonAdMargin, bgFirstAdMargin, bgJuzzAdMargin, bgSurahAdMargin, binding_controlsIn, frameBtm, binding_layoutPromoBanner, prayerTimesFrame, promotionFrame, seekToolTip, viewBgseek);
        }
        // getResourceName turns the numeric id into a full name of the form package:id/entry, so a
        // missing seekToolTip yields a message ending in id/seekToolTip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

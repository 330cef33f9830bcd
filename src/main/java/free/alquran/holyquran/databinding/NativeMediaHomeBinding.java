/*
 * Wraps the native_media_home layout, a FrameLayout root holding one FrameLayout child named
 * adMobNativeView. inflate builds the tree and passes it to bind, which finds that child by id.
 * bind throws a NullPointerException naming the id when the child is absent, and casts the root to
 * FrameLayout.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of native_media_home. */
public final class NativeMediaHomeBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout adMobNativeView;

    private NativeMediaHomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adMobNativeView) {
        this.rootView = rootView;
        this.adMobNativeView = adMobNativeView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeMediaHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return this layout's root instead of the parent; a true
        // attachToParent then adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.native_media_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeMediaHomeBinding bind(@NonNull View rootView) {
        int id = R.id.adMobNativeView;
        FrameLayout adMobNativeView = rootView.findViewById(id);
        if (adMobNativeView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new NativeMediaHomeBinding((FrameLayout) rootView, adMobNativeView);
    }
}

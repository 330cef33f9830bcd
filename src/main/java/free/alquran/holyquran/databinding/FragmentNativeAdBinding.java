/*
 * Wraps an inflated fragment_native_ad layout, whose root must be a FrameLayout, and exposes its
 * one required child as a nested NativeMediaHomeBinding. inflate builds the tree and passes it to
 * bind, which finds nativeLay. If the child is absent, bind throws a NullPointerException that
 * names the id.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import free.alquran.holyquran.R;

/** Views of fragment_native_ad: the included native_media_home as nativeLay. */
public final class FragmentNativeAdBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NativeMediaHomeBinding nativeLay;

    private FragmentNativeAdBinding(@NonNull FrameLayout rootView, @NonNull NativeMediaHomeBinding nativeLay) {
        this.rootView = rootView;
        this.nativeLay = nativeLay;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater fit layout params to parent but still
        // return the layout's own root, which bind needs. A true attachToParent requires a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNativeAdBinding bind(@NonNull View rootView) {
        int id = R.id.nativeLay;
        View nativeLay = rootView.findViewById(id);
        if (nativeLay == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The found view is handed on to build the nested binding. The cast requires rootView
        // itself to be a FrameLayout.
        return new FragmentNativeAdBinding((FrameLayout) rootView, NativeMediaHomeBinding.bind(nativeLay));
    }
}

package app.views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view look-ups of the dialogs and screens that import ViewLookup: each finds {@code id} among the
 * children of the root view, as ViewBindings.findChildViewById does, under the names they call.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewByIdRecursive(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}

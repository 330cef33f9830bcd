/*
 * Wraps the inflated activity_base tree in typed fields. inflate builds the view tree and hands it
 * to bind, which finds the one required child by id and wraps it in its own ContentBaseBinding, so
 * callers reach the included layout's views without further lookups. A missing child ends in a
 * NullPointerException that names its resource.
 */
package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import free.alquran.holyquran.R;

/** Views of activity_base. */
public final class ActivityBaseBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ContentBaseBinding layoutContentBase;

    /** The same included layout, under the name the home's ad and promotion collectors use. */
    @NonNull
    public final ContentBaseBinding mainLayout;

    /**
     * Both fields get the same ContentBaseBinding object, so a view read through one is the very
     * view read through the other.
     */
    private ActivityBaseBinding(@NonNull CoordinatorLayout rootView, @NonNull ContentBaseBinding layoutContentBase) {
        this.rootView = rootView;
        this.layoutContentBase = layoutContentBase;
        this.mainLayout = layoutContentBase;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from the layout_ attributes on its XML
        // root; the container it is later added to supplies defaults.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching still lets the parent's layout params
        // apply to the root. Attaching is done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, named in the exception when it is missing.
        int id;
        missingId: {
            id = R.id.layoutContentBase;
            View layoutContentBase = rootView.findViewById(id);
            if (layoutContentBase == null) {
                break missingId;
            }
            ContentBaseBinding binding_layoutContentBase = ContentBaseBinding.bind(layoutContentBase);
            // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException.
            return new ActivityBaseBinding((CoordinatorLayout) rootView, binding_layoutContentBase);
        }
        // Reached only through the break; a found child returns above, so this path always throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

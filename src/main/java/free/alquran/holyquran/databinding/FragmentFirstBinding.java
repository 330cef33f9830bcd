package free.alquran.holyquran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import free.alquran.holyquran.R;

/** Views of fragment_first. */
public final class FragmentFirstBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RelativeLayout layoutGettingloc;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentFirstBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout layoutGettingloc, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.layoutGettingloc = layoutGettingloc;
        this.viewPager = viewPager;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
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
        missingId: {
            id = R.id.layoutGettingloc;
            RelativeLayout layoutGettingloc = rootView.findViewById(id);
            if (layoutGettingloc == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }
            return new FragmentFirstBinding((FrameLayout) rootView, layoutGettingloc, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

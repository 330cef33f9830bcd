/*
 * Channel builder that wraps a delegate S_2: c returns the delegate, and a takes the delegate's
 * a() result and wraps it, together with the stored context, in an AdLoadCount. The static block
 * runs once when the class loads. It tries to cast h_2 to a T_2 subclass and create it with its
 * no-argument constructor, logging a warning rather than throwing if either step fails.
 */
package channel;

import Q8.Q_2;
import Q8.S_2;
import Q8.T_2;
import Q8.v_2;

import T8.h_2;

import android.content.Context;
import android.util.Log;

public final class AndroidChannelBuilder extends v_2 {
    private static final String TAG = "AndroidChannelBuilder";
    /**
     * Public and not set by the constructor, so the wrapper receives null unless this is assigned
     * before a() is called.
     */
    public Context context;
    public final S_2 delegate;

    static {
        Class<? extends T_2> providerClass = null;
        try {
            providerClass = h_2.class.asSubclass(T_2.class);
        } catch (ClassCastException e3) {
            Log.w(TAG, "Couldn't cast OkHttpChannelProvider to ManagedChannelProvider", e3);
        }
        if (providerClass != null) {
            try {
                providerClass.getConstructor().newInstance();
            } catch (Exception e2) {
                Log.w(TAG, "Failed to construct OkHttpChannelProvider", e2);
            }
        }
    }

    public AndroidChannelBuilder(S_2 delegate) {
        this.delegate = delegate;
    }

    @Override // Q8.v_2
    public final Q_2 a() {
        return new AdLoadCount(this.delegate.a(), this.context);
    }

    @Override // Q8.v_2
    public final S_2 c() {
        return this.delegate;
    }
}

/*
 * Acts as a three-argument callback shaped like an activity-result handler: it takes a request
 * code, a result code and an Intent, and after unboxing them it posts a Runnable to the main
 * looper with a fixed 500 ms delay. With kind 0 the host is treated as a CityPickerFragment and
 * the Runnable is PrayerUiState(cp, 0). With any other kind the host is treated as a
 * LocationFragment and the Runnable is ActionRunnable(lf, 4).
 */
package app.dialogs;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.billing2.ActionRunnable;
import app.boarding.LocationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DelayedActionHandler implements Function3 {
    public final int kind;
    public final Fragment host;

    public DelayedActionHandler(Fragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        int state = this.kind;
        Fragment f = this.host;
        switch (state) {
            case 0: {
                CityPickerFragment cp = (CityPickerFragment) f;
                // Unboxing throws a NullPointerException if p1 or p2 is null, and the fragment
                // cast on the line above throws if the host has the wrong type for this kind.
                int requestCode = ((Integer) p1).intValue();
                int resultCode = ((Integer) p2).intValue();
                Intent data = (Intent) p3;
                // The Handler is bound to the main looper, so the Runnable runs on the UI thread
                // even when invoke is called from another thread.
                new Handler(Looper.getMainLooper()).postDelayed(new PrayerUiState(cp, 0), 500L);
                return Unit.INSTANCE;
            }
            default: {
                LocationFragment lf = (LocationFragment) f;
                int requestCode = ((Integer) p1).intValue();
                int resultCode = ((Integer) p2).intValue();
                Intent data = (Intent) p3;
                new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(lf, 4), 500L);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Mutable timeout record for one snackbar callback, read and updated by rescheduleDismiss.
 */
package app.snackbar;

import java.lang.ref.WeakReference;

//-- Snackbar internals
public final class SnackbarTimeout {
    public int durationMillis;
    public boolean paused;
    /**
     * Weak, so a queued record does not keep its callback alive.
     */
    public final WeakReference<Callback> snackbarRef;

    public SnackbarTimeout(int durationMillis, Callback callback) {
        this.snackbarRef = new WeakReference<>(callback);
        this.durationMillis = durationMillis;
    }
}

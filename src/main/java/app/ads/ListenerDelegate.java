/*
 * Adapts a ConsentCallback to StopRequestListener. Each onStopRequested call is forwarded to
 * onStop, and onReset and onStart are never called from here.
 */
package app.ads;

import listeners.StopRequestListener;

public final class ListenerDelegate implements StopRequestListener {
    public final ConsentCallback callback;

    public ListenerDelegate(ConsentCallback consentCallback) {
        this.callback = consentCallback;
    }

    public final void onStopRequested() {
        // A null callback passed to the constructor causes a NullPointerException here.
        this.callback.onStop();
    }
}

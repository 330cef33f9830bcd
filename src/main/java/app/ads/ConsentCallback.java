/*
 * Defines a three-event consent callback for reset, stop and start. ListenerDelegate forwards stop
 * requests to onStop.
 */
package app.ads;

public interface ConsentCallback {
    void onReset();

    void onStop();

    void onStart();
}

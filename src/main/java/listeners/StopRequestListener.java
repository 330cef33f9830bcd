package listeners;

/** Told when a stop is requested (ListenerDelegate hands it on to a ConsentCallback). */
public interface StopRequestListener {
    void onStopRequested();
}

/*
 * Runs one of three deferred actions, with kind choosing the action and deciding what the three
 * untyped arguments mean. Kind 0 updates the current screen key and screen on the measurement
 * object. Kind 1 forwards a timestamped record to an EventSink. Any other kind removes the screen
 * name and class from a bundle, filters the bundle as screen_view parameters and logs the screen
 * view. The casts in run only succeed if the creator passed matching types for that kind.
 */
package analytics.tasks;

import android.os.Bundle;

public final class DeferredTask implements Runnable {
    
    public final int kind;
    
    public final Object owner;

    public final Object firstArg;

    public final Object secondArg;

    public final Object thirdArg;

    public final long timestamp;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String str = (String) this.secondArg;
                AppMeasurementImpl measurement = ((EventTaskContext) owner).measurement;
                String first = (String) this.firstArg;
                // With no first argument, the new key is adopted only when no key is set or the
                // key already matches, and the screen is then cleared. For example, current key
                // "a" and new key "b" leave both fields unchanged.
                if (first == null) {
                    measurement.zzl().checkOnWorkerThread();
                    String l = measurement.currentKey;
                    if (l == null || l.equals(str)) {
                        measurement.currentKey = str;
                        measurement.currentScreen = null;
                    }
                } else {
                    // With a first argument, a ScreenInfo built from the third and first arguments
                    // and the timestamp replaces the current screen, and the key is always
                    // replaced too.
                    String str2 = (String) this.thirdArg;
                    ScreenInfo inf = new ScreenInfo(str2, first, timestamp);
                    measurement.zzl().checkOnWorkerThread();
                    String l = measurement.currentKey;
                    if (l != null) {
                         measurement.currentKey.equals(str); 
                    }
                    measurement.currentKey = str;
                    measurement.currentScreen = inf;
                }
                break;
            case 1:
                ((EventSink) owner).record(timestamp, thirdArg, (String) firstArg, (String) secondArg);
                break;
            default:
                ScreenTracker hh = (ScreenTracker) owner;
                Bundle bb =  (Bundle) firstArg;
                ScreenInfo sb = (ScreenInfo) secondArg;
                ScreenInfo st = (ScreenInfo) thirdArg;
                // Both keys are removed before filtering, so the screen identity comes only from
                // the two ScreenInfo arguments.
                bb.remove("screen_name");
                
                bb.remove("screen_class");
                Bundle ns = hh.utils().filterParams("screen_view", bb, null, false);
                hh.logScreenView(sb, st, timestamp, true, ns);
                break;
        }
    }

    /**
     * For kind 1, third is the record value, while first and second must be strings.
     */
    public DeferredTask(Object owner, Object first, Object second, Object third, long timestamp,
            int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.timestamp = timestamp;
        this.owner = owner;
    }
}

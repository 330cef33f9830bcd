/*
 * Measures user engagement time between screen events, logs it as an _e event carrying an _et
 * duration, and reschedules a delayed task after each recorded interval.
 */
package analytics.tasks;

import android.os.Bundle;
import android.os.SystemClock;

public final class EngagementTimer {

    /**
     * Start of the current interval, taken from elapsedRealtime, so any now passed in must use
     * that same clock.
     */
    public long sessionStart;
    public long lastEventTime;
    public final ActivityTracker host;
    public final DelayedUploadTask handler;

    public EngagementTimer(ActivityTracker host) {
        this.host = host;
        AppMeasurementImpl impl = (AppMeasurementImpl) host.appMeasurement;
        handler = new DelayedUploadTask(this, impl, 0);
        impl.clock.getClass();
        sessionStart = SystemClock.elapsedRealtime();
        lastEventTime = sessionStart;
    }

    public final boolean recordEngagement(long now, boolean wasActive, boolean overridePrev) {
        ActivityTracker host = this.host;
        host.verifyThread();
        host.verifyInitialized();
        AppMeasurementImpl impl = (AppMeasurementImpl) host.appMeasurement;
        if (impl.isEnabled()) {
            TimestampPrefs timestamp = host.preferences().engagementTimestamp;
            impl.clock.getClass();
            timestamp.set(System.currentTimeMillis());
        }
        long duration = now - sessionStart;
        // Short exposures are dropped unless wasActive. For example, sessionStart 5000 and now
        // 5600 give 600 ms, so false is returned and neither timestamp moves.
        if (!wasActive && duration < 1000) {
            host.logger().debug.logValue("Screen exposed for less than 1000 ms. Event not sent. time", duration);
            return false;
        }
        // Without overridePrev, the duration runs from the last logged event instead. For example,
        // lastEventTime 2000 and now 7000 give 5000 ms, and only then is the event logged.
        if (!overridePrev) {
            duration = now - lastEventTime;
            lastEventTime = now;
        }
        host.logger().debug.logValue("Recording user engagement, ms", duration);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", duration);
        boolean read = !impl.config.readFlag();
        BundleUtil.merge(host.source().snapshot(read), bundle, true);
        if (!overridePrev) {
            host.events().logEvent("auto", "_e", bundle);
        }
        sessionStart = now;
        TimedTask task = handler;
        // Cancelling before scheduling keeps a single pending delayed task.
        task.cancel();
        task.schedule((Long) EventFlags.engagementDelay.get(null));
        return true;
    }
}

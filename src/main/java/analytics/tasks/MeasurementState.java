/*
 * Holds immutable per-app, per-origin measurement times and counts. Each change builds a new
 * instance through the with methods. Before assigning, the full constructor passes both strings,
 * and the non-negativity of createdAt, activeAt, triggerAt and lastEventTime, to checks.
 * timeToLive and the boxed values are not checked.
 */
package analytics.tasks;

import com.google.android.gms.common.internal.C_2;

public final class MeasurementState {

    public final String appId;

    public final String origin;

    public final long createdAt;

    public final long activeAt;

    public final long triggerAt;

    public final long timeToLive;

    public final long lastEventTime;

    public final Long totalEvents;

    public final Long sessionCount;

    public final Long createdCount;

    public final Boolean enabled;

    /**
     * Sets every time to zero and every boxed value to null, keeping only the given time to live.
     */
    public MeasurementState(String appId, String origin, long timeToLive) {
        this(appId, origin, 0L, 0L, 0L, timeToLive, 0L, null, null, null, null);
    }

    /**
     * A false enabled is stored as null, so only TRUE or null remain. Passing Boolean.FALSE gives
     * null, and passing TRUE keeps TRUE.
     */
    public final MeasurementState withTriggerState(Long sessionCount, Long createdCount, Boolean enabled) {
        return new MeasurementState(this.appId, this.origin, this.createdAt, this.activeAt, this.triggerAt, this.timeToLive, this.lastEventTime, this.totalEvents, sessionCount, createdCount, enabled != null && !enabled.booleanValue() ? null : enabled);
    }
    
    /**
     * Copies every other field unchanged, so only timeToLive differs.
     */
    public final MeasurementState withTimeToLive(long timeToLive) {
        return new MeasurementState(this.appId, this.origin, this.createdAt, this.activeAt, this.triggerAt, timeToLive, this.lastEventTime, this.totalEvents, this.sessionCount, this.createdCount, this.enabled);
    }
    
    public MeasurementState(String appId, String origin, long createdAt, long activeAt, long triggerAt, long timeToLive, long lastEventTime, Long totalEvents, Long sessionCount, Long createdCount, Boolean enabled) {
        C_2.f(appId);
        C_2.f(origin);
        C_2.a(createdAt >= 0);
        C_2.a(activeAt >= 0);
        C_2.a(triggerAt >= 0);
        C_2.a(lastEventTime >= 0);
        this.appId = appId;
        this.origin = origin;
        this.createdAt = createdAt;
        this.activeAt = activeAt;
        this.triggerAt = triggerAt;
        this.timeToLive = timeToLive;
        this.lastEventTime = lastEventTime;
        this.totalEvents = totalEvents;
        this.sessionCount = sessionCount;
        this.createdCount = createdCount;
        this.enabled = enabled;
    }
}

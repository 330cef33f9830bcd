/*
 * Token bucket that admits events at a config-driven rate, with separate foreground and background
 * rates and capacities. It starts with 500 tokens, a 500-token cap and the given rate; setRate
 * later switches both the rate and the cap. tryAcquire adds tokens in proportion to elapsed time
 * and spends one per admitted event. Both methods are synchronized, so they share the bucket state
 * under one lock.
 */
package perf.tracing;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.util.Rate;
import com.google.firebase.perf.util.Timer;

import java.util.concurrent.TimeUnit;

public final class RateLimiter {
    static {
        AndroidLogger.getInstance();
        // Converts the elapsed microseconds in tryAcquire into seconds.
        MICROS_PER_SECOND = TimeUnit.SECONDS.toMicros(1L);
    }
    public final long backgroundCapacity;
    public final Rate backgroundRate;
    public double availableTokens;
    public final Clock clock;
    public Rate currentRate;
    public final long foregroundCapacity;
    public final Rate foregroundRate;
    public Timer lastCheckTime;
    public long maxTokens;
    public static final long MICROS_PER_SECOND;

    public RateLimiter(Rate rate, Clock clock, ConfigResolver resolver, String type) {
        this.clock = clock;
        // Cap and tokens stay at 500, and the rate stays at the constructor argument, until
        // setRate is called.
        this.maxTokens = 500L;
        this.currentRate = rate;
        this.availableTokens = 500L;
        this.lastCheckTime = clock.getTime();
        long foregroundPeriod = type == "Trace" ? resolver.getRateLimitSec() : resolver.getRateLimitSec();
        long foregroundCount = type == "Trace" ? resolver.getTraceEventCountForeground() : resolver.getNetworkEventCountForeground();
        this.foregroundRate = new Rate(foregroundCount, foregroundPeriod, TimeUnit.SECONDS);
        // Capacity equals the event count per period, so a full bucket admits at most one period's
        // worth of events at once.
        this.foregroundCapacity = foregroundCount;
        long backgroundPeriod = type == "Trace" ? resolver.getRateLimitSec() : resolver.getRateLimitSec();
        long backgroundCount = type == "Trace" ? resolver.getTraceEventCountBackground() : resolver.getNetworkEventCountBackground();
        this.backgroundRate = new Rate(backgroundCount, backgroundPeriod, TimeUnit.SECONDS);
        this.backgroundCapacity = backgroundCount;
    }

    /**
     * Switches the current rate and token capacity between the foreground and background values.
     */
    public final synchronized void setRate(boolean isForeground) {
        this.currentRate = isForeground ? this.foregroundRate : this.backgroundRate;
        // Lowering the cap does not trim tokens already held; the excess is clipped only at the
        // next refill in tryAcquire.
        this.maxTokens = isForeground ? this.foregroundCapacity : this.backgroundCapacity;
    }

    /**
     * Refills tokens for the time passed since the last check and takes one if available.
     */
    public final synchronized boolean tryAcquire() {
        Timer now = this.clock.getTime();
        // For example, 2,000,000 elapsed microseconds at 0.5 tokens per second gives 2,000,000 *
        // 0.5 / 1,000,000 = 1.0 new token.
        double newTokens = this.lastCheckTime.getDurationMicros(now) * this.currentRate.getTokensPerSeconds() / MICROS_PER_SECOND;
        // lastCheckTime moves only when tokens were added. With zero elapsed time, or a zero rate,
        // the time keeps counting from the earlier check.
        if (newTokens > 0.0) {
            this.availableTokens = Math.min(this.availableTokens + newTokens, this.maxTokens);
            this.lastCheckTime = now;
        }
        double tokens = this.availableTokens;
        // A fraction below one token does not admit an event; it carries over to the next call.
        if (tokens >= 1.0) {
            this.availableTokens = tokens - 1.0;
            return true;
        }
        return false;
    }
}

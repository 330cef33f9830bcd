/*
 * Sets up sampling state: two random buckets in [0.0, 1.0) and two rate limiters, one for traces
 * and one for network events. Both limiters share one clock, the initial rate and the config
 * resolver. The static helper checks whether the first session in a list asks for gauges and
 * system events.
 */
package perf.tracing;

import android.content.Context;

import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.util.Clock;
import com.google.firebase.perf.util.Rate;
import com.google.firebase.perf.util.Utils;
import com.google.firebase.perf.v1.PerfSession;
import com.google.firebase.perf.v1.SessionVerbosity;

import java.util.List;
import java.util.Random;

final public class PerfSamplingManager {
    public RateLimiter networkLimiter;
    public final ConfigResolver configResolver;
    public final double fragmentSamplingBucket;
    public final double samplingBucket;
    public RateLimiter traceLimiter;

    public PerfSamplingManager(final Context context, final Rate rate) {
        super();
        final Clock clock = new Clock();
        // Separate Random instances give each bucket its own independent draw.
        final double bucket = new Random().nextDouble();
        final double fragmentBucket = new Random().nextDouble();
        final ConfigResolver instance = ConfigResolver.getInstance();
        this.traceLimiter = null;
        this.networkLimiter = null;
        // nextDouble always returns a value in [0.0, 1.0), so both checks hold for these draws.
        Utils.checkArgument(0.0 <= bucket && bucket < 1.0, "Sampling bucket ID should be in range [0.0, 1.0).");
        Utils.checkArgument(0.0 <= fragmentBucket && fragmentBucket < 1.0, "Fragment sampling bucket ID should be in range [0.0, 1.0).");
        this.samplingBucket = bucket;
        this.fragmentSamplingBucket = fragmentBucket;
        this.configResolver = instance;
        this.traceLimiter = new RateLimiter(rate, clock, instance, "Trace");
        this.networkLimiter = new RateLimiter(rate, clock, this.configResolver, "Network");
        Utils.isDebugLoggingEnabled(context);
    }

    public static boolean hasGaugesAndSystemEvents(final List list) {
        // An empty list, or a first session with no verbosity entries, returns false before get(0)
        // or getSessionVerbosity(0) can throw. Only index 0 of the list and of its verbosity
        // entries is examined.
        return list.size() > 0 && ((PerfSession) list.get(0)).getSessionVerbosityCount() > 0 && ((PerfSession) list.get(0)).getSessionVerbosity(0) == SessionVerbosity.GAUGES_AND_SYSTEM_EVENTS;
    }
}

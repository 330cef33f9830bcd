/*
 * Builds a new SchedulerConfig on each call from a WallTimeClock and a map giving each Priority a
 * ConfigValue of two longs and a flag set; only VERY_LOW requires DEVICE_IDLE.
 */
package scheduling;

import com.google.android.datatransport.runtime.time.WallTimeClock;

import di.Factory;

import jobs.ConfigValue;
import jobs.Flag;
import jobs.SchedulerConfig;

import transport.Priority;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class SchedulingConfigFactory implements Factory {
    @Override
    public final Object get() {
        WallTimeClock serviceAdapter = new WallTimeClock();
        HashMap hashMap = new HashMap();
        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        // DEFAULT gets 30000 and 86400000; HIGHEST gets 1000 with the same second value, and
        // VERY_LOW gets 86400000 for both.
        hashMap.put(Priority.DEFAULT, new ConfigValue(30000L, 86400000L, flags));
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(Priority.HIGHEST, new ConfigValue(1000L, 86400000L, flags));
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
        Set idleFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(new Flag[]{Flag.DEVICE_IDLE})));
        if (idleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        hashMap.put(Priority.VERY_LOW, new ConfigValue(86400000L, 86400000L, idleFlags));
        // Three keys are put, so this passes only while Priority declares at most three constants;
        // a new priority without an entry makes get throw IllegalStateException.
        if (hashMap.keySet().size() >= Priority.values().length) {
            new HashMap();

            return new SchedulerConfig(serviceAdapter, hashMap);
        }
        throw new IllegalStateException("Not all priorities have been configured");
    }
}

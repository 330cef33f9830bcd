// Part of the stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), not of the SDK:
// the record of the loads the stand-in was asked for (format and ad unit id, in order), so that a
// test can see which requests the app made. Every one of them still reports no fill.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class StandInRequests {
    private static final List<String> requests = new ArrayList<>();

    private StandInRequests() {
    }

    /** Noted by each load of the stand-in, as "format:adUnitId". */
    public static synchronized void record(String format, String adUnitId) {
        requests.add(format + ":" + adUnitId);
    }

    /** The loads asked for so far, oldest first. */
    public static synchronized List<String> all() {
        return new ArrayList<>(requests);
    }

    public static synchronized void clear() {
        requests.clear();
    }
}

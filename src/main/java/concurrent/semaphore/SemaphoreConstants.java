/*
 * Holds the shared semaphore tuning values and the marker objects, and creates SemaphoreImpl
 * instances with the requested permits and 0 as the second argument.
 */
package concurrent.semaphore;

import C9.z_2;

public abstract class SemaphoreConstants {

    public static SemaphoreImpl createSemaphore(int permits) {
        return new SemaphoreImpl(permits, 0);
    }

    public static final int MAX_SPIN_CYCLES;
    public static final z_2 PERMIT;
    public static final z_2 TAKEN;
    public static final z_2 BROKEN;
    public static final z_2 CANCELLED;
    public static final int SEGMENT_SIZE;

    static {
        int small = 100;
        int big = 12;
        MAX_SPIN_CYCLES = C9.a_2.h(small, big, "kotlinx.coroutines.semaphore.maxSpinCycles");
        // The four markers are separate instances, so slot contents can be told apart by
        // reference.
        PERMIT = new z_2("PERMIT", 0);
        TAKEN = new z_2("TAKEN", 0);
        BROKEN = new z_2("BROKEN", 0);
        CANCELLED = new z_2("CANCELLED", 0);
        // SEGMENT_SIZE also sets the length of every SemaphoreSegment slot array and the value
        // returned by its f().
        SEGMENT_SIZE = C9.a_2.h(16, big, "kotlinx.coroutines.semaphore.segmentSize");
    }
}

/*
 * Static factory for MutexImpl instances constructed with false, plus a shared NO_OWNER marker
 * value.
 */
package concurrent.semaphore;

import C9.z_2;

public abstract class MutexFactory {

    public static MutexImpl newMutex() {
        return new MutexImpl(false);
    }

    public static final z_2 NO_OWNER = new z_2("NO_OWNER", 0);
}

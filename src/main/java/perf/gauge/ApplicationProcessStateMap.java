/*
 * Maps ApplicationProcessState ordinals to case numbers for switches: BACKGROUND to 1, FOREGROUND
 * to 2, any other state to 0. Each NoSuchFieldError catch lets loading continue when a constant is
 * absent at run time.
 */
package perf.gauge;

import com.google.firebase.perf.v1.ApplicationProcessState;

// Ordinal-to-case table for switches over ApplicationProcessState.
public abstract class ApplicationProcessStateMap {
    public static final int[] $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState = new int[ApplicationProcessState.values().length];

    static {
        try {
            $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState[ApplicationProcessState.BACKGROUND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$google$firebase$perf$v1$ApplicationProcessState[ApplicationProcessState.FOREGROUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}

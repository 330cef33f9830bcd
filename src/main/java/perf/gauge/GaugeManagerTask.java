/*
 * Runnable that later runs one of two static GaugeManager calls with the stored manager, session
 * id and process state, chosen by mode.
 */
package perf.gauge;

import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.v1.ApplicationProcessState;

public final class GaugeManagerTask implements Runnable {
    public final int mode;
    public final GaugeManager manager;
    public final ApplicationProcessState state;
    public final String sessionId;

    public GaugeManagerTask(GaugeManager gaugeManager, String str, ApplicationProcessState applicationProcessState, int i) {
        this.mode = i;
        this.manager = gaugeManager;
        this.sessionId = str;
        this.state = applicationProcessState;
    }

    @Override
    public final void run() {
        // Only 0 selects d; any other mode, e.g. 1, runs a, so an unexpected value still runs a
        // rather than failing.
        switch (this.mode) {
            case 0:
                GaugeManager.d(this.manager, this.sessionId, this.state);
                return;
            default:
                GaugeManager.a(this.manager, this.sessionId, this.state);
                return;
        }
    }
}

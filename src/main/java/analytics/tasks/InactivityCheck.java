/*
 * Posted on the tracker's handler after a pause. When it fires, it wraps itself in a ScrollTask of
 * kind 4 and passes that to the tracker's task executor. time holds the posting wall-clock time
 * and enqueueTime holds the pause timestamp.
 */
package analytics.tasks;

import app.ui.scroll.ScrollTask;

public final class InactivityCheck implements Runnable {

    public final android.support.v4.media.session.q owner;
    public final long time;
    public final long enqueueTime;
    
    @Override
    public final void run() {
        TaskExecutor executor = ((ActivityTracker) owner.c).zzl();
        ScrollTask sp = new ScrollTask(4);
        sp.target = this;
        executor.execute(sp);
    }
    
    public InactivityCheck(android.support.v4.media.session.q owner, long l, long l2) {
        this.owner = owner;
        this.time = l;
        this.enqueueTime = l2;
    }
}

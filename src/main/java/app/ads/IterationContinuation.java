/*
 * Defines a continuation object that stores an iterator, a resume result and an int state for
 * AdUtils.notifyPendingCallbacks. Resuming it stores the value and calls that method again with
 * this object.
 */
package app.ads;

import java.util.Iterator;

import f9.b_2;
import h9.c_2;

public final class IterationContinuation extends c_2 {
    public Iterator iterator;
    public Object result;
    public int state;

    public IterationContinuation(b_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is ORed in, so the lower bits of state keep their prior value.
        this.state |= Integer.MIN_VALUE;
        return AdUtils.notifyPendingCallbacks(this);
    }
}

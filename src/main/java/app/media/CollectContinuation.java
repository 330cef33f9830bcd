/*
 * Holds the frame for a suspended FlowCollectorWrapper.emit call. When the coroutine resumes,
 * invokeSuspend saves the delivered value, flags label and calls emit again, passing this frame as
 * the continuation.
 */
package app.media;

import app.billing2.FlowCollectorWrapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    /**
     * The value delivered on resumption, stored before emit is entered again.
     */
    public Object result;

    public int label;

    public final FlowCollectorWrapper collector;

    public CollectContinuation(FlowCollectorWrapper collectorWrapper, Continuation continuation) {
        super(continuation);
        collector = collectorWrapper;
    }

    public final Object invokeSuspend(Object obj) {
        result = obj;
        // the sign bit marks the call as resumed before emit is entered again
        label = label | Integer.MIN_VALUE;
        return collector.emit((Object) null, this);
    }
}

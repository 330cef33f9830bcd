/*
 * Continuation frame used to resume a suspended Engine call: invokeSuspend stores the resumed
 * value in result, flags label, then re-enters owner.execute with this same frame.
 */
package app.coroutine.state;

import app.coroutine.ContinuationBase;

import app.session2.Engine;

public final class ResumeContinuation extends ContinuationBase {
    public Engine helper;
    public Object result;
    public int label;
    public final Engine owner;

    public ResumeContinuation(Engine engine, ContinuationBase continuation) {
        super(continuation);
        this.owner = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}

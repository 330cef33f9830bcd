/*
 * Resumption step for a suspended emit on the collector: it stores the resumed value, sets the top
 * bit of label, and calls emit again with itself as the continuation.
 */
package flow;

import continuations.ContinuationBase;

import coroutines.Continuation2;

import app.ui.event.ListMappingFlow;

public final class EmitContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ListMappingFlow collector;

	public EmitContinuation(ListMappingFlow collector, Continuation2<?> completion) {
		super(completion);
		this.collector = collector;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return collector.emit(null, this);
	}
}

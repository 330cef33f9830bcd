/*
 * A single shared flow collector that discards every emitted value and returns Unit at once, never
 * suspending.
 */
package app.main.lifecycle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpBooleanCollector implements FlowCollector {
    public static final NoOpBooleanCollector instance = new NoOpBooleanCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        return Unit.INSTANCE;
    }
}

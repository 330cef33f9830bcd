/*
 * Coroutine body that does no work: it rethrows a failed resume result and otherwise returns Unit
 * at once.
 */
package app.player.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NoOpCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The arity given here goes to SuspendLambda. Instances made by create always use 2, which
     * matches Function2.
     */
    public NoOpCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NoOpCollector(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NoOpCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the coroutine is resumed with a failure result. This is the
        // only way the body can end in an exception.
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that starts a VelroZoCollector and a CollectQariNames coroutine in its scope,
 * then returns Unit. create puts the scope argument on a fresh instance and invokeSuspend reads it
 * back. The body is therefore run through invoke, which calls create and then invokeSuspend.
 */
package app.velrozo;

import continuation.Continuation2;
import coroutines.CoroutineLauncher;
import coroutine.CoroutineScope;
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import lambdas.SuspendLambda;
import result.ResultKt;

// Launches two child coroutines in the given scope.
public final class VelroZoDataCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VelroZoFragment fragment;
    /**
     * Written by create and read once in invokeSuspend, where it is cast to CoroutineScope.
     */
    public Object scope;

    public VelroZoDataCollector(VelroZoFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 objectcontinuation) {
        VelroZoDataCollector coroutine = new VelroZoDataCollector(this.fragment, objectcontinuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VelroZoDataCollector coroutine;
        coroutine = (VelroZoDataCollector) create((CoroutineScope) obj, (Continuation2) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended;
        VelroZoFragment fragment;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        fragment = this.fragment;
        // Both children are started one after the other from the same scope, and each gets null as
        // its continuation argument. The body does not wait for either before returning.
        CoroutineLauncher.launch(scope, null, new VelroZoCollector(fragment, null), 3);
        CoroutineLauncher.launch(scope, null, new CollectQariNames(fragment, null), 3);
        return Unit.INSTANCE;
    }
}

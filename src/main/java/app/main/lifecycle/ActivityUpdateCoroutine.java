/*
 * A coroutine body that refreshes the activity's small player visibility each time it runs and
 * ignores the value it is handed. invoke builds a fresh instance bound to the same activity
 * through create and runs it at once, so every call is independent and no state is kept between
 * runs.
 */
package app.main.lifecycle;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ActivityUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseActivity activity;

    public ActivityUpdateCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityUpdateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Boolean or the cast throws ClassCastException, even though
        // create then drops the value.
        return ((ActivityUpdateCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseActivity.updateSmallPlayerVisibility(this.activity);
        return Unit.INSTANCE;
    }
}

package app.data;

import continuations.Continuation2;
import coroutines.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import results.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import scopes.CoroutineScope;

/**
 * Sets the stored "isGetStartedSet" flag to true; running it again leaves the same value.
 */
public final class SetGetStartedFlag extends SuspendLambda implements Function2<Object, Object, Object> {

    public SetGetStartedFlag(PrefRepository preferences, Continuation2 completion2) {
        super(2, completion2);
        this.preferences = preferences;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SetGetStartedFlag) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        // create ignores its value argument; only preferences is carried into the copy.
        return (Continuation2) (new SetGetStartedFlag(this.preferences, completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.preferences.prefs.setBoolean("isGetStartedSet",true);
        return Unit.INSTANCE;
    }

    public final PrefRepository preferences;

}

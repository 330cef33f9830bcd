/*
 * Coroutine body that stores true under the preference key "isGetStartedSet" through the captured
 * PrefRepository; running it again writes the same value, so repeats change nothing.
 */
package app.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetGetStartedFlag extends SuspendLambda implements Function2<Object, Object, Object> {

    public SetGetStartedFlag(PrefRepository preferences, Continuation completion2) {
        super(2, completion2);
        this.preferences = preferences;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casts p1 to CoroutineScope and p2 to Continuation, then runs a fresh copy from create
        // with Unit as the starting result.
        return ((SetGetStartedFlag) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only preferences is carried over; value is ignored.
        return (Continuation) (new SetGetStartedFlag(this.preferences, completion));
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.preferences.getPrefs().setBoolean("isGetStartedSet",true);
        return Unit.INSTANCE;
    }

    public final PrefRepository preferences;

}

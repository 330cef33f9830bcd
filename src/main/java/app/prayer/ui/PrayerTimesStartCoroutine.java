/*
 * Kotlin suspend lambda, taking a coroutine scope and a continuation, that starts the two
 * collectors of the prayer-times screen. invoke builds a fresh instance through create, which
 * stores the scope, and then runs invokeSuspend with Unit. invokeSuspend passes
 * CollectPrayerTimesState and CollectAdState, both bound to the same activity, to x9.H_2.p
 * together with that scope. It then returns Unit at once without suspending.
 */
package app.prayer.ui;

import free.alquran.holyquran.architecture.presentation.features.prayertimes.CleanPrayerTimesMain;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PrayerTimesStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final CleanPrayerTimesMain activity;

    public PrayerTimesStartCoroutine(CleanPrayerTimesMain cleanPrayerTimesMain, Continuation continuation) {
        super(2, continuation);
        this.activity = cleanPrayerTimesMain;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PrayerTimesStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        PrayerTimesStartCoroutine prayerTimesStartCoroutine = new PrayerTimesStartCoroutine(this.activity, continuation);
        prayerTimesStartCoroutine.scope = obj;
        return prayerTimesStartCoroutine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result handed in on resumption is rethrown here before any collector is
        // started.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Launch both collectors in this scope.
        x9.H_2.p(coroutineScope, null, new CollectPrayerTimesState(this.activity, null), 3);
        x9.H_2.p(coroutineScope, null, new CollectAdState(this.activity, null), 3);
        return Unit.INSTANCE;
    }
}

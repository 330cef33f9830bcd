/*
 * Kotlin suspend lambda that takes a scope. create makes a fresh copy bound to the scope argument,
 * invoke creates that copy and runs it, and invokeSuspend passes the scope and a new AdLoadHelper
 * for the activity to H_2.p, then finishes at once with Unit.
 */
package app.counter;

import free.alquran.holyquran.architecture.presentation.features.counter.CounterActivtiy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import x9.F_2;
import x9.H_2;

public final class CounterLaunchCoroutine extends h9.i implements Function2 {
    /**
     * Set only on the copy made by create; invokeSuspend casts it to F_2, so calling invokeSuspend
     * on an instance that did not come from create passes null.
     */
    public Object scope;
    public final CounterActivtiy activity;

    public CounterLaunchCoroutine(CounterActivtiy counterActivtiy, f9.b_2 continuation) {
        super(2, continuation);
        this.activity = counterActivtiy;
    }

    @Override
    public final f9.b_2 create(Object obj, f9.b_2 continuation) {
        CounterLaunchCoroutine counterLaunchCoroutine = new CounterLaunchCoroutine(this.activity, continuation);
        counterLaunchCoroutine.scope = obj;
        return counterLaunchCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CounterLaunchCoroutine) create((F_2) obj, (f9.b_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g9.a_2 coroutineSuspended = g9.a_2.COROUTINE_SUSPENDED;
        c9.m_2.b(obj);
        H_2.p((F_2) this.scope, null, new AdLoadHelper(this.activity, null), 3);
        return Unit.INSTANCE;
    }
}

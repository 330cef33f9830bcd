/*
 * A coroutine body that starts three collectors for the activity: RatingPromptCollector,
 * ObserveStateHandler and DownloadObserver. create keeps the CoroutineScope passed in, and
 * invokeSuspend launches each collector as a child of that scope, so they run side by side and are
 * cancelled together with it.
 */
package app.main.lifecycle;

import coroutines.CoroutineLauncher;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MainLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the scope given to create; the launches use it rather than a new scope so the children
     * stay tied to the caller's lifetime.
     */
    public Object scope;
    public final BaseActivity activity;

    public MainLaunchCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MainLaunchCoroutine observeStateHandler = new MainLaunchCoroutine(this.activity, continuation);
        observeStateHandler.scope = obj;
        return observeStateHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainLaunchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        BaseActivity baseActivity = this.activity;
        CoroutineLauncher.launch(coroutineScope, null, new RatingPromptCollector(baseActivity, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new ObserveStateHandler(baseActivity, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, new DownloadObserver(baseActivity, null), 3);
        // Returns as soon as the three launches are made; it does not wait for any of them to
        // finish.
        return Unit.INSTANCE;
    }
}

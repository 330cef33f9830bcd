/*
 * A coroutine body that receives a Boolean, logs it under the debug tag and then refreshes the
 * activity's small player visibility. create copies the incoming flag into showBottomPlayer on a
 * new instance, and invoke chains create with invokeSuspend, so the flag logged is the one passed
 * in that same call. The refresh itself does not read the flag.
 */
package app.main.lifecycle;

import android.util.Log;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BottomPlayerLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; if invokeSuspend runs on an instance that create did not build, the
     * default false is what gets logged.
     */
    public boolean showBottomPlayer;
    public final BaseActivity activity;

    public BottomPlayerLogCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BottomPlayerLogCoroutine bottomPlayerLogHandler = new BottomPlayerLogCoroutine(this.activity, continuation);
        bottomPlayerLogHandler.showBottomPlayer = ((Boolean) obj).booleanValue();
        return bottomPlayerLogHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BottomPlayerLogCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder("showBottomPlayer = ");
        sb.append(this.showBottomPlayer);
        Log.d("cvrrr", sb.toString());
        BaseActivity.updateSmallPlayerVisibility(this.activity);
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that receives an integer position as a Number, moves the activity's seek bar to
 * it and logs it. create narrows the value with intValue into position on a new instance, and
 * invoke runs that instance straight away.
 */
package app.main.lifecycle;

import android.util.Log;

import android.widget.ProgressBar;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProgressPositionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int position;
    public final BaseActivity activity;

    public ProgressPositionCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressPositionCoroutine progressPositionHandler = new ProgressPositionCoroutine(this.activity, continuation);
        // intValue narrows, so values must stay within int range: a Long of 5000000000 would
        // become 705032704.
        progressPositionHandler.position = ((Number) obj).intValue();
        return progressPositionHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressPositionCoroutine) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = this.position;
        BaseActivity baseActivity = this.activity;
        // While an ad is requested the seek bar is left as is, but the position is still logged
        // below; if the bar is null, only the log happens.
        if (!baseActivity.isAdRequested) {
            ProgressBar progressBar = baseActivity.seekBar;
            if (progressBar != null) {
                progressBar.setProgress(i);
            }
        }
        // shared helper taking the position, a message prefix and the log tag
        Log.d("cvrrr", "currentPosition = " + i);
        return Unit.INSTANCE;
    }
}

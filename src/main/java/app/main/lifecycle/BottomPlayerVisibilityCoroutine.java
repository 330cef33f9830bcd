/*
 * A coroutine body that swaps which of two activity views is shown according to a Boolean: true
 * shows the progress bar and hides the seek bar, false does the reverse. create stores the flag on
 * a new instance, invoke runs that instance straight away, and invokeSuspend applies both
 * visibilities.
 */
package app.main.lifecycle;

import android.view.View;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BottomPlayerVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean visible;
    public final BaseActivity activity;

    public BottomPlayerVisibilityCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BottomPlayerVisibilityCoroutine bottomPlayerVisibilityHandler = new BottomPlayerVisibilityCoroutine(this.activity, continuation);
        bottomPlayerVisibilityHandler.visible = ((Boolean) obj).booleanValue();
        return bottomPlayerVisibilityHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BottomPlayerVisibilityCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        boolean z = this.visible;
        BaseActivity baseActivity = this.activity;
        View view = baseActivity.progressBar;
        // Either view may be null; each is checked on its own, so a missing one is skipped while
        // the other is still updated.
        if (view != null) {
            view.setVisibility(z ? 0 : 8);
        }
        View view2 = baseActivity.seekBar;
        if (view2 != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so with visible = true the seek bar gets 8 and
            // takes no layout space.
            view2.setVisibility(z ^ true ? 0 : 8);
        }
        return Unit.INSTANCE;
    }
}

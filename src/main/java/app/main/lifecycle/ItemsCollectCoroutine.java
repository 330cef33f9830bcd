/*
 * A coroutine body that receives a list of items and submits it to the list adapter of the
 * activity's UI handler. create stores the value untyped in items, and invoke casts it to List
 * first, so a non-list argument fails there before any UI work.
 */
package app.main.lifecycle;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import viewmodel.UiEventHandler;

public final class ItemsCollectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BaseActivity activity;

    public ItemsCollectCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemsCollectCoroutine itemsCollectHandler = new ItemsCollectCoroutine(this.activity, continuation);
        itemsCollectHandler.items = obj;
        return itemsCollectHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemsCollectCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        BaseActivity baseActivity = this.activity;
        int requestCodeBase = BaseActivity.REQUEST_CODE_BASE;
        ((UiEventHandler) baseActivity.uiHandler.getValue()).listAdapter.submitList(list, null);
        return Unit.INSTANCE;
    }
}

/*
 * A coroutine body that starts the ad consent flow when handed true. create stores the Boolean in
 * requested on a new instance and invoke runs it at once; on true it logs the request, obtains a
 * consent helper for the activity and asks it to request consent, passing a ConsentFormListener
 * that only logs the outcome.
 */
package app.main.lifecycle;

import app.ads.ConsentHelper;
import app.outline.GlyphTable;

import free.alquran.holyquran.architecture.presentation.main.BaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConsentRequestCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean requested;
    public final BaseActivity activity;

    public ConsentRequestCoroutine(BaseActivity baseActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = baseActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConsentRequestCoroutine consentRequestHandler = new ConsentRequestCoroutine(this.activity, continuation);
        consentRequestHandler.requested = ((Boolean) obj).booleanValue();
        return consentRequestHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConsentRequestCoroutine) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // On false nothing happens, not even a log line, so repeated false values have no effect.
        if (this.requested) {
            BaseActivity baseActivity = this.activity;
            GlyphTable.logResult("MAinLogs", "ConsentRequested");
            // A new listener is made for each request, so no listener state carries over from one
            // request to the next.
            ConsentHelper.handlerFactory.obtain(baseActivity).requestConsent(baseActivity, new ConsentFormListener());
        }
        return Unit.INSTANCE;
    }
}

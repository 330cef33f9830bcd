/*
 * Coroutine body that reports a chosen qari node to the fragment's surah view model as a
 * QariSelectedEvent. create copies the fragment and node to a fresh instance and ignores the scope
 * argument. invoke runs create and then invokeSuspend at once, so the event is sent during that
 * call with no suspension.
 */
package app.velrozo;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.events.QariSelectedEvent;
import free.alquran.holyquran.architecture.presentation.features.velrozo.presentation.VelroZoFragment;
import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class VelroZoQariSelection extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VelroZoFragment fragment;
    /**
     * Passed unchanged into the event, and a new event object is built on each run.
     */
    public final QariNamesNode node;

    public VelroZoQariSelection(VelroZoFragment fragment, QariNamesNode node, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.node = node;
    }

    @Override
    public final Continuation create(Object obj, Continuation objectcontinuation) {
        VelroZoQariSelection coroutine = new VelroZoQariSelection(this.fragment, this.node, objectcontinuation);
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VelroZoQariSelection coroutine;
        coroutine = (VelroZoQariSelection) create((CoroutineScope) obj, (Continuation) obj2);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended;
        suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the event is sent only when the result is a
        // success.
        ResultKt.throwOnFailure(result);
        this.fragment.getSurahViewModel().onEvent(new QariSelectedEvent(this.node));
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine step that forwards each emitted AdState to the listen view model as an AdStateChanged
 * event. create stores the value, invoke builds a fresh instance for each emission and runs it at
 * once, and invokeSuspend never suspends.
 */
package app.player.ui;

import ads.AdState;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import listen.AdStateChanged;

public final class ItemSelectedCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kept as an Object and cast back in invokeSuspend. It holds only the value emitted for this
     * run.
     */
    public Object adState;
    public final AudioPlayerFragment fragment;

    public ItemSelectedCollector(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ItemSelectedCollector itemSelectedCollector = new ItemSelectedCollector(this.fragment, continuation);
        itemSelectedCollector.adState = obj;
        return itemSelectedCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemSelectedCollector) create((AdState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AdState adState = (AdState) this.adState;
        // A null value throws here instead of being forwarded, and the exception propagates out of
        // invokeSuspend.
        if (adState == null) {
            throw new c9.i(0);
        }
        // Only the AdState's state field is passed on, not the whole object.
        this.fragment.getListenViewModel().onListenEvent(new AdStateChanged(adState.state));
        return Unit.INSTANCE;
    }
}

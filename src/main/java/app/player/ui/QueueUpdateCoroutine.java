/*
 * Coroutine body that receives a list and hands it to the player fragment's playlist adapter.
 * invoke builds a fresh instance through create, which stores the list in items, and then runs
 * invokeSuspend once. That step never suspends: it rethrows a failed result through
 * throwOnFailure, passes the list to the adapter's listDiffer.b with null as the second argument
 * and returns Unit.
 */
package app.player.ui;

import java.util.List;

import app.playlist.ui.SurahPlaylistAdapter;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class QueueUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final AudioPlayerFragment player;

    public QueueUpdateCoroutine(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.player = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        QueueUpdateCoroutine queueUpdateCoroutine = new QueueUpdateCoroutine(this.player, continuation);
        queueUpdateCoroutine.items = obj;
        return queueUpdateCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((QueueUpdateCoroutine) create((List) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List items = (List) this.items;
        AudioPlayerFragment audioPlayerFragment = this.player;
        ((SurahPlaylistAdapter) audioPlayerFragment.lazyAdsLoader.getValue()).listDiffer.b(items, null);
        return Unit.INSTANCE;
    }
}

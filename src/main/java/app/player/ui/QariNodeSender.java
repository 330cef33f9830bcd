/*
 * Coroutine body that sends a SelectQariIntent for one fixed qari node to the player view model.
 * It returns Unit without suspending.
 */
package app.player.ui;

import free.alquran.holyquran.misc.SurahDownloadWithQariModels.QariNamesNode;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import playback.SelectQariIntent;
import kotlinx.coroutines.CoroutineScope;

public final class QariNodeSender extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioPlayerFragment fragment;
    /**
     * Captured at construction and handed on unchanged; create copies it into every new instance.
     */
    public final QariNamesNode qariNode;

    public QariNodeSender(AudioPlayerFragment audioPlayerFragment, QariNamesNode qariNamesNode, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
        this.qariNode = qariNamesNode;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored. Only the fragment and the node travel into the new
        // instance.
        return new QariNodeSender(this.fragment, this.qariNode, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QariNodeSender) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getPlayerViewModel is called when the body runs, not when the lambda is built, so it
        // reaches whatever view model the fragment returns at that moment.
        this.fragment.getPlayerViewModel().onPlayerEvent(new SelectQariIntent(this.qariNode));
        return Unit.INSTANCE;
    }
}

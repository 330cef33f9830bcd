/*
 * Coroutine body that asks the recitation view model for the surah after the current one. It reads
 * currentSurahId from the listen view model's player state when it runs, adds one, and sends the
 * result in a SurahRequestedIntent rather than a SurahSelectedIntent.
 */
package app.player.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.music.ui.PlayerUIState;
import app.download.RecitationViewModel;
import recitation.SurahRequestedIntent;
import kotlinx.coroutines.CoroutineScope;

public final class SecondaryCounterIncrementCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioPlayerFragment fragment;

    public SecondaryCounterIncrementCollector(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored, because each run needs only the captured fragment.
        return new SecondaryCounterIncrementCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondaryCounterIncrementCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For example, a currentSurahId of 9 sends SurahRequestedIntent(10). Any Exception from
        // the state read, the casts or the event call is caught, and Unit is returned, so a
        // failure leaves no result or signal.
        try {
            ((RecitationViewModel) audioPlayerFragment.recitationViewModel.getValue()).onRecitationEvent(new SurahRequestedIntent(((PlayerUIState) audioPlayerFragment.getListenViewModel().playerState.stateFlow.getValue()).currentSurahId + 1));
            return Unit.INSTANCE;
        } catch (Exception e) {
            return Unit.INSTANCE;
        }
    }
}

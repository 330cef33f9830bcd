/*
 * Coroutine body that reloads the surah currently in the listen state and then opens the Quran
 * reader. It takes currentSurahId from the player state flow as it stands when the body runs and
 * wraps it unchanged in a LoadSurahIntent for the player view model. It then calls
 * navigateToQuranReader.
 */
package app.player.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.music.ui.PlayerUIState;
import playback.LoadSurahIntent;
import kotlinx.coroutines.CoroutineScope;

public final class SecondaryReloadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioPlayerFragment fragment;

    public SecondaryReloadCollector(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused; the new instance carries only the fragment.
        return new SecondaryReloadCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SecondaryReloadCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // No offset is applied, so an id of 12 loads surah 12. The load is sent before navigation.
        // Nothing is caught, so an exception here means navigateToQuranReader never runs.
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        audioPlayerFragment.getPlayerViewModel().onPlayerEvent(new LoadSurahIntent(((PlayerUIState) audioPlayerFragment.getListenViewModel().playerState.stateFlow.getValue()).currentSurahId));
        audioPlayerFragment.navigateToQuranReader();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that reloads the surah currently held in the listen state and then moves to the
 * Quran reader. It reads currentSurahId from the player state flow and sends it unchanged in a
 * LoadSurahIntent to the player view model. It then calls navigateToQuranReader.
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

public final class ReloadSurahCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioPlayerFragment fragment;

    public ReloadSurahCollector(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused; the new instance carries only the fragment.
        return new ReloadSurahCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadSurahCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        // The id is used as is, with no +1, so a current id of 5 loads surah 5. The load is
        // requested before navigation. There is no try/catch, so a failure here means
        // navigateToQuranReader never runs.
        audioPlayerFragment.getPlayerViewModel().onPlayerEvent(new LoadSurahIntent(((PlayerUIState) audioPlayerFragment.getListenViewModel().playerState.stateFlow.getValue()).currentSurahId));
        audioPlayerFragment.navigateToQuranReader();
        return Unit.INSTANCE;
    }
}

/*
 * Coroutine body that sends ResetEvent to the fragment's navigationViewModel, cast to
 * PromoBannerViewModel, and then calls k on the fragment. It never suspends and returns Unit.
 */
package app.player.ui;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.settings.PromoBannerViewModel;
import promo.ResetEvent;
import kotlinx.coroutines.CoroutineScope;

public final class QuaternaryResetCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioPlayerFragment fragment;

    public QuaternaryResetCollector(AudioPlayerFragment audioPlayerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = audioPlayerFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is unused, because each run needs only the captured fragment.
        return new QuaternaryResetCollector(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QuaternaryResetCollector) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The view model is fetched through getValue when the body runs, and the reset is sent
        // before k is called. Nothing here catches exceptions, so a failure in either call
        // propagates.
        AudioPlayerFragment audioPlayerFragment = this.fragment;
        ((PromoBannerViewModel) audioPlayerFragment.navigationViewModel.getValue()).handleIntent(ResetEvent.INSTANCE);
        audioPlayerFragment.k();
        return Unit.INSTANCE;
    }
}

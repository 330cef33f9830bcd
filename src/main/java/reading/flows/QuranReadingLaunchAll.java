package reading.flows;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Launches the fragment's observers in the received scope.
 */
public final class QuranReadingLaunchAll extends SuspendLambda implements Function2 {
  public Object scope;
  public final CleanQuranReadingFragment fragment;

  public QuranReadingLaunchAll(CleanQuranReadingFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    QuranReadingLaunchAll quranReadingLaunchAll = new QuranReadingLaunchAll(this.fragment, continuation);
    quranReadingLaunchAll.scope = obj;
    return quranReadingLaunchAll;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The first argument must be a CoroutineScope and the second a Continuation; a fresh block is
    // created per call, so this instance's scope field is never reused.
    return ((QuranReadingLaunchAll) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // The suspended marker is never returned here because every launch returns at once, so the
    // block finishes in one step.
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    CoroutineScope taskScope = (CoroutineScope) this.scope;
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    // Each observer runs as its own child coroutine of the same scope, so cancelling that scope
    // stops all ten; the 3 passed with each launch is forwarded unchanged.
    CoroutineLauncher.launch(taskScope, null, new ImmersiveModeObserver(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new AutoScrollObserver(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new PaneStateObserver(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new PageDetailsObserver(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new ScrollEventObserver(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new TopMarginObserver(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new ScreenOnCollector(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new TranslationCollector(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new SpeedControlsCollector(cleanQuranReadingFragment, null), 3);
    CoroutineLauncher.launch(taskScope, null, new UiEventObserver(cleanQuranReadingFragment, null), 3);
    return Unit.INSTANCE;
  }
}

/*
 * Starts ten observers and collectors for the reading fragment inside one received scope. invoke
 * builds a fresh instance through create holding the scope and runs invokeSuspend. That method
 * hands one block per observer to CoroutineLauncher.launch in the order written and then returns
 * Unit. Each block constructs its observer from the same fragment and calls its entry method with
 * the launched coroutine's continuation.
 */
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
public final class QuranReadingLaunchAll extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Holds the scope passed to create; invokeSuspend casts it back to CoroutineScope before
   * launching.
   */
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
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows a failed resume result before any observer is launched, so an error starts none of
    // them.
    ResultKt.throwOnFailure(obj);
    CoroutineScope taskScope = (CoroutineScope) this.scope;
    // Captured once, so all ten lambdas share the same fragment reference.
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    // Launch order follows these lines: the immersive mode observer is handed over first and the
    // UI event observer last.
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new ImmersiveModeObserver(cleanQuranReadingFragment).observe(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new AutoScrollObserver(cleanQuranReadingFragment).observe(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new PaneStateObserver(cleanQuranReadingFragment).observe(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new PageDetailsObserver(cleanQuranReadingFragment).observe(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new ScrollEventObserver(cleanQuranReadingFragment).observe(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new TopMarginObserver(cleanQuranReadingFragment).observe(continuation), 3);
    // These three blocks call collect or invoke rather than observe, matching the entry point each
    // of these classes exposes.
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new ScreenOnCollector(cleanQuranReadingFragment).collect(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new TranslationCollector(cleanQuranReadingFragment).collect(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new SpeedControlsCollector(cleanQuranReadingFragment).invoke(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new UiEventObserver(cleanQuranReadingFragment).observe(continuation), 3);
    return Unit.INSTANCE;
  }
}

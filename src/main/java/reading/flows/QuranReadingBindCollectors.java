/*
 * Starts three collectors for the reading screen: the progress collector with the fragment and its
 * binding, then the loading state collector and the highlight collector. invoke takes a
 * CoroutineScope and a Continuation and builds a fresh instance via create holding the scope.
 * invokeSuspend then passes each block to CoroutineLauncher.launch with that scope, in the order
 * written, and returns Unit right after the three calls.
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
 * Launches the binding related collectors in the received scope.
 */
public final class QuranReadingBindCollectors extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Typed as Object and stored unchecked by create; invoke casts it to CoroutineScope first, so a
   * wrong argument type fails there with ClassCastException.
   */
  public Object scope;
  public final CleanQuranReadingFragment fragment;
  public final app.quran.qari.ReadingBinding binding;

  public QuranReadingBindCollectors(CleanQuranReadingFragment fragment, app.quran.qari.ReadingBinding binding, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    QuranReadingBindCollectors quranReadingBindCollectors = new QuranReadingBindCollectors(this.fragment, this.binding, continuation);
    quranReadingBindCollectors.scope = obj;
    return quranReadingBindCollectors;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((QuranReadingBindCollectors) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    CoroutineScope taskScope = (CoroutineScope) this.scope;
    app.quran.qari.ReadingBinding readingBinding = this.binding;
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    // Fragment and binding are captured into locals, so each lambda creates its collector from the
    // same pair when its coroutine runs.
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new ProgressCollector(cleanQuranReadingFragment, readingBinding).invoke(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new LoadingStateCollector(cleanQuranReadingFragment).invoke(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new HighlightCollector(cleanQuranReadingFragment).collectHighlights(continuation), 3);
    return Unit.INSTANCE;
  }
}

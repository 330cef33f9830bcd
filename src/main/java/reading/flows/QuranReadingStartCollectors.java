/*
 * Starts four page-related collectors for the reading fragment in one received scope: the page
 * adapter, scroll enabled, photo list and toolbar collectors. invoke builds a fresh instance via
 * create that stores the scope. invokeSuspend casts the scope back and passes one block per
 * collector to CoroutineLauncher.launch in the order written, returning Unit right after.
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
 * Launches the page collectors in the received scope.
 */
public final class QuranReadingStartCollectors extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Set only by create; each call to invoke gets its own instance, so scopes from separate calls
   * never mix.
   */
  public Object scope;
  public final CleanQuranReadingFragment fragment;

  public QuranReadingStartCollectors(CleanQuranReadingFragment fragment, Continuation continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    QuranReadingStartCollectors quranReadingStartCollectors = new QuranReadingStartCollectors(this.fragment, continuation);
    quranReadingStartCollectors.scope = obj;
    return quranReadingStartCollectors;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Casts fail with ClassCastException if the scope argument is not a CoroutineScope.
    return ((QuranReadingStartCollectors) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    // A failed resume result is rethrown here, before any collector is launched.
    ResultKt.throwOnFailure(obj);
    CoroutineScope taskScope = (CoroutineScope) this.scope;
    // Read into a local, so all four lambdas capture the same fragment.
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    // Each lambda builds its collector when its coroutine runs and passes the launched coroutine's
    // continuation to invoke.
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new PageAdapterCollector(cleanQuranReadingFragment).invoke(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new ScrollEnabledCollector(cleanQuranReadingFragment).invoke(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new PhotoListCollector(cleanQuranReadingFragment).invoke(continuation), 3);
    CoroutineLauncher.launch(taskScope, null, (scope, continuation) -> new ToolbarCollector(cleanQuranReadingFragment).invoke(continuation), 3);
    return Unit.INSTANCE;
  }
}

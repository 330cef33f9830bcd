package reading.flows;

import continuations.ContinuationHandle;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import lambdas.SuspendBlock;
import results.ResultChecks;
import scopes.Launcher;
import scopes.TaskScope;

import free.alquran.holyquran.architecture.presentation.features.quran_reading.CleanQuranReadingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Launches the page collectors in the received scope.
 */
public final class QuranReadingStartCollectors extends SuspendBlock implements Function2 {
  public Object scope;
  public final CleanQuranReadingFragment fragment;

  public QuranReadingStartCollectors(CleanQuranReadingFragment fragment, ContinuationHandle continuation) {
    super(2, continuation);
    this.fragment = fragment;
  }

  @Override
  public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
    QuranReadingStartCollectors quranReadingStartCollectors = new QuranReadingStartCollectors(this.fragment, continuation);
    quranReadingStartCollectors.scope = obj;
    return quranReadingStartCollectors;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Casts fail with ClassCastException if the scope argument is not a TaskScope.
    return ((QuranReadingStartCollectors) create((TaskScope) obj, (ContinuationHandle) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultChecks.throwOnFailure(obj);
    TaskScope taskScope = (TaskScope) this.scope;
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    // The four collectors run in parallel in the given scope, so their launch order sets no order
    // of their updates.
    Launcher.launch(taskScope, null, new PageAdapterCollector(cleanQuranReadingFragment, null), 3);
    Launcher.launch(taskScope, null, new ScrollEnabledCollector(cleanQuranReadingFragment, null), 3);
    Launcher.launch(taskScope, null, new PhotoListCollector(cleanQuranReadingFragment, null), 3);
    Launcher.launch(taskScope, null, new ToolbarCollector(cleanQuranReadingFragment, null), 3);
    return Unit.INSTANCE;
  }
}

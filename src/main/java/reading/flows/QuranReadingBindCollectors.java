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
 * Launches the binding related collectors in the received scope.
 */
public final class QuranReadingBindCollectors extends SuspendBlock implements Function2 {
  public Object scope;
  public final CleanQuranReadingFragment fragment;
  public final app.quran.qari.ReadingBinding binding;

  public QuranReadingBindCollectors(CleanQuranReadingFragment fragment, app.quran.qari.ReadingBinding binding, ContinuationHandle continuation) {
    super(2, continuation);
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
    QuranReadingBindCollectors quranReadingBindCollectors = new QuranReadingBindCollectors(this.fragment, this.binding, continuation);
    quranReadingBindCollectors.scope = obj;
    return quranReadingBindCollectors;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((QuranReadingBindCollectors) create((TaskScope) obj, (ContinuationHandle) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultChecks.throwOnFailure(obj);
    // The three collectors are launched at once and run independently in the received scope.
    TaskScope taskScope = (TaskScope) this.scope;
    app.quran.qari.ReadingBinding readingBinding = this.binding;
    CleanQuranReadingFragment cleanQuranReadingFragment = this.fragment;
    // Only the progress collector gets the binding; the other two read through the fragment.
    Launcher.launch(taskScope, null, new ProgressCollector(cleanQuranReadingFragment, readingBinding, null), 3);
    Launcher.launch(taskScope, null, new LoadingStateCollector(cleanQuranReadingFragment, null), 3);
    Launcher.launch(taskScope, null, new HighlightCollector(cleanQuranReadingFragment, null), 3);
    return Unit.INSTANCE;
  }
}
